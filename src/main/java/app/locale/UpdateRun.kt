/*
 * Downloads a file from a URL to a save path when run, and reports through the optional callback.
 * While bytes arrive it sends status 1 with a percentage. On success it sends status 2 with 100
 * and a finished message, and on failure it sends -1 with 0 and a failure message. Any file
 * already at the path is deleted before the download is requested.
 */
package app.locale

import android.annotation.SuppressLint
import app.data.net.adapter.CustomDownloader
import app.util.LogUtils
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import java.io.File

class UpdateRun(
    private val url: String,
    private val savePath: String,
    private val callback: ((downloadStatus: Int, progress: Int, tipText: String) -> Unit)?
) : Runnable {

    override fun run() {
        downloadApk()
    }

    @SuppressLint("SetTextI18n")
    private fun downloadApk() {
        // 创建一个文件对象用于输出下载的文件
        val apkFile = File(savePath)
        // 如果文件存在则删除它
        if (apkFile.exists()) {
            apkFile.delete()
        }
        CustomDownloader.getInstance().download(url, apkFile, false, object : CustomDownloader.CustomProgressListener {
            override fun onProgress(currentLength: Long, contentLength: Long, readLength: Long) {
                LogUtils.log("CustomDownloader currentLength=$currentLength, contentLength=$contentLength,  readLength=$readLength")
                // Progress is not reported when the total size is unknown or zero, because
                // dividing by it would fail.
                if (contentLength >  0) {
                    // The percentage is an integer. For example, 512 of 2048 bytes gives 51200 /
                    // 2048 = 25.
                    val progress = ((currentLength * 100) / contentLength).toInt()
                    callback?.invoke(1, progress, "")
                }
            }
            override fun onFinished(success: Boolean) {
                LogUtils.log("CustomDownloader success=${success}")
                if (success) {
                    val tipText = BaseApplication.context.getString(R.string.download_finished)
                    callback?.invoke(2, 100, tipText)
                } else {
                    val tipText = BaseApplication.context.getString(R.string.download_failure)
                    callback?.invoke(-1, 0, tipText)
                }
            }
        })
    }

}
