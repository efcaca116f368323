package com.nn.accelerator.overseas.ui.acc.bean

/**
 * A game label of the selection page; gameLabelId selects its games.
 */
data class LabelBean(
    val id: String? = null,
    val labelCode: String = "",
    val sort: Int = 0,
    val gameLabel: String? = null,
    val gameLabelId: String? = null,
    val gameCount: Int = 0,
    val imgUrl: String? = null,
    val isHot: Int = 0,
    val isShow: Int = 0,
    val position: Int = 0,
    val status: Int = 0,
    val remark: String = "",
)
