/*
 * Flattens a throwable and its stack frames into one semicolon-joined string, and returns an empty
 * string for null.
 */
package com.nn.accelerator.overseas.ui.acc.bean

object ExceptionHandler {

    fun getExceptionString(e: Throwable?): String {
        if (e == null) return ""
        val sb = StringBuilder()
        sb.append("$e;")
        for (element in e.stackTrace) {
            sb.append("$element;")
        }
        // Only the immediate cause is appended, not deeper ones.
        val cause = e.cause
        if (cause != null) {
            sb.append("[Caused by]: $cause;")
            for (element in cause.stackTrace) {
                sb.append("$element;")
            }
        }
        return sb.toString()
    }
}
