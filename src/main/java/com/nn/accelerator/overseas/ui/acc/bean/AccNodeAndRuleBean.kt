package com.nn.accelerator.overseas.ui.acc.bean

/**
 * The nodes of a game area with the routing rules and DNS settings that go with them.
 */
data class AccNodeAndRuleBean(
    val speedNodeList: MutableList<AccelerateNode>? = null,
    val byPasses: MutableList<ByPass>? = null,
    val dsList: MutableList<Dns>? = null,
    val isReportDomain: Int? = null,
) {
    data class ByPass(val type: List<String>? = null, val rules: List<String>? = null)

    data class Dns(val host: String? = null, val ip: String? = null)
}
