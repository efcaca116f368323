package com.nn.accelerator.overseas.ui.other.bean

/**
 * The progress of an account cancellation: status 1 means one is pending, to take effect at
 * cancelTime.
 */
data class CancelStatusBean(
    val status: Int? = null,
    val cancelTime: String = "",
)
