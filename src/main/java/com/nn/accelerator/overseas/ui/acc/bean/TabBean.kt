package com.nn.accelerator.overseas.ui.acc.bean

/**
 * A tab of the game and app pagers.
 */
data class TabBean(
    val tabName: String? = null,
)
