/*
 * Turns installer callbacks into a progress dialog and toasts, and moves the install queue on
 * after each outcome. installNext clears InstallerManager's running flag and starts the next task.
 * A single APK goes to the system installer through the launcher. The owning page must pass that
 * result to onActivityResult, which checks the installed version to decide between success and
 * failure. The activity is held weakly, so a callback that arrives after the activity is gone
 * skips the UI but still advances the queue.
 */
package com.nn.accelerator.overseas.ui.acc.listener

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.dialog.MessageDialog
import app.install.flow.InstallerManager
import app.util.ApkUtils
import app.util.DialogUtil
import app.util.GameFileHelper
import app.util.LogUtils
import app.widget.ToastUtil
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.other.bean.DelDownload
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.lang.ref.WeakReference

/**
 * The installer's callbacks for a page that installs games (main page, a label's games): shows the
 * install dialog, hands a single APK to the system installer through [launcher], and after each
 * outcome lets the installer go on with the next queued game.
 */
class InstallStateListener(
    activity: ComponentActivity,
    private val launcher: ActivityResultLauncher<Intent>,
) : InstallerManager.InstallStateCallback() {

    /**
     * A weak reference, so this callback does not keep the activity alive. Every UI step checks it
     * first.
     */
    private val outerRef = WeakReference(activity)

    /**
     * Created on first use and then reused. Only its text changes across the preparing, unpacking
     * and installing steps.
     */
    private var installDialog: MessageDialog? = null

    private fun showInstallDialog(textRes: Int) {
        val activity = outerRef.get() ?: return
        // A finishing activity can no longer show a dialog, so the step is skipped.
        if (activity.isFinishing) return
        val dialog = installDialog ?: MessageDialog(activity).also { installDialog = it }
        if (!dialog.isShowing) dialog.show()
        dialog.setContentText(activity.getString(textRes))
    }

    private fun hideInstallDialog() {
        installDialog?.dismiss()
    }

    /** Ends the current install and starts the next queued one. */
    private fun installNext() {
        // The flag is cleared before the next task is requested, and the two calls stay in this
        // order.
        InstallerManager.instance.isInstallRunning = false
        InstallerManager.instance.startInstallNextTask()
    }

    override fun onPreInstall() = showInstallDialog(R.string.install_preparing)

    override fun onUnPacking() = showInstallDialog(R.string.dl_unpacking)

    override fun onInstalling() = showInstallDialog(R.string.installing)

    override fun onHideInstall() = hideInstallDialog()

    override fun onInstallComplete() = hideInstallDialog()

    override fun onInstallSingleApk(apkInstallIntent: Intent) {
        // The result does not arrive here. The owning page must pass it to onActivityResult.
        launcher.launch(apkInstallIntent)
    }

    override fun onInstallationSuccess(gameBaseId: String?, packageName: String?) {
        super.onInstallationSuccess(gameBaseId, packageName)
        LogUtils.log("onInstallationSuccess gameBaseId=$gameBaseId, packageName=$packageName")
        hideInstallDialog()
        // No toast appears if the activity is gone, but the queue still moves on.
        outerRef.get()?.let { ToastUtil.show(it.getString(R.string.install_success)) }
        installNext()
    }

    override fun onInstallationFailed(gameBaseId: String?, errors: Array<String>) {
        LogUtils.log("onInstallationFailed:" + errors.firstOrNull())
        hideInstallDialog()
        val activity = outerRef.get()
        // With no activity to show a dialog, the queue moves on at once instead of waiting for an
        // answer.
        if (activity == null || activity.isFinishing) {
            installNext()
            return
        }
        val msg = when {
            // An error starting with "Failed to allocate" shows the storage text. Otherwise the
            // first non-empty error is shown, or the generic failure text when there is none.
            errors.firstOrNull()?.contains("Failed to allocate") == true -> activity.getString(R.string.release_storage_space)
            else -> errors.firstOrNull { it.isNotEmpty() } ?: activity.getString(R.string.install_failure)
        }
        // installNext runs only from the dialog callback, so the next install waits until the
        // dialog is answered.
        DialogUtil.showDialog(activity, activity.getString(R.string.install_failure), msg, false) { installNext() }
    }

    /**
     * The system installer returned: the game counts as installed when its package is on the
     * device at the downloaded version or newer; its downloaded file is then dropped.
     */
    fun onActivityResult(result: ActivityResult) {
        val activity = outerRef.get() ?: return
        hideInstallDialog()
        val game = InstallerManager.instance.mInstallingTask
        // A result above 0 means the package is present. For example, downloaded version 120 with
        // 120 installed is a success, and 110 is a failure. A null versionCode counts as 0.
        val installed = ApkUtils.getVersionCodeByPackage(activity, game?.packName)
        if (game != null && installed > 0 && installed >= (game.versionCode ?: 0L)) {
            // When no file path is found, no delete event is posted, but the install still counts
            // as a success.
            GameFileHelper.getFilePath(game.gameBaseId, game.versionCode, game.downloadUrl, game.location)
                ?.let { EventBus.getDefault().post(DelDownload(game.gameBaseId, File(it))) }
            InstallerManager.instance.reportInstallSuccess(game.packName, game.gameBaseId)
            onInstallationSuccess(game.gameBaseId, game.packName)
        } else {
            // game may be null here. The failure is reported with the installer's result code, and
            // the queue moves on.
            InstallerManager.instance.reportInstallFailure(game?.packName, "resultCode=${result.resultCode}")
            installNext()
        }
    }
}
