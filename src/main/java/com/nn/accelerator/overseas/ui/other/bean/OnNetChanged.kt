package com.nn.accelerator.overseas.ui.other.bean

/**
 * EventBus event: the network connection changed.
 */
data class OnNetChanged(val isConnected: Boolean)
