package com.nn.accelerator.overseas.ui.acc.bean

/**
 * SPA (single packet authorization) settings handed to the proxy.
 */
data class SPAConfigBean(
    val key: String? = null,
)
