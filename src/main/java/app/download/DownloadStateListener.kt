/*
 * Callback that receives a DownloadInfo each time a download's state changes.
 */
package app.download

import com.nn.accelerator.overseas.data.db.table.DownloadInfo

interface DownloadStateListener {
    /**
     * 下载状态发生变化
     * @param isRecent 是否是最近的一次更新
     */
    fun onDownloadStateChanged(downloadInfo: DownloadInfo, isRecent: Boolean)
}
