package com.nn.accelerator.overseas.ui.acc.bean

/**
 * An entry of a game's help list; a click opens it by targetType and target.
 */
data class GameHelpBean(
    val id: String? = null,
    val classifyName: String? = null,
    val icon: String? = null,
    val isUpdated: Boolean = false,
    val targetType: Int? = null,
    val target: String? = null,
)
