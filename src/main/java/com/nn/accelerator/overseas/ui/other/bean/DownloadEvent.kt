package com.nn.accelerator.overseas.ui.other.bean

import com.nn.accelerator.overseas.data.db.table.DownloadInfo

/**
 * EventBus event: a download changed (info), or the downloads of these games were removed (ids).
 */
data class DownloadEvent(val info: DownloadInfo?, val ids: MutableList<String>?)
