package com.nn.accelerator.overseas.ui.other.bean

/**
 * EventBus event: the device moved onto or off Wi-Fi.
 */
data class OnWifiNetChanged(val isWifi: Boolean)
