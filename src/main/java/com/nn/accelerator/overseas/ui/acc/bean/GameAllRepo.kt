package com.nn.accelerator.overseas.ui.acc.bean

import com.nn.accelerator.overseas.data.db.table.GameBean

/**
 * A game label (category) with its icon and its games.
 */
data class GameAllRepo(
    val gameLabel: String? = null,
    val gameLabelId: String? = null,
    val imgUrl: String? = null,
    val consoleGames: List<GameBean>? = null,
)
