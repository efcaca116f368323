package com.nn.accelerator.overseas.ui.acc.bean

/**
 * One server area of a game (GameBean.areaDTOS). gameId is the id the nodes are requested with;
 * selected marks the area the user picked.
 */
data class AreaDTOS(
    val gameId: String = "",
    val abbr: String? = null,
    val serverAddr: String? = null,
) {
    var selected: Boolean = false
}
