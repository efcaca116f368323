package com.nn.accelerator.overseas.ui.acc.bean

/**
 * A proxy node of a game area (gameId), served at proxyIp:proxyPort. stability, networkDelay and comprehensiveUp are filled in locally from pings.
 */
data class AccelerateNode(
    val gameId: String? = null,
    val proxyIp: String? = null,
    val proxyPort: Int? = null,
    val bandwidth: String? = null,
    val speedSign: String? = null,
) {
    var stability: String? = null
    var networkDelay: String? = null
    var comprehensiveUp: String? = null
}
