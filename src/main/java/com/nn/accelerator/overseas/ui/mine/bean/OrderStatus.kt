package com.nn.accelerator.overseas.ui.mine.bean

/**
 * The state of an order; status 2 means paid.
 */
data class OrderStatus(
    val status: Int? = null,
)
