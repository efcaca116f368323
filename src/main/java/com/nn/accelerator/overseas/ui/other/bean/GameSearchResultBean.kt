package com.nn.accelerator.overseas.ui.other.bean

import com.nn.accelerator.overseas.data.db.table.GameBean

/**
 * Games found by a search, and popular games shown under them.
 */
data class GameSearchResultBean(
    val result: List<GameBean>? = null,
    val hot: List<GameBean>? = null,
)
