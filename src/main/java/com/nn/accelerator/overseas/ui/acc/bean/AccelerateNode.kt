package com.nn.accelerator.overseas.ui.acc.bean

/**
 * A proxy node of a game area (gameId). stability, networkDelay and comprehensiveUp are filled in locally from pings.
 */
data class AccelerateNode(
    val gameId: String? = null,
    val proxyIp: String? = null,
    val bandwidth: String? = null,
    val speedSign: String? = null,
) {
    var stability: String? = null
    var networkDelay: String? = null
    var comprehensiveUp: String? = null
}
