/*
 * Deletes a download's file and cache on the IO dispatcher, then either drops its record or resets
 * it to idle with zero progress. Finally it posts a DownloadEvent for that id over EventBus.
 */
package com.nn.accelerator.overseas.ui

import app.download.DownloadApi
import app.download.DownloadState
import com.nn.accelerator.overseas.ui.other.bean.DelDownload
import com.nn.accelerator.overseas.ui.other.bean.DownloadEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 下载内容删除Coroutine
 */
class DownloadDeleteCoroutine(private val download: DelDownload, private val activity: MainActivity) {
    suspend fun run() {
        val delFile = download.file
        if (delFile?.exists() == true) {
            withContext(Dispatchers.IO) {
                DeleteCacheFileCoroutine(activity, delFile).run()
            }
        }
        // Without a gameBaseId only the file is removed; no record changes and no event is posted.
        val gameBaseId = download.gameBaseId ?: return
        if (download.deleteRecord) {
            // The record is deleted both through DownloadApi and from the view model's stored
            // list.
            DownloadApi.instance.deleteDownload(activity, gameBaseId)
            activity.downloadViewModel.deleteDownloads(mutableListOf(gameBaseId))
        } else {
            // If no stored info exists for the id, nothing is reset, but the event is still
            // posted.
            activity.downloadViewModel.loadDownloadInfoById(gameBaseId)?.apply {
                state = DownloadState.IDLE
                fileLength = 0
                downloadedLength = 0
                this.percent = 0
                formatProgress = null
                formatSpeed = null
                activity.downloadViewModel.saveDownloadInfo(this)
                DownloadApi.instance.dispatchDownloadState(this)
            }
        }
        EventBus.getDefault().post(DownloadEvent(null, mutableListOf(gameBaseId)))
    }
}
