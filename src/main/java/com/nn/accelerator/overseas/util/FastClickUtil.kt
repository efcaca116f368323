package com.nn.accelerator.overseas.util

import android.os.SystemClock

/**
 * Tells a second tap that comes within half a second of the last one.
 */
object FastClickUtil {
    private const val INTERVAL = 500L
    private var lastClickTime = 0L

    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClickTime != 0L && now - lastClickTime < INTERVAL
        lastClickTime = now
        return fast
    }
}
