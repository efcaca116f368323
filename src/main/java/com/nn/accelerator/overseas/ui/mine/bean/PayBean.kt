package com.nn.accelerator.overseas.ui.mine.bean

/**
 * The WeChat Pay request of an order, as the backend signs it.
 */
data class PayBean(
    val appId: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val packageValue: String? = null,
    val nonceStr: String? = null,
    val timeStamp: String? = null,
    val sign: String? = null,
)
