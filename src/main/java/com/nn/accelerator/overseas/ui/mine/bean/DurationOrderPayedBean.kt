package com.nn.accelerator.overseas.ui.mine.bean

/**
 * The payment of an order: the pay channel (cenName) and the parameters handed to it.
 */
data class DurationOrderPayedBean(
    val orderNo: String? = null,
    val cenName: String? = null,
    val payParam: String? = null,
)
