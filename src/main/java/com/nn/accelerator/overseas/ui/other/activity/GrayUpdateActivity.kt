/*
 * Shows a gray-release update dialog whose text comes from the launching intent's "content" extra,
 * and reacts to the user's choice through the GrayDialog callbacks. Closing or postponing sends a
 * grayReport with isConfirm false and then finishes the activity. Accepting sends isConfirm true,
 * stores the offered version under "save_gray_version" and downloads the APK named by the intent's
 * "url" extra. The download callback drives the dialog: progress updates, then either install or
 * an error toast, and both end the activity. onCreate must run first, because it creates the
 * handler and the dialog that the callbacks use.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.nn.accelerator.overseas.base.BaseApplication
import app.data.net.adapter.Api
import app.prefs.PrefsHelper
import app.locale.ApkDownloader
import com.nn.accelerator.overseas.ui.other.manager.GrayDialog
import app.util.DeviceUtils
import app.util.LogUtils
import app.util.Md5Helper
import app.widget.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class GrayUpdateActivity : AppCompatActivity(), GrayDialog.GrayCallback {

    private var grayDialog: GrayDialog? = null
    private var handler: Handler? = null

    private fun report(){
        // Runs on GlobalScope, not lifecycleScope, so the report is not cancelled with the
        // activity. finish() is reached only after the report call returns.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val params = mapOf(
                    "appId" to "YOUR_APP_ID",
                    "platform" to 2,
                    "version" to 15,
                    "isConfirm" to false
                )
                val response = Api.getInstance().grayReport(params)
                if (response.success == true) {
                    LogUtils.log("灰度 下次再说 成功")
                } else {
                    LogUtils.log("灰度 下次再说 失败")
                }
            }
            finish()
        }
    }

    override fun onFinish() {
        report()
    }

    override fun onNextTime() {
        report()
    }

    override fun onExperienceNow() {
        // The report runs in the background while the download below starts at once. It does not
        // wait for the report's result.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val params = mapOf(
                    "appId" to "YOUR_APP_ID",
                    "platform" to 2,
                    "version" to 15,
                    "isConfirm" to true
                )
                val response = Api.getInstance().grayReport(params)
                if (response.success == true) {
                    LogUtils.log("灰度 立即体验 成功")
                } else {
                    LogUtils.log("灰度 立即体验 失败")
                }
            }
        }
        val url = intent.getStringExtra("url")?: ""
        val version = intent.getStringExtra("version")?: ""
        // The name is the 16-character MD5 of the URL, so the same URL always maps to the same
        // file in app-specific external storage. An empty URL still produces a name.
        val file = File(
            getExternalFilesDir(null),
            Md5Helper.md5Short16(url) + ".apk"
        )
        PrefsHelper.putString("save_gray_version",version)
        startDownload(this,file,url,false)
    }

    private fun startDownload(
        context: Context,
        savedFile: File,
        downloadUrl: String?,
        autoDismiss: Boolean
    ) {
        // A failed create is only printed, and the downloader is still started with that path.
        if (!savedFile.exists()) {
            try {
                savedFile.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val apkDownloader = ApkDownloader(
            downloadUrl?:"",
            savedFile.absolutePath
        ) { state, progress, msg ->
            LogUtils.log("Download APK:state=$state, progress=$progress, msg=$msg")
            // Only states 1, 2 and -1 are handled. Any other state is logged and then ignored.
            when (state) {
                1 -> {
                    // Progress is posted through the handler created in onCreate, so the dialog is
                    // touched on that looper's thread.
                    handler?.post {
                        try {
                            grayDialog?.setProgress(progress)
                        } catch (e: Exception) {
                        }
                    }
                }

                2 -> {
                    // The install waits until the activity is resumed. It then dismisses the
                    // dialog, clears it, and finishes.
                    lifecycleScope.launchWhenResumed {
                        // 下载完毕 安装
                        DeviceUtils.installApk(
                            BaseApplication.context,
                            savedFile.absolutePath
                        )
                        try {
                            grayDialog?.dismiss()
                        } catch (e: Exception) {
                        }
                        grayDialog = null
                        finish()
                    }
                }

                -1 -> {
                    // After a 1000 ms delay, the bar is set to 100, the dialog is dismissed, the
                    // downloader's message is shown as a toast, and the activity finishes.
                    handler?.postDelayed({
                        try {
                            grayDialog?.setProgress(100)
                        } catch (e: Exception) {
                        }
                        try {
                            grayDialog?.dismiss()
                        } catch (e: Exception) {
                        }
                        grayDialog = null
                        ToastUtil.show(msg)
                        finish()
                    }, 1000)
                }
            }
        }
        // The downloader runs on its own plain thread. This method returns right after starting
        // it.
        Thread(apkDownloader).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = intent.getStringExtra("content")?: ""
        // A Handler built with no looper argument binds to the current thread's looper, which here
        // is the thread running onCreate.
        handler = Handler()
        grayDialog = GrayDialog(this,this)
        grayDialog!!.setContent(content)
        // The dialog is shown only while the activity is not already finishing.
        if (isFinishing==false){
            grayDialog?.show()
        }

    }
}
