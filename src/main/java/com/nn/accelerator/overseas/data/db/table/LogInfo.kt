package com.nn.accelerator.overseas.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only id is required. Every counter defaults to zero when omitted.
 */
@Entity(tableName = "log_info")
data class LogInfo(
    @PrimaryKey
    val id: String,
    val adBlockCount: Int = 0,
    val acceleratePackageName: String? = "",
    val acceleratePackageCount: Int = 0,
    val downloadCount: Int = 0,
    val installCount: Int = 0,
)

const val APP_TASK = "应用加速"
const val ACCELERATE_TASK = "加速任务"
const val DOWNLOAD_TASK = "下载任务"
const val INSTALL_TASK = "安装任务"
