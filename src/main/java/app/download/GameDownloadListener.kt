package app.download

import com.nn.accelerator.overseas.data.db.table.DownloadInfo

/**
 * One download task's callbacks: [downloadInfoListener] gets its progress, [taskEndListener] its
 * end (finished, failed, paused or deleted).
 */
class GameDownloadListener(
    private val downloadInfoListener: (DownloadInfo) -> Unit,
    private val taskEndListener: (DownloadInfo) -> Unit,
) {
    /** The task failed before it started downloading. */
    val onFail: (DownloadInfo) -> Unit = taskEndListener

    fun onProgress() = downloadInfoListener

    fun onStateChanged() = taskEndListener
}
