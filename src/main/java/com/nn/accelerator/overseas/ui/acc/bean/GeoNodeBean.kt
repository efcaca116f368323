package com.nn.accelerator.overseas.ui.acc.bean

/**
 * The DNS servers of one region (serverDns: comma-separated).
 */
data class GeoNodeBean(
    val serverDns: String? = null,
)
