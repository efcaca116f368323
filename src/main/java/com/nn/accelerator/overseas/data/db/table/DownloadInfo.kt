package com.nn.accelerator.overseas.data.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.download.DownloadState
import com.nn.accelerator.overseas.ui.other.bean.DownloadError

/**
 * One download task, keyed by its game. state and convertError are stored through Converters.
 */
@Entity(tableName = "download_info")
data class DownloadInfo(
    var recordTime: Long = System.currentTimeMillis(),
    @PrimaryKey
    var gameBaseId: String = "",
    var gameName: String = "",
    var downloadUrl: String? = null,
    var savedPath: String? = null,
    var fileLength: Long = 0,
    var downloadedLength: Long = 0,
    var percent: Int = 0,
    var versionCode: Long? = null,
    var state: DownloadState = DownloadState.IDLE,
    var convertError: DownloadError? = null,
    var packageName: String? = null,
    var formatProgress: String? = null,
    var formatSpeed: String? = null,
    var signature: String? = null,
    var appType: String? = null,
) {
    /** Set when the user stops the task; the running download checks it and ends. */
    @Ignore
    @Volatile
    var canceled: Boolean = false

    /** With canceled: the task also deletes its file and its row when it ends. */
    @Ignore
    @Volatile
    var needDeleteRecord: Boolean = false

    companion object {
        fun createNew(
            gameBaseId: String, gameName: String, downloadUrl: String?, packageName: String?,
            versionCode: Long?, signature: String?, savedPath: String, appType: String?
        ) = DownloadInfo(
            gameBaseId = gameBaseId, gameName = gameName, downloadUrl = downloadUrl, savedPath = savedPath,
            versionCode = versionCode, packageName = packageName, signature = signature, appType = appType
        )
    }
}
