/*
 * Runs one download described by a DownloadInfo on the thread that calls run(), resuming from
 * whatever bytes the saved file already holds by sending a Range header. run() calls
 * doDownloadTask() repeatedly, sleeping between attempts; each attempt returns true to ask for
 * another try and false to stop. Every attempt persists state through downloadDao, then pushes it
 * to DownloadApi and the listener. The live Retrofit call is registered with NNDownloadManager
 * under gameBaseId so cancelRequestCall can later remove and cancel it. mCanceled marks a finished
 * outcome that must not be retried, while downloadInfo.canceled carries a user cancel and mStopped
 * tells callers the runnable is done.
 */
package app.download

import app.data.dao.DownloadDao
import app.data.net.RetrofitProvider
import app.net.download.DownloadNetService
import app.net.download.RetrofitManager
import app.util.BackTracker
import app.util.ByteFormatter
import app.util.DeviceUtils
import app.util.EventTracker
import app.util.FileUtils
import app.util.LogUtils
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.ui.acc.bean.ExceptionHandler
import com.nn.accelerator.overseas.ui.other.bean.DownloadError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @Title: DownloadRun
 * @Description: 下载任务执行类
 */
class DownloadRun(
    private val downloadInfo: DownloadInfo,
    private val downloadDao: DownloadDao,
    private val loadMap: ConcurrentHashMap<String, DownloadRun>,
    private val listener: GameDownloadListener
) : Runnable {
    /**
     * Tag passed to every LogUtils.logWithTag call in this class.
     */
    private val TAG = "DownloadRun"

    /**
     * Caps the number of doDownloadTask attempts in run(). The counter starts at 0 and the loop
     * runs while it is below 6, so there is one first attempt plus five retries.
     */
    private var retryCount = 6   //默认重试5次
    /**
     * Pause in milliseconds between two attempts. run() sleeps only when another attempt will
     * actually follow, so a task that fails every time waits 5 × 10 s = 50 s in total.
     */
    private var retryWhen = 10000L  //10s延迟

    /**
     * Set when an attempt reaches an outcome that must not be retried: finished, no storage space,
     * empty URL, an HTTP error of 400 or above, or a 416 answer. run() checks it after every
     * attempt and returns at once. A user cancel is carried by downloadInfo.canceled instead.
     */
    private val mCanceled = AtomicBoolean(false)
    /**
     * True once run() has nothing more to do. On the retries-exhausted path with a network, it is
     * set later, from the ping callback, so isStopped() can stay false for a while after run()
     * returns.
     */
    private val mStopped = AtomicBoolean(false)


    /**
     * 取消全局Call
     */
    private fun cancelRequestCall(needCancel: Boolean = true) {
        // Takes the call registered under gameBaseId out of NNDownloadManager and cancels it when
        // needCancel is true. It runs before a new call is registered and on most exit paths, so a
        // finished or failed attempt does not leave its call in the manager. Any exception is
        // printed and swallowed so cleanup never breaks the download flow.
        try {
            NNDownloadManager.getInstance()
                .removeCall(downloadInfo.gameBaseId)?.run {
                    // 取消当前的请求
                    if (needCancel) {
                        cancel()
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 检查存储空间是否满足下载条件（下载开始、下载中、完成时判断）
     */
    private fun checkMemorySpace(): Boolean {
        //根据保存路径判断保存路径磁盘空间
        val hasEnoughSDSpace =
            FileUtils.checkSDMemorySpaceForDownload(downloadInfo.savedPath, downloadInfo.fileLength)

        // Returns true when FileUtils reports too little space at savedPath for fileLength. In
        // that case it marks the task FAIL with code 301, persists and broadcasts it, and sets
        // mCanceled so run() gives up. Callers treat true as "stop now" and return false.
        // fileLength must already be set, which is why the first check comes after fileLength is
        // computed from the response.
        if (!hasEnoughSDSpace) {
            downloadInfo.state = DownloadState.FAIL
            downloadInfo.convertError = DownloadError(301)
            downloadDao.insertRecord(downloadInfo)
            DownloadApi.instance.dispatchDownloadState(downloadInfo)
            listener.onStateChanged()(downloadInfo)
            mCanceled.set(true)
            return true
        }
        return false
    }

    private fun closeQuietly(closeable: Closeable?) {
        // Closes in the finally block of doDownloadTask. RuntimeExceptions are rethrown and
        // checked exceptions from close() are dropped, so a failing close cannot hide the
        // attempt's own result.
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * 下载任务，下载成功false,下载失败true
     */
    private fun doDownloadTask(): Boolean {
        // A task that was canceled before this attempt does no network work. With needDeleteRecord
        // it deletes the file and the record and resets to IDLE. Otherwise it stores PAUSE with
        // code 401. Either way it reports end type "3" and returns false, so there is no retry.
        if (downloadInfo.canceled) {
            LogUtils.logWithTag(TAG, "下载取消 downloadedLength = ${downloadInfo.downloadedLength}, fileLength = ${downloadInfo.fileLength}")
            if (downloadInfo.needDeleteRecord) {
                //删除记录
                val saveFile = File(downloadInfo.savedPath ?: "")
                if (saveFile.exists()) {
                    saveFile.delete()
                }

                // The record is deleted rather than updated, and resetDownloadState only
                // dispatches, so nothing about this task is left in the dao. The listener is
                // notified after the reset, so it sees IDLE.
                downloadDao.deleteRecord(downloadInfo.gameBaseId)
                resetDownloadState()
                listener.onStateChanged()(downloadInfo)

            } else {
                //保留记录
                downloadInfo.state = DownloadState.PAUSE
                downloadInfo.convertError = DownloadError(401)
                downloadDao.insertRecord(downloadInfo)
                DownloadApi.instance.dispatchDownloadState(downloadInfo)
                listener.onStateChanged()(downloadInfo)
            }
            //埋点， 上报暂停的下载（结束）
            EventTracker.reportDownload(
                downloadInfo.gameBaseId,
                downloadInfo.appType,
                downloadInfo.gameName,
                downloadInfo.packageName ?:"",
                0.0,
                0,
                "3",
                downloadInfo.convertError?.fullMsg() ?: ""
            )

            BackTracker.appDownload(
                downloadInfo.gameBaseId,
                downloadInfo.appType,
                downloadInfo.gameName,
                downloadInfo.packageName ?:"",
                0.0,
                0,
                "3",
                downloadInfo.convertError?.fullMsg() ?: ""
            )
            return false
        }
        // Start of the attempt; on success the total time is measured from here, including the
        // request round trip, and is used for the speed sent to the trackers.
        var startTime = System.currentTimeMillis()
        var responseBody: ResponseBody? = null
        // Backticks are needed because `is` is a Kotlin keyword. The three nullable handles are
        // declared outside try so the finally block can close whichever ones were opened.
        var `is`: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            //1. 开始
            val downloadUrl = downloadInfo.downloadUrl
            LogUtils.logWithTag(TAG, "downloadUrl=$downloadUrl")
            // A missing or blank URL cannot succeed on retry, so it fails with code 101, reports
            // end type "2", sets mCanceled and returns false.
            if (downloadUrl.isNullOrBlank()) {
                //链接为空
                downloadInfo.state = DownloadState.FAIL
                downloadInfo.convertError = DownloadError(101)
                downloadDao.insertRecord(downloadInfo)
                DownloadApi.instance.dispatchDownloadState(downloadInfo)
                listener.onStateChanged()(downloadInfo)
                //埋点，上报下载失败（结束）
                EventTracker.reportDownload(
                    downloadInfo.gameBaseId,
                    downloadInfo.appType,
                    downloadInfo.gameName,
                    downloadInfo.packageName ?:"",
                    0.0,
                    0L,
                    "2",
                    downloadInfo.convertError?.fullMsg() ?: ""
                )

                BackTracker.appDownload(
                    downloadInfo.gameBaseId,
                    downloadInfo.appType,
                    downloadInfo.gameName,
                    downloadInfo.packageName ?:"",
                    0.0,
                    0,
                    "2",
                    downloadInfo.convertError?.fullMsg() ?: ""
                )
                mCanceled.set(true)
                return false
            }

            //2. 下载中
            downloadInfo.state = DownloadState.DOWNLOADING
            downloadDao.insertRecord(downloadInfo)
            DownloadApi.instance.dispatchDownloadState(downloadInfo)
            listener.onProgress()(downloadInfo)

            val file = File(downloadInfo.savedPath ?: "")
            // The bytes already on disk become the resume offset. For example, a 3,145,728-byte
            // partial file gives downloadedLength 3,145,728, and the request asks for
            // "bytes=3145728-". A missing file starts at 0 and is created empty, so the later
            // FileOutputStream has a file to open.
            if (file.exists()) {
                var exsitsLength: Long = file.length()
                // 保存本地数据断点(如果程序关闭, 还可以做到重新开始下载)
                downloadInfo.downloadedLength = exsitsLength
            } else {
                downloadInfo.downloadedLength = 0L
                file.createNewFile()
            }

            // Cancels any call still registered for this gameBaseId before a new one replaces it
            // in the manager.
            cancelRequestCall()
            val downloadService = RetrofitManager.getInstance()
                .newService(DownloadNetService::class.java)
            // "bytes=N-" asks the server for everything from offset N to the end of the resource.
            val call =
                downloadService.download(
                    "bytes=${downloadInfo.downloadedLength}-",
                    downloadInfo.downloadUrl ?: ""
                )
            //放入全局call
            NNDownloadManager.getInstance().putCall(downloadInfo.gameBaseId, call)

            // execute() is synchronous, so the thread running run() blocks here until headers
            // arrive or an exception is thrown.
            val response = call.execute()
            LogUtils.logWithTag(TAG, "isSuccessful=${response.isSuccessful} code=${response.code()}")
            if (response.isSuccessful) {
                responseBody = response.body()
                // A successful answer without a body is treated as a temporary network fault: code
                // 202 and return true, so run() tries again. Nothing is persisted here; later
                // attempts or the retries-exhausted path write the state.
                if (responseBody == null) {
                    //网络错误(加个重试)
                    downloadInfo.state = DownloadState.FAIL
                    downloadInfo.convertError =
                        DownloadError(
                            202,
                            Throwable("response.body()为空：code=${response.code()},msg=${response.message()}")
                        )
                    cancelRequestCall()
                    return true
                }
                // The body is copied in chunks of at most 8 KiB; read() returns -1 at end of
                // stream.
                val buf = ByteArray(8 * 1024)
                var len = -1
                `is` = responseBody.byteStream()
                // A 206 answer is appended after the resumed offset; any other success code
                // carries the whole body, so the file is rewritten from the start.
                if (response.code() != 206) {
                    downloadInfo.downloadedLength = 0L
                }
                // Append mode is used only when a resumed offset remains. A 206 answer with offset
                // 1,000 appends after byte 1,000, while a 200 answer has already reset the offset
                // to 0 and truncates the file.
                fos = FileOutputStream(file, downloadInfo.downloadedLength > 0L)

                // contentLength is the size of this response's body, not of the whole file. For
                // example, offset 1,000 plus a 9,000-byte body gives fileLength 10,000.
                val contentLength = responseBody.contentLength()
                LogUtils.logWithTag(TAG, "contentLength = $contentLength")
                downloadInfo.fileLength = downloadInfo.downloadedLength + contentLength
                //此处需要判断下存储空间
                if (checkMemorySpace()) {
                    cancelRequestCall()
                    return false
                }
                //实时计算当前下载速度
                var lastRefreshTime = System.currentTimeMillis()
                var lastRefreshBytes = 0L
                // downloadInfo.canceled is checked before every read, so a pause or delete stops
                // the copy within one chunk and falls through to handleUserCancel.
                while (!downloadInfo.canceled) {
                    len = `is`.read(buf)
                    if (len == -1) {
                        break
                    }
                    fos.write(buf, 0, len)
                    fos.flush()
                    downloadInfo.downloadedLength += len

                    //计算当前的下载速度
                    lastRefreshBytes += len
                    val nowTime = System.currentTimeMillis()
                    var totalTime = nowTime - lastRefreshTime
                    // Progress is refreshed at most about twice per second, but only when a chunk
                    // arrives. Each refresh persists the record and notifies DownloadApi and the
                    // listener.
                    if (totalTime >= 500) {//500ms刷一次
                        // Clamps downloadedLength when more bytes arrive than fileLength
                        // predicted, so the percent and size text never go past the total.
                        if (downloadInfo.downloadedLength > downloadInfo.fileLength) {
                            LogUtils.logWithTag(TAG, "下载中 downloadedLength = ${downloadInfo.downloadedLength}, fileLength = ${downloadInfo.fileLength}")
                            downloadInfo.downloadedLength = downloadInfo.fileLength
                        }
                        downloadInfo.state = DownloadState.DOWNLOADING
                        var progressInt =
                            ByteFormatter.getPercentInt(downloadInfo.downloadedLength, downloadInfo.fileLength)
                        downloadInfo.percent = progressInt

                        var sizeProgress =
                            ByteFormatter.formatSizeProgress(downloadInfo.downloadedLength, downloadInfo.fileLength)
                        downloadInfo.formatProgress = sizeProgress

                        totalTime = nowTime - lastRefreshTime
                        // Bytes per second over the window. For example, 2,000,000 bytes in 500 ms
                        // gives 2,000,000 × 1000 / 500 = 4,000,000 B/s, which is then passed to
                        // formatSpeed.
                        val downloadScale = lastRefreshBytes * 1000.0 / totalTime
                        var sizeSpeed = ByteFormatter.formatSpeed(downloadScale)
                        downloadInfo.formatSpeed = sizeSpeed

                        downloadDao.insertRecord(downloadInfo)

                        DownloadApi.instance.dispatchDownloadState(downloadInfo)
                        listener.onProgress()(downloadInfo)

                        lastRefreshBytes = 0
                        lastRefreshTime = nowTime
                    }

                    //此处需要判断下存储空间
                    if (checkMemorySpace()) {
                        cancelRequestCall()
                        return false
                    }
                }
                // The loop ends either because of a user cancel or because the stream hit end of
                // body; only the second counts as completion.
                if (downloadInfo.canceled) {
                    handleUserCancel(file)
                } else {
                    //3.4 结束
                    LogUtils.logWithTag(TAG, "下载完成 downloadedLength = ${downloadInfo.downloadedLength}, fileLength = ${downloadInfo.fileLength}")
                    // Because downloadedLength is set equal to fileLength just above, the check
                    // below succeeds whenever fileLength is non-zero. A zero fileLength goes to
                    // the 501 failure branch.
                    downloadInfo.downloadedLength = downloadInfo.fileLength
                    if (downloadInfo.fileLength != 0L && downloadInfo.fileLength == downloadInfo.downloadedLength) {
                        downloadInfo.state = DownloadState.FINISH
                        downloadInfo.convertError = DownloadError(0)
                        //这里预留了埋点，统计下载是否成功、下载链接、下载包大小、时间
                        val endTime = System.currentTimeMillis()
                        var downSpeed = 0.0 //单位：B/s
                        val totalSpendTime = endTime - startTime
                        if (totalSpendTime > 0 && contentLength > 0) {
                            // The speed uses only this response's bytes. For example, 10,000,000
                            // bytes in 4,000 ms gives 10,000,000 / 4.0 = 2,500,000 B/s.
                            downSpeed = contentLength.toDouble() / (totalSpendTime / 1000.0)
                        }
                        //接口上报下载完成
                        report(downloadInfo.gameBaseId)

                        //埋点，上报结束
                        EventTracker.reportDownload(
                            downloadInfo.gameBaseId,
                            downloadInfo.appType,
                            downloadInfo.gameName,
                            downloadInfo.packageName ?:"",
                            downSpeed,
                            totalSpendTime,
                            "1",
                            downloadInfo.convertError?.fullMsg() ?: ""
                        )

                        BackTracker.appDownload(
                            downloadInfo.gameBaseId,
                            downloadInfo.appType,
                            downloadInfo.gameName,
                            downloadInfo.packageName ?:"",
                            downSpeed,
                            totalSpendTime,
                            "1",
                            downloadInfo.convertError?.fullMsg() ?: ""
                        )

                    } else {
                        downloadInfo.state = DownloadState.FAIL
                        downloadInfo.convertError = DownloadError(501)

                        //埋点，上报失败
                        EventTracker.reportDownload(
                            downloadInfo.gameBaseId,
                            downloadInfo.appType,
                            downloadInfo.gameName,
                            downloadInfo.packageName ?:"",
                            0.0,
                            0,
                            "2",
                            downloadInfo.convertError?.fullMsg() ?: ""
                        )

                        BackTracker.appDownload(
                            downloadInfo.gameBaseId,
                            downloadInfo.appType,
                            downloadInfo.gameName,
                            downloadInfo.packageName ?:"",
                            0.0,
                            0,
                            "2",
                            downloadInfo.convertError?.fullMsg() ?: ""
                        )
                    }
                    // Both completion outcomes, FINISH and 501, end the task: mCanceled stops
                    // run() from retrying, and the final state is persisted and broadcast once
                    // here.
                    mCanceled.set(true)
                    downloadDao.insertRecord(downloadInfo)
                    DownloadApi.instance.dispatchDownloadState(downloadInfo)
                    listener.onStateChanged()(downloadInfo)
                }

            } else {
                //网络状况错误
                if (response.code() == 416) {
                    downloadInfo.state = DownloadState.FINISH
                    downloadInfo.convertError = DownloadError(
                        1,
                        Throwable("code=${response.code()}, msg=${response.message()}")
                    )
                    downloadDao.insertRecord(downloadInfo)
                    DownloadApi.instance.dispatchDownloadState(downloadInfo)
                    listener.onStateChanged()(downloadInfo)
                    //接口上报下载完成
                    report(downloadInfo.gameBaseId)

                    //埋点，返回的code为416 ，默认也为完成
                    EventTracker.reportDownload(
                        downloadInfo.gameBaseId,
                        downloadInfo.appType,
                        downloadInfo.gameName,
                        downloadInfo.packageName ?:"",
                        0.0,
                        0,
                        "1",
                        downloadInfo.convertError?.fullMsg() ?: ""
                    )

                    BackTracker.appDownload(
                        downloadInfo.gameBaseId,
                        downloadInfo.appType,
                        downloadInfo.gameName,
                        downloadInfo.packageName ?:"",
                        0.0,
                        0,
                        "1",
                        downloadInfo.convertError?.fullMsg() ?: ""
                    )
                    mCanceled.set(true)
                    cancelRequestCall()
                    return false
                } else if (response.code() >= 400) { //4xx error client error, 5xx error service error 错误
                    LogUtils.logWithTag(TAG, "下载出错 code=${response.code()}")
                    if (response.code() == 408) {
                        val code = response.code()
                        val message = response.message()
                        //网络不佳，需要在此判断一下： 网络是否连接着 或是 连接着的网络是否可用
                        if (DeviceUtils.isNetworkConnected(BaseApplication.context)) {   //网络连接着
                            NetworkPinger.ping(object : NetworkPinger.OnPingResultListener {
                                override fun onPingResult(result: Boolean) {
                                    MainScope().launch {
                                        withContext(Dispatchers.IO) {
                                            // A reachable network after a 408 points at the
                                            // server, so it pauses with code 201 and reports
                                            // failure type "2". An unreachable one pauses with
                                            // code 200 and sends no report.
                                            if (result) { //网络正常
                                                if (!downloadInfo.canceled) {
                                                    downloadInfo.state = DownloadState.PAUSE
                                                    downloadInfo.convertError = DownloadError(
                                                        201,
                                                        Throwable("code=${code},msg=$message")
                                                    )
                                                    downloadDao.insertRecord(downloadInfo)
                                                    DownloadApi.instance.dispatchDownloadState(downloadInfo)
                                                    listener.onStateChanged()(downloadInfo)

                                                    //埋点
                                                    EventTracker.reportDownload(
                                                        downloadInfo.gameBaseId,
                                                        downloadInfo.appType,
                                                        downloadInfo.gameName,
                                                        downloadInfo.packageName ?:"",
                                                        0.0,
                                                        0,
                                                        "2",
                                                        downloadInfo.convertError?.fullMsg() ?: ""
                                                    )

                                                    BackTracker.appDownload(
                                                        downloadInfo.gameBaseId,
                                                        downloadInfo.appType,
                                                        downloadInfo.gameName,
                                                        downloadInfo.packageName ?:"",
                                                        0.0,
                                                        0,
                                                        "2",
                                                        downloadInfo.convertError?.fullMsg() ?: ""
                                                    )

                                                }
                                            } else { //网络不佳
                                                if (!downloadInfo.canceled) {
                                                    downloadInfo.state = DownloadState.PAUSE
                                                    //无网络
                                                    downloadInfo.convertError = DownloadError(
                                                        200,
                                                        Throwable("code=${code},msg=$message")
                                                    )
                                                    downloadDao.insertRecord(downloadInfo)
                                                    DownloadApi.instance.dispatchDownloadState(downloadInfo)
                                                    listener.onStateChanged()(downloadInfo)
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                        } else { //网络未连接未不可用
                            // With no connection at all, the 408 is recorded at once as a paused
                            // network error, code 200, unless the user has canceled in the
                            // meantime.
                            if (!downloadInfo.canceled) {
                                downloadInfo.state = DownloadState.PAUSE
                                //网络错误
                                downloadInfo.convertError = DownloadError(
                                    200,
                                    Throwable("code=" + response.code() + ",msg=" + response.message())
                                )
                                downloadDao.insertRecord(downloadInfo)
                                DownloadApi.instance.dispatchDownloadState(downloadInfo)
                                listener.onStateChanged()(downloadInfo)
                            }
                        }
                    } else {
                        // Any other 4xx or 5xx status is a final failure with code 201, reported
                        // as type "2".
                        downloadInfo.state = DownloadState.FAIL
                        downloadInfo.convertError = DownloadError(
                            201,
                            Throwable("code=${response.code()},msg=${response.message()}")
                        )
                        downloadDao.insertRecord(downloadInfo)
                        DownloadApi.instance.dispatchDownloadState(downloadInfo)
                        listener.onStateChanged()(downloadInfo)

                        //状态码不是200 且不是 416、408，上报下载失败
                        //埋点，上报失败
                        EventTracker.reportDownload(
                            downloadInfo.gameBaseId,
                            downloadInfo.appType,
                            downloadInfo.gameName,
                            downloadInfo.packageName ?:"",
                            0.0,
                            0,
                            "2",
                            downloadInfo.convertError?.fullMsg() ?: ""
                        )

                        BackTracker.appDownload(
                            downloadInfo.gameBaseId,
                            downloadInfo.appType,
                            downloadInfo.gameName,
                            downloadInfo.packageName ?:"",
                            0.0,
                            0,
                            "2",
                            downloadInfo.convertError?.fullMsg() ?: ""
                        )
                    }
                    mCanceled.set(true)
                    cancelRequestCall()
                    return false
                }
                // A non-successful status below 400 is treated as temporary: code 202 and return
                // true, so run() schedules another attempt. The state is persisted only by that
                // later attempt or by the retries-exhausted path.
                downloadInfo.state = DownloadState.FAIL
                //网络错误
                downloadInfo.convertError = DownloadError(
                    202,
                    Throwable("code=" + response.code() + ",msg=" + response.message())
                )
                cancelRequestCall()
                return true
            }
        } catch (e: Throwable) {
            // The exception is classified by its text. "cancel" or "StreamResetException" anywhere
            // in it, ignoring case, is taken as a user cancel, which is how cancelling the
            // registered call ends up here. Any other exception becomes network error code 200.
            val error = ExceptionHandler.getExceptionString(e)
            LogUtils.logWithTag(TAG, "下载出错 packageName=${downloadInfo.packageName}, error=$error")
            cancelRequestCall()
            if (error.contains("cancel", true) || error.contains("StreamResetException", true)) {
                LogUtils.logWithTag(TAG, "下载出错 by canceled")
                downloadInfo.canceled = true
                downloadInfo.convertError = DownloadError(
                    401,
                    e
                )
            } else {
                downloadInfo.convertError = DownloadError(
                    200,
                    e
                )
            }
            // The cancel branch returns false directly, so result only ever comes from
            // checkMemorySpace. If space is short, result is true and the method returns false,
            // because the task is already failed. Otherwise it returns true and run() retries.
            val result = if (downloadInfo.canceled) {
                // upload = false skips the tracker reports for a cancel detected through an
                // exception.
                handleUserCancel(File(downloadInfo.savedPath ?: ""), false)
                return false
            } else {
                checkMemorySpace()
            }
            return !result
        } finally {
            // Runs on every exit, including the early returns inside try, so the body stream, the
            // file stream and the response body are closed whatever the outcome.
            closeQuietly(`is`)
            closeQuietly(fos)
            closeQuietly(responseBody)
        }
        // Reached after a successful response has been fully handled: finished, failed with 501,
        // or canceled. Each of these is final, so the registered call is removed and no retry is
        // asked for.
        cancelRequestCall()
        return false
    }

    /**
     * 用户点击is pause
     */
    private fun handleUserCancel(saveFile: File, upload: Boolean = true) {
        // Shared by the in-loop cancel and the exception-based cancel. needDeleteRecord chooses
        // between discarding everything and keeping a paused record.
        LogUtils.logWithTag(TAG, "下载取消 downloadedLength = ${downloadInfo.downloadedLength}, fileLength = ${downloadInfo.fileLength}")
        //取消任务
        if (downloadInfo.needDeleteRecord) {
            try {
                if (saveFile.exists()) {
                    saveFile.delete()
                }
            } catch (e: Exception) {
            }
            // FAIL is set briefly but resetDownloadState overwrites it with IDLE before the
            // listener runs, so observers see an idle, empty task.
            downloadInfo.state = DownloadState.FAIL
            downloadDao.deleteRecord(downloadInfo.gameBaseId)
            resetDownloadState()
            listener.onStateChanged()(downloadInfo)
        } else {
            //保留记录
            downloadInfo.state = DownloadState.PAUSE
            downloadInfo.convertError = DownloadError(401)
            downloadDao.insertRecord(downloadInfo)
            DownloadApi.instance.dispatchDownloadState(downloadInfo)
            listener.onStateChanged()(downloadInfo)
        }
        // Reports end type "3" to both trackers only when the caller allows it.
        if (upload) {
            //埋点，上报结束
            EventTracker.reportDownload(
                downloadInfo.gameBaseId,
                downloadInfo.appType,
                downloadInfo.gameName,
                downloadInfo.packageName ?:"",
                0.0,
                0,
                "3",
                downloadInfo.convertError?.fullMsg() ?: ""
            )

            BackTracker.appDownload(
                downloadInfo.gameBaseId,
                downloadInfo.appType,
                downloadInfo.gameName,
                downloadInfo.packageName ?:"",
                0.0,
                0,
                "3",
                downloadInfo.convertError?.fullMsg() ?: ""
            )
        }
    }

    /**
     * 下载完成后上报
     */
    private fun report(gameBaseId: String) {
        // The try covers only getting the repository and launching the coroutine. downloadCallback
        // runs later on Dispatchers.IO, so its outcome never reaches doDownloadTask.
        try {
            val gameRepository =
                RetrofitProvider.getGameRepository(BaseApplication.context)
            MainScope().launch {
                withContext(Dispatchers.IO) {
                    gameRepository.downloadCallback(gameBaseId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重置下载状态为未下载
     */
    private fun resetDownloadState() {
        // Returns the in-memory info to a never-downloaded state with code 402 and dispatches it.
        // It does not write to the dao, because both callers delete the record first.
        downloadInfo.state = DownloadState.IDLE
        downloadInfo.convertError = DownloadError(402)
        downloadInfo.fileLength = 0L
        downloadInfo.downloadedLength = 0L
        downloadInfo.percent = 0
        downloadInfo.formatProgress = null
        downloadInfo.formatSpeed = null
        DownloadApi.instance.dispatchDownloadState(downloadInfo)
    }

    /**
     * 开始运行任务（最多重试5次）
     */
    override fun run() {
        // Taking this task's entry out of loadMap when it starts means the map holds it only until
        // a thread picks it up.
        LogUtils.logWithTag(TAG, "downloadInfo=$downloadInfo")
        loadMap.remove(downloadInfo.gameBaseId)
        var isNeedRetryRequest = true
        var currentRetyCounts = 0
        // Each pass is one attempt. The loop continues while the attempt asks for a retry and
        // attempts remain; with every attempt failing, counts 0 to 5 run, six attempts in all.
        while (isNeedRetryRequest && currentRetyCounts < retryCount) {
            LogUtils.logWithTag(TAG, "重试中，count=${currentRetyCounts}")
            isNeedRetryRequest = doDownloadTask()
            LogUtils.logWithTag(TAG, "Callable Canceled=${!NNDownloadManager.getInstance().isTaskRunning(downloadInfo.gameBaseId)}")
            // A final outcome from the attempt ends the run at once, without the retries-exhausted
            // handling below.
            if (mCanceled.get()) {
                mStopped.set(true)
                return
            }
            currentRetyCounts++
            if (isNeedRetryRequest && currentRetyCounts < retryCount) {
                Thread.sleep(retryWhen)
            }
            // A cancel seen after an attempt, or during the sleep, ends the run here with mStopped
            // set and no further state write from run().
            if (downloadInfo.canceled) {
                mStopped.set(true)
                return
            }
        }
        // Every attempt asked for a retry. The task is parked as PAUSE rather than FAIL, with code
        // 200. An existing code 200 is kept so its exception detail survives.
        if (isNeedRetryRequest) {
            LogUtils.logWithTag(TAG, "needRetry 5次重试结束，下载失败")

            //网络不佳，需要在此判断一下： 网络是否连接着 或是 连接着的网络是否可用
            if (DeviceUtils.isNetworkConnected(BaseApplication.context)) {   //网络连接着
                // mStopped is set only inside the callback, after the paused state has been
                // written, so isStopped() stays false until the ping answers.
                NetworkPinger.ping(object : NetworkPinger.OnPingResultListener {
                    override fun onPingResult(result: Boolean) {
                        MainScope().launch {
                            withContext(Dispatchers.IO) {
                                if (result) { //网络正常
                                    if (!downloadInfo.canceled) {
                                        downloadInfo.state = DownloadState.PAUSE
                                        if (downloadInfo.convertError?.code != 200) {
                                            downloadInfo.convertError = DownloadError(
                                                200
                                            )
                                        }
                                        downloadDao.insertRecord(downloadInfo)
                                        DownloadApi.instance.dispatchDownloadState(downloadInfo)
                                        listener.onStateChanged()(downloadInfo)
                                        val error = downloadInfo.convertError?.exception
                                        // The trackers get a report only when the stored error
                                        // carries exception text that does not mention
                                        // SSLException.
                                        if (error != null && !error.contains("SSLException", true)) {
                                            //埋点
                                            EventTracker.reportDownload(
                                                downloadInfo.gameBaseId,
                                                downloadInfo.appType,
                                                downloadInfo.gameName,
                                                downloadInfo.packageName ?:"",
                                                0.0,
                                                0,
                                                "3",
                                                downloadInfo.convertError?.fullMsg() ?: ""
                                            )

                                            BackTracker.appDownload(
                                                downloadInfo.gameBaseId,
                                                downloadInfo.appType,
                                                downloadInfo.gameName,
                                                downloadInfo.packageName ?:"",
                                                0.0,
                                                0,
                                                "3",
                                                downloadInfo.convertError?.fullMsg() ?: ""
                                            )

                                        }
                                    }
                                } else { //网络不佳
                                    if (!downloadInfo.canceled) {
                                        downloadInfo.state = DownloadState.PAUSE
                                        if (downloadInfo.convertError?.code != 200) {
                                            //无网络
                                            downloadInfo.convertError = DownloadError(
                                                200
                                            )
                                        }
                                        downloadDao.insertRecord(downloadInfo)
                                        DownloadApi.instance.dispatchDownloadState(downloadInfo)
                                        listener.onStateChanged()(downloadInfo)
                                    }
                                }
                                mStopped.set(true)
                            }
                        }
                    }
                })
            } else { //网络未连接未不可用
                // With no network at all, the pause is written synchronously and mStopped is set
                // before run() returns.
                if (!downloadInfo.canceled) {
                    downloadInfo.state = DownloadState.PAUSE
                    if (downloadInfo.convertError?.code != 200) {
                        //无网络
                        downloadInfo.convertError = DownloadError(
                            200
                        )
                    }
                    downloadDao.insertRecord(downloadInfo)
                    DownloadApi.instance.dispatchDownloadState(downloadInfo)
                    listener.onStateChanged()(downloadInfo)
                }
                mStopped.set(true)
            }
        }
    }

    /**
     * Reads the flag that run() sets when it is done, or that setStop forces from outside.
     */
    fun isStopped(): Boolean {
        return mStopped.get()
    }

    /**
     * Lets the owner set or clear the stopped flag directly, independently of run().
     */
    fun setStop(isStop: Boolean) {
        mStopped.set(isStop)
    }

}
