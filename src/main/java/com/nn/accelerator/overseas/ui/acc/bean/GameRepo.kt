package com.nn.accelerator.overseas.ui.acc.bean

import com.nn.accelerator.overseas.data.db.table.GameBean

/**
 * One page of games: current is its number, pages the count of pages.
 */
data class GameRepo(
    var records: ArrayList<GameBean>? = null,
    val current: Int = 0,
    val pages: Int = 0,
)
