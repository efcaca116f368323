/*
 * Download failure holding a code, its message from ErrorCode and the exception text, all fixed at
 * construction; fullMsg joins them into one line.
 */
package com.nn.accelerator.overseas.ui.other.bean

import com.nn.accelerator.overseas.ui.acc.bean.ExceptionHandler

class DownloadError(val code:Int,throwable: Throwable?=null) {

    val msg = ErrorCode.convertMsg(code)

    val exception:String = ExceptionHandler.getExceptionString(throwable)

    fun fullMsg():String {
        return "code=$code, msg=$msg, error=$exception"
    }
}
