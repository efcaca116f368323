package com.nn.accelerator.overseas.ui.acc.bean

/**
 * A banner or tip: what it shows (title, the picture at imgUrl) and where a click leads (targetType, target).
 */
data class BannerBean(
    val id: String? = null,
    val title: String? = null,
    val imgUrl: String? = null,
    val target: String? = null,
    val targetType: Int? = null,
)
