package com.nn.accelerator.overseas.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A Google Play purchase token with the order and product it paid for, kept until it is consumed.
 */
@Entity(tableName = "google_pay_history")
data class GooglePayHistoryBean(
    @PrimaryKey
    val token: String,
    val orderNo: String?,
    val productId: String?,
)
