/*
 * Forwards each download state change, with its recent flag, unchanged to the game-select
 * activity's dispatchDownloadState.
 */
package app.ui.acc.listener

import app.download.DownloadStateListener
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.ui.acc.activity.GameSelectActivity

// GameSelectActivity 的下载监听器
class GameSelectDownloadListener(val activity: GameSelectActivity) : DownloadStateListener {
    override fun onDownloadStateChanged(downloadInfo: DownloadInfo, isRecent: Boolean) {
        activity?.dispatchDownloadState(downloadInfo, isRecent)
    }
}
