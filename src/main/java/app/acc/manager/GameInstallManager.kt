/*
 * Drives the install UI for GameAccActivity by handling InstallerManager callbacks. One progress
 * dialog is shown or retitled during pre-install, unpacking and installing, and dismissed when
 * installation ends or is hidden. Success reloads the game state, removes or resets the stored
 * download record, refreshes the binding and shows a confirmation dialog. Failure shows a dialog
 * chosen by matching text in the first error. Most end dialogs clear
 * InstallerManager.instance.isInstallRunning and start the next queued task on confirm; the MIUI
 * developer-settings dialog in onInstallationFailed clears the flag but does not start the next
 * task.
 */
package app.acc.manager

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.other.bean.DelDownload
import app.dialog.MessageDialog
import app.download.DownloadState
import app.install.flow.InstallerManager
import app.util.ApkUtils
import app.util.DeviceUtils
import app.util.DialogUtil
import app.util.GameFileHelper
import app.util.MiuiUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

class GameInstallManager(val activity: GameAccActivity) :
    InstallerManager.InstallStateCallback() {

    /**
     * Created on first use and then reused, so later calls only change the text of the same
     * dialog.
     */
    private var progressDialog: MessageDialog? = null

    private fun dismissDialog() {
        // Any exception from dismiss is printed and swallowed, so the callback that called this
        // carries on.
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun installSuccess() {
        dismissDialog()
        activity.loadGameState()
        // Callers return early when mGame is null, so the repeated non-null assertions here rely
        // on that check.
        val gameBaseId = activity.mGame!!.gameBaseId
        val versionCode = activity.mGame!!.versionCode
        val filePath = GameFileHelper.getFilePath(
            gameBaseId, versionCode, activity.mGame!!.downloadUrl, activity.mGame!!.location
        )
        // With no resolvable file path, the download record is deleted and mState is cleared, so
        // the binding below receives null.
        if (filePath == null) {
            activity.mState?.let {
                activity.downloadViewModel.deleteDownloadInfo(it.gameBaseId)
            }
            activity.mState = null
        } else {
            val apkFile = File(filePath)
            if (apkFile.exists()) {
                // The APK is still on disk, so a DelDownload event is posted for subscribers and
                // mState is left unchanged.
                EventBus.getDefault().post(DelDownload(activity.mGame!!.gameBaseId, apkFile))
            } else {
                activity.mState?.let {
                    // The APK is gone, so the record is reset to IDLE with zero lengths and
                    // percent and then saved, leaving no stale progress.
                    it.state = DownloadState.IDLE
                    it.fileLength = 0
                    it.downloadedLength = 0
                    it.percent = 0
                    it.formatProgress = null
                    it.formatSpeed = null
                    activity.downloadViewModel.saveDownloadInfo(it)
                }
            }
        }
        activity.binding.setDownloadInfo(activity.mState)
        val hint = activity.getString(R.string.common_install_success)
        DialogUtil.showDialog(
            activity,
            title = null,
            msg = hint,
            btnTxt = activity.getString(com.chinaums.pppay.R.string.confirm),
            isCancelable = false
        ) {
            // The queue advances only when the user confirms, because isCancelable is false and
            // the button is the only way to close the dialog.
            InstallerManager.instance.apply {
                isInstallRunning = false
                startInstallNextTask()
            }
        }
    }

    private fun showInstallDialog(message: String? = null) {
        if (progressDialog == null) {
            progressDialog = MessageDialog(activity)
        }
        // Shows the dialog only if it is not already visible and the activity is not finishing.
        // The text below is still set when the show step is skipped.
        if (progressDialog?.isShowing == false && !activity.isFinishing) {
            try {
                progressDialog?.show()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // A null or empty message falls back to the generic preparing text.
        if (message.isNullOrEmpty()) {
            val preparing = activity.getString(R.string.common_install_preparing)
            progressDialog?.setContentText(preparing)
        } else {
            progressDialog?.setContentText(message)
        }
    }

    override fun onHideInstall() {
        // Clears the running flag without starting the next task.
        InstallerManager.instance.isInstallRunning = false
        dismissDialog()
    }

    override fun onInstallComplete() {
        dismissDialog()
    }

    override fun onInstallSingleApk(apkInstallIntent: Intent) {
        // The progress dialog is shown before the system install intent is launched.
        showInstallDialog(activity.getString(R.string.common_installing))
        activity.apkInstallLauncher.launch(apkInstallIntent)
    }

    override fun onInstallationFailed(gameBaseId: String?, errors: Array<String>) {
        // launchWhenResumed holds the dialogs until the activity is resumed. Only errors[0] is
        // checked, by substring match.
        activity.lifecycleScope.launchWhenResumed {
            dismissDialog()
            if (errors.isNotEmpty() && errors[0].contains("Failed to allocate")) {
                val hint = activity.getString(R.string.common_install_failure)
                val content = activity.getString(R.string.common_release_storage_space)
                DialogUtil.showDialog(
                    activity,
                    title = hint,
                    msg = content,
                    btnTxt = activity.getString(com.chinaums.pppay.R.string.confirm),
                    isCancelable = false
                ) {
                    InstallerManager.instance.apply {
                        isInstallRunning = false
                        startInstallNextTask()
                    }
                }
            } else if (errors.isNotEmpty() && errors[0].contains("Please disable MIUI optimization in developer options")) {
                DialogUtil.showXiaoMiDialog(activity) {
                    InstallerManager.instance.isInstallRunning = false
                    DeviceUtils.openDevelopmentSettings(activity)
                }
            } else if (errors.isNotEmpty()) {
                DialogUtil.showDialog(
                    activity,
                    title = activity.getString(R.string.common_install_failure),
                    msg = errors[0],
                    btnTxt = activity.getString(com.chinaums.pppay.R.string.confirm),
                    isCancelable = false
                ) {
                    InstallerManager.instance.apply {
                        isInstallRunning = false
                        startInstallNextTask()
                    }
                }
            } else {
                // With an empty error array, the queue advances without telling the user.
                InstallerManager.instance.run {
                    isInstallRunning = false
                    startInstallNextTask()
                }
            }
        }
    }

    override fun onInstallationSuccess(gameBaseId: String?, packageName: String?) {
        super.onInstallationSuccess(gameBaseId, packageName)
        activity.lifecycleScope.launchWhenResumed {
            // If mGame is null, nothing is shown and isInstallRunning stays set.
            activity.mGame ?: return@launchWhenResumed
            installSuccess()
        }
    }

    override fun onInstalling() {
        showInstallDialog(activity.getString(R.string.common_installing))
    }

    override fun onPreInstall() {
        showInstallDialog()
    }

    override fun onUnPacking() {
        showInstallDialog(activity.getString(R.string.dl_unpacking))
    }

    /**
     * The activityResult argument is not read. Success is judged by the version code of the
     * package that is now installed.
     */
    fun installActivityResult(activityResult: ActivityResult) {
        activity.lifecycleScope.launch {
            activity.mGame ?: return@launch
            dismissDialog()
            val task = InstallerManager.instance.mInstallingTask
            // Example: task versionCode 120 with installed 118 means failure, while installed 120
            // or higher means success. A non-positive result also means failure, and a null task
            // versionCode only needs a positive installed version.
            val versionCode = ApkUtils.getVersionCodeByPackage(activity, task?.packName)
            // Treat as failed unless the installed version is at least the task's version
            if (task == null || versionCode <= 0 || (task.versionCode != null && (task.versionCode ?: 0) > versionCode)) {
                // The cancel is reported with the game's packName, not the task's.
                InstallerManager.instance.reportInstallCancel(activity.mGame!!.packName)
                if (MiuiUtils.isMiui()) {
                    // Unlike the MIUI dialog in onInstallationFailed, this one advances the queue
                    // when confirmed.
                    DialogUtil.showXiaoMiDialog(activity) {
                        InstallerManager.instance.apply {
                            isInstallRunning = false
                            startInstallNextTask()
                        }
                    }
                } else {
                    val hint = activity.getString(R.string.common_install_failure)
                    DialogUtil.showDialog(
                        activity,
                        title = null,
                        msg = hint,
                        btnTxt = activity.getString(com.chinaums.pppay.R.string.confirm),
                        isCancelable = false
                    ) {
                        InstallerManager.instance.apply {
                            isInstallRunning = false
                            startInstallNextTask()
                        }
                    }
                }
            } else {
                installSuccess()
            }
        }
    }

}
