package com.nn.accelerator.overseas.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per user: when that user first logged in on this device.
 */
@Entity(tableName = "first_login_time")
data class FirstLoginBean(
    @PrimaryKey
    val userId: Int,
    val time: Long = System.currentTimeMillis(),
)
