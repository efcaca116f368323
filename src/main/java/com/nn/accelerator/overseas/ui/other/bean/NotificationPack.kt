package com.nn.accelerator.overseas.ui.other.bean

import androidx.core.app.NotificationCompat
import com.nn.accelerator.overseas.data.db.table.GameBean

/**
 * A download notification of one game: its id, when it was last updated, and its builder.
 */
data class NotificationPack(
    val notificationId: Int,
    var updateTime: Long,
    val builder: NotificationCompat.Builder,
    val game: GameBean? = null,
)
