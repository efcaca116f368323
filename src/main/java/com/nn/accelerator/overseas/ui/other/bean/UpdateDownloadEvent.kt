package com.nn.accelerator.overseas.ui.other.bean

/**
 * EventBus event: the download list changed and is reloaded.
 */
data class UpdateDownloadEvent(val update: Boolean)
