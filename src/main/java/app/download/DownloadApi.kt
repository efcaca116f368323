/*
 * Exposes one process-wide DownloadApi that forwards each DownloadService call to a
 * DownloadServiceImpl, created by reflection on first use. Every call except dispatchDownloadState
 * is passed straight through on the caller's thread. dispatchDownloadState first posts a
 * DownloadEvent on the default EventBus, then hands the DownloadInfo to the service on the main
 * looper.
 */
package app.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.ui.other.bean.DownloadEvent
import org.greenrobot.eventbus.EventBus

class DownloadApi private constructor() : DownloadService {
    companion object {
        /**
         * SYNCHRONIZED mode builds exactly one DownloadApi even if several threads read instance
         * at the same moment.
         */
        private val lazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadApi()
        }

        val instance: DownloadApi
            get() {
                return lazy.value
            }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var service: DownloadService? = null
        get() {
            // The outer null check skips the lock once the service exists, and the inner check
            // stops a thread that waited on the lock from replacing it.
            if (field == null) {
                synchronized(this) {
                    if (field == null) {
                        val newService = newService(
                            DownloadServiceImpl::class.java
                        )
                        field = newService
                    }
                }
            }
            return field
        }

    private fun <T : DownloadService> newService(clazz: Class<T>): T {
        // Needs a public no-argument constructor; anything newInstance throws escapes through the
        // service getter into the calling method.
        val service = clazz.newInstance()
        return service
    }

    override fun addDownloadStateListener(listener: DownloadStateListener) {
        service?.addDownloadStateListener(listener)
    }

    override fun removeDownloadStateListener(listener: DownloadStateListener) {
        service?.removeDownloadStateListener(listener)
    }

    override fun startDownload(context: Context, gameBaseId: String) {
        service?.startDownload(context,gameBaseId)
    }

    override fun pauseDownload(context: Context, gameBaseId: String) {
        service?.pauseDownload(context,gameBaseId)
    }

    override fun resumeDownload(context: Context, gameBaseId: String) {
        service?.resumeDownload(context, gameBaseId)
    }

    override fun dispatchDownloadState(downloadInfo: DownloadInfo) {
        // 发布事件出去
        EventBus.getDefault().post(DownloadEvent(downloadInfo, null))
        // 在主线程回调
        mainHandler.post {
            // Handler.post always queues, so the service gets the state later even when the caller
            // is already on the main thread.
            service?.dispatchDownloadState(downloadInfo)
        }
    }

    override fun deleteDownload(context: Context, gameBaseId: String) {
        service?.deleteDownload(context,gameBaseId)
    }

    override fun stopDownloadAll(context: Context) {
        service?.stopDownloadAll(context)
    }
    override fun preDownload(context: Context, gameBaseId: String) {
        service?.preDownload(context, gameBaseId)

    }
}
