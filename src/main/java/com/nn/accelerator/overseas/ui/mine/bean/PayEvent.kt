package com.nn.accelerator.overseas.ui.mine.bean

/**
 * EventBus event: a payment ended; code 0 is success, -1 failure.
 */
data class PayEvent(val code: Int)
