package com.nn.accelerator.overseas.ui.mine.bean

/**
 * An order created for a time package.
 */
data class DurationOrderBean(
    val orderNo: String? = null,
)
