package com.nn.accelerator.overseas.ui.mine.bean

/**
 * When the user's membership ends.
 */
data class ExpireTime(
    val vipExpiredTime: String? = null,
)
