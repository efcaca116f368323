package com.nn.accelerator.overseas.ui.mine.bean

/**
 * The membership of the user.
 */
data class VipInfoBean(
    val vipExpiredTime: String? = null,
)
