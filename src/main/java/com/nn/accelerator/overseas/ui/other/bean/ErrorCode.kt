/*
 * Maps download error codes to user-facing messages. Codes are grouped by hundreds: 0–1 are
 * general, 100s are source or URL problems, 200s network, 300s storage space, 400s user actions
 * and 500s file checks. convertMsg picks a string resource for a code and resolves it into text
 * through the application context.
 */
package com.nn.accelerator.overseas.ui.other.bean

import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication

object ErrorCode {
    const val NOR = 0
    const val NOR_416 = 1

    const val SRC_ERR = 100
    const val SRC_EMPTY_URL = 101
    const val SRC_ILLEGAL_URL = 102

    const val NET_ERR = 200
    const val NET_INVALID_REQ = 201
    const val NET_REQ_FAILURE = 202

    const val ROM_ERR = 300
    const val ROM_LOW = 301

    const val FILE_ERR = 500
    const val FILE_LENGTH_NOT_MATCH = 501

    const val USER_ERR = 400
    const val USER_STP = 401
    const val USER_DEL = 402

    /**
     * Chooses a resource id in the when and reads its text from BaseApplication.context, so the
     * text follows that context's locale. Any value without its own branch, such as 999, takes the
     * else branch and returns the common_unknown_error text.
     */
    fun convertMsg(code: Int): String {
        val resId = when (code) {
            NOR -> {
                R.string.common_download_error_1
            }

            NOR_416 -> {
                R.string.common_download_error_2
            }

            SRC_ERR -> {
                R.string.common_download_error_3
            }

            SRC_EMPTY_URL -> {
                R.string.common_download_error_4
            }

            NET_ERR -> {
                R.string.common_download_error_5
            }

            NET_INVALID_REQ -> {
                R.string.common_download_error_6
            }

            NET_REQ_FAILURE -> {
                R.string.common_download_error_7
            }

            ROM_ERR -> {
                R.string.common_download_error_8
            }

            ROM_LOW -> {
                R.string.common_download_error_9
            }

            USER_ERR -> {
                R.string.common_download_error_10
            }

            USER_STP -> {
                R.string.common_download_error_11
            }

            USER_DEL -> {
                R.string.common_download_error_12
            }

            FILE_ERR -> {
                R.string.common_download_error_13
            }

            FILE_LENGTH_NOT_MATCH -> {
                R.string.common_download_error_14
            }

            else -> {
                R.string.common_unknown_error
            }
        }
        // getString needs BaseApplication.context to be available at the time of the call.
        return BaseApplication.context.getString(resId)
    }
}
