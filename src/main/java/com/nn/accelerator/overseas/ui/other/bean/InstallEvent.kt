package com.nn.accelerator.overseas.ui.other.bean

/**
 * EventBus event: the package of this game was installed.
 */
data class InstallEvent(val gameBaseId: String)
