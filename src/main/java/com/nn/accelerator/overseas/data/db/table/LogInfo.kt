package com.nn.accelerator.overseas.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One business log line (type is one of the task names below). id is given by the database, so
 * pass 0; LogInfoDao keeps the ten newest of each type. Every counter defaults to zero when omitted.
 */
@Entity(tableName = "log_info")
data class LogInfo(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val type: String,
    val gameBaseId: String,
    val gameName: String?,
    var fileLength: String,
    val message: String,
    var baseInfo: String,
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
