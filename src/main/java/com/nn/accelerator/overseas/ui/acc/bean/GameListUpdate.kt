package com.nn.accelerator.overseas.ui.acc.bean

/**
 * EventBus event: a package was installed, removed or accelerated, so game lists refresh it.
 */
data class GameListUpdate(val param: LocalGameUpdateParam)
