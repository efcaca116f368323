package com.nn.accelerator.overseas.ui.acc.bean

/**
 * A domain of a game with the addresses it resolves to.
 */
data class GameDomain(
    val host: String? = null,
    val ipList: List<String> = emptyList(),
)
