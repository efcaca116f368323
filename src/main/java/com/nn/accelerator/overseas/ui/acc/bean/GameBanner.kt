package com.nn.accelerator.overseas.ui.acc.bean

/**
 * The banner row of the app list.
 */
data class GameBanner(
    val banners: List<BannerBean>? = null,
)
