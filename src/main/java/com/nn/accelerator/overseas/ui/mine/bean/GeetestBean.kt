package com.nn.accelerator.overseas.ui.mine.bean

/**
 * The robot-check challenge handed to the verification page.
 */
data class GeetestBean(
    val challenge: String? = null,
)
