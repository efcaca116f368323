/*
 * Contract for driving game downloads by game base id through a Context, and for fanning out
 * DownloadInfo state updates to registered listeners through dispatchDownloadState.
 */
package app.download

import android.content.Context
import com.nn.accelerator.overseas.data.db.table.DownloadInfo

/**
 * The download commands and the state callbacks.
 */
interface DownloadService {
    fun addDownloadStateListener(listener: DownloadStateListener)
    fun removeDownloadStateListener(listener: DownloadStateListener)
    fun startDownload(context: Context, gameBaseId: String)
    fun pauseDownload(context: Context, gameBaseId: String)
    fun resumeDownload(context: Context, gameBaseId: String)
    fun dispatchDownloadState(downloadInfo: DownloadInfo)
    fun deleteDownload(context: Context, gameBaseId: String)
    fun stopDownloadAll(context: Context)
    fun preDownload(context: Context, gameBaseId: String)
}
