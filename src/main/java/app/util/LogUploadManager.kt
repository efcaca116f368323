/*
 * Collects the app's log file and an engine log archive, zips them and sends each through
 * MineViewModel.logUpload. upload starts both jobs in a new main-thread scope and returns at once
 * without waiting for them. uploadLog reads the database log first, zips the "log" file into
 * log.zip, uploads it with the argument 20 and then deletes both files. uploadSoLog uploads the
 * archive from EngineLogUtil with the argument 11 and only logs the outcome.
 */
package app.util

import android.content.Context
import app.locale.LanguageUtil
import app.mine.repository.MineViewModel
import lib.webpage.config.RequestOptions2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object LogUploadManager {

    fun upload(context: Context, mineViewModel: MineViewModel) {
        val loadingOption = RequestOptions2()
        loadingOption.mLanguage = LanguageUtil.getLanguage()
        loadingOption.mCancelable = true
        loadingOption.mCanceledOnTouchOutside = false
        loadingOption.mIsFullScreen = true
        // withContext(Dispatchers.IO) returns only after both async children finish, so the two
        // uploads run in parallel off the main thread.
        MainScope().launch {
            val deferredList = mutableListOf<Deferred<Unit>>()
            withContext(Dispatchers.IO) {
                deferredList.add(
                    async { uploadLog(context, mineViewModel) }
                )
                deferredList.add(
                    async { uploadSoLog(context, mineViewModel) }
                )
            }
            deferredList.forEach {
                it.await()
            }
        }
    }

    private suspend fun uploadLog(context: Context, mineViewModel: MineViewModel) {
        LogFeedbackManager.readLogFromDatabase()
        val logFile = File(context.filesDir, "log")

        val logFileZip = File(context.filesDir, "log.zip")
        // Removing any old archive first means the check below sees only a zip made in this run.
        // If the log is missing or empty, or zipping throws, nothing is uploaded.
        if (logFileZip.exists()) {
            logFileZip.delete()
        }
        // 压缩
        try {
            LogUtils.log("file_size log=${logFile.length()}")
            if (logFile.exists() && logFile.length() > 0) {
                FileZipper.zip(logFile, logFileZip)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!logFileZip.exists() || logFileZip.length() <= 0) {
            return
        }
        // 调接口
        val response = mineViewModel.logUpload(logFileZip, 20)
        // 删除日志文件
        logFile.deleteRecursively()
        logFileZip.deleteRecursively()

        if (response?.success == true) {
            // nothing further is done on success
        }
    }

    private suspend fun uploadSoLog(context: Context, mineViewModel: MineViewModel) {
        // 压缩
        val zipFile = EngineLogUtil.zipSoLog(context) ?: return
        if (!zipFile.exists() || zipFile.length() <= 0) {
            LogUtils.logWithTag("uploadSoLog", "empty")
            return
        }
        // 调接口
        val response = mineViewModel.logUpload(zipFile, 11)
        // A null response is logged as "fail", the same as an unsuccessful one.
        if (response?.success == true) {
            LogUtils.logWithTag("uploadSoLog", "success")
        } else {
            LogUtils.logWithTag("uploadSoLog", "fail")
        }
    }

}
