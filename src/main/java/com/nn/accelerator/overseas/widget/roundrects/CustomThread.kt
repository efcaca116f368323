package com.nn.accelerator.overseas.widget.roundrects

/**
 * Animation thread of the loading ring; it runs until it is interrupted.
 */
open class CustomThread : Thread() {
    val isRunning: Boolean
        get() = !isInterrupted

    fun shouldRun(): Boolean = isRunning
}
