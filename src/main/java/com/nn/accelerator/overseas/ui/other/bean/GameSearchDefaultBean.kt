package com.nn.accelerator.overseas.ui.other.bean

import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.db.table.HistoryBean

/**
 * What the search page shows before anything is typed: past searches and recommended games.
 */
data class GameSearchDefaultBean(
    var historyList: List<HistoryBean>?,
    var gameList: List<GameBean>?,
)
