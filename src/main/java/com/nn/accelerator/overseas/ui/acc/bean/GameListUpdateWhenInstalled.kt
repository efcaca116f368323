package com.nn.accelerator.overseas.ui.acc.bean

/**
 * EventBus event: an installation finished and the game lists reload.
 */
class GameListUpdateWhenInstalled
