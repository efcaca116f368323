package com.nn.accelerator.overseas.ui.other.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.locale.UpdateRun
import app.locale.UpdateTipDialog
import app.widget.ToastUtil
import java.io.File

/**
 * Started by UpdateChecker with the new version's content, name and APK url (and forceUpdate for a mandatory one):
 * shows UpdateTipDialog, downloads the APK with UpdateRun on a worker thread and offers to install it. A forced update
 * can't be closed.
 */
class UpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val force = intent.getBooleanExtra("forceUpdate", false)
        val url = intent.getStringExtra("downloadUrl") ?: ""
        val dialog = UpdateTipDialog(intent.getStringExtra("content"), intent.getStringExtra("version"), this, !force, force)
        val apkFile = File(getExternalFilesDir(null) ?: filesDir, "update.apk")
        // Closing the dialog (its close button, back, or a failed download) closes this screen.
        dialog.setOnDismissListener { finish() }
        dialog.setOnUpdateListener {
            Thread(UpdateRun(url, apkFile.absolutePath) { status, progress, tipText ->
                runOnUiThread {
                    when (status) {
                        1 -> dialog.updateProgress(progress)
                        2 -> dialog.setDownloadFinish(apkFile.absolutePath)
                        -1 -> {
                            ToastUtil.show(tipText)
                            dialog.dismiss()
                        }
                    }
                }
            }).start()
        }
        dialog.show()
    }
}
