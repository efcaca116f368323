package com.nn.accelerator.overseas.ui.acc.bean

/**
 * EventBus event: the app bar moved; carries whether an acceleration is running.
 */
data class AppBarEventApp(val isAccelerating: Boolean)
