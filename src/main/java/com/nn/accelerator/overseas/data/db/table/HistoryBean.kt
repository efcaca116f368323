package com.nn.accelerator.overseas.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A search term. Searching the same term again replaces its row with a newer time.
 */
@Entity(tableName = "search_history")
data class HistoryBean(
    @PrimaryKey
    val name: String,
    val time: Long = System.currentTimeMillis(),
)
