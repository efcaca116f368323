package com.nn.accelerator.overseas.ui.other.bean

/**
 * EventBus event: the night mode changed, so notifications are recoloured.
 */
data class NotifyEvent(val isNight: Boolean)
