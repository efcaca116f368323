/*
 * Each command becomes one NNDownloadService.start call with a DownloadActions value and the game
 * id. Start and resume also record that id as the recent one. Reports come back through
 * dispatchDownloadState, which compares the reported id with the recorded one and passes the
 * result to every listener.
 */
package app.download

import android.content.Context
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.ui.other.download.NNDownloadService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs each download command in NNDownloadService and hands state changes to the registered
 * listeners. A change counts as recent when it belongs to the game started or resumed last.
 */
class DownloadServiceImpl : DownloadService {

    /**
     * Copy-on-write lets dispatch iterate a snapshot while listeners are added or removed, whether
     * on other threads or from inside a callback.
     */
    private val listeners = CopyOnWriteArrayList<DownloadStateListener>()

    @Volatile
    private var recentGameBaseId: String? = null

    override fun addDownloadStateListener(listener: DownloadStateListener) {
        // addIfAbsent keeps a listener from being called twice for one update.
        listeners.addIfAbsent(listener)
    }

    override fun removeDownloadStateListener(listener: DownloadStateListener) {
        listeners.remove(listener)
    }

    override fun startDownload(context: Context, gameBaseId: String) {
        recentGameBaseId = gameBaseId
        NNDownloadService.start(context, DownloadActions.START_DOWNLOAD, gameBaseId)
    }

    override fun pauseDownload(context: Context, gameBaseId: String) {
        NNDownloadService.start(context, DownloadActions.PAUSE_DOWNLOAD, gameBaseId)
    }

    override fun resumeDownload(context: Context, gameBaseId: String) {
        recentGameBaseId = gameBaseId
        NNDownloadService.start(context, DownloadActions.CONTINUE_DOWNLOAD, gameBaseId)
    }

    override fun dispatchDownloadState(downloadInfo: DownloadInfo) {
        // Example: start A, then B, and a later report for A gets false. Pausing B keeps B recent.
        val isRecent = downloadInfo.gameBaseId == recentGameBaseId
        listeners.forEach { it.onDownloadStateChanged(downloadInfo, isRecent) }
    }

    override fun deleteDownload(context: Context, gameBaseId: String) {
        NNDownloadService.start(context, DownloadActions.DELETE_DOWNLOAD, gameBaseId)
    }

    override fun stopDownloadAll(context: Context) {
        NNDownloadService.start(context, DownloadActions.STOP_DOWNLOAD_ALL, "")
    }

    override fun preDownload(context: Context, gameBaseId: String) {
        NNDownloadService.start(context, DownloadActions.PRE_DOWNLOAD, gameBaseId)
    }
}
