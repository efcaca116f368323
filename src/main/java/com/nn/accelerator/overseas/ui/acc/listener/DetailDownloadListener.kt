/*
 * Passes every download state change, with both arguments unchanged, to
 * GameAccActivity.dispatchDownloadState.
 */
package com.nn.accelerator.overseas.ui.acc.listener

import app.download.DownloadStateListener
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity

// GameAccActivity 的下载监听器
class DetailDownloadListener(val activity: GameAccActivity) : DownloadStateListener {
    override fun onDownloadStateChanged(downloadInfo: DownloadInfo, isRecent: Boolean) {
        activity.dispatchDownloadState(downloadInfo, isRecent)
    }
}
