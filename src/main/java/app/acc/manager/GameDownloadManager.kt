/*
 * Drives download and install for the game shown in GameAccActivity. Taps go through
 * downloadOptByState, which pauses, resumes, starts or installs based on the current DownloadInfo,
 * while dispatchDownloadState takes download callbacks, copies them into the activity's binding
 * and reacts to finish, fail and pause. Starting may detour through PermissionActivity for storage
 * access, and installing may detour through the unknown-sources settings screen; the activity's
 * launchers hand those results back to storagePermission and installPermission. Games waiting on
 * install permission sit in pendingInstallGames until that result arrives.
 */
package app.acc.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.download.DownloadApi
import app.download.DownloadState
import app.install.flow.InstallerManager
import app.util.ApkUtils
import app.util.DeviceUtils
import app.util.DialogUtil
import app.util.FileUtils
import app.widget.ToastUtil
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.other.activity.PermissionActivity
import kotlinx.coroutines.launch

class GameDownloadManager(
    val activity: GameAccActivity,
) {

    /**
     * Null means no install-permission request is pending; a non-null list, even an empty one,
     * means the dialog was already shown and queued games are installed or dropped in
     * installPermission.
     */
    private var pendingInstallGames: MutableList<GameBean>? = null


    /**
     * 执行下载逻辑
     */
    private fun requestGameDownload() {
        activity.mGame?.let {
            // Uses the activity's current game, so nothing starts if mGame is null.
            DownloadApi.instance.startDownload(activity, it.gameBaseId)
        }

    }

    private fun install(bean: GameBean) {
        // Low space only shows a toast; the task is still handed to the installer.
        if (!FileUtils.checkSDMemorySpace(bean.state?.savedPath)) {
            ToastUtil.show(activity.getString(R.string.common_remain_memory_deficiency))
        }
        InstallerManager.instance.addTask(bean)
    }

    private fun checkStoragePermission() {
        // With permission already held the download starts at once; otherwise the result comes
        // back through storagePermission.
        if (PermissionActivity.hasAllPermissions(activity, PermissionActivity.externalStoragePermission)) {
            requestGameDownload()
        } else {
            activity.storagePermissionLauncher.launch(
                Intent(activity, PermissionActivity::class.java)
                    .putExtra(
                        "PERMISSION_CODE",
                        PermissionActivity.CODE_EXTERNAL_STORAGE,
                    )
            )
        }
    }

    private fun startDownloadTask() {
        activity.lifecycleScope.launch {
            // A game with location 2 skips the tip dialog and goes straight to the permission
            // check; any other location shows the dialog first, and its download button leads to
            // the same check.
            if (activity.mGame?.location == 2) {
                checkStoragePermission()
            } else {
                DialogUtil.showDownloadTipDialog(activity, activity.mGame!!
                    , feedback = {
                        activity.feedBack()
                    }, download = {
                        checkStoragePermission()
                    })
            }
        }

    }

    /**
     * 下载管理的回调
     */
    fun dispatchDownloadState(downloadInfo: DownloadInfo?,isRecent:Boolean) {
        if (activity.mGame == null) return
        // Callbacks for a different game are dropped, so only the displayed game updates the
        // screen.
        if (downloadInfo?.gameBaseId != activity.mGame?.gameBaseId) return
        activity.mState = downloadInfo
        activity.binding.downloadInfo = activity.mState
        // The binding is refreshed on every matching callback, but dialogs and installs only fire
        // when isRecent is true.
        if (isRecent && downloadInfo != null) {
            when (downloadInfo.state) {
                DownloadState.FINISH -> {
                    activity.lifecycleScope.launch {
                        activity.mGame?.state = downloadInfo
                        // The MD5 check runs in a coroutine; on a match the install is held back
                        // until the activity is resumed.
                        if (!FileUtils.checkoutFileMD5(activity.mGame?.md5, downloadInfo)) {
                            ToastUtil.show(activity.getString(R.string.common_md5_check_failed))
                        } else {
                            activity.lifecycleScope.launchWhenResumed {
                                installGame(activity.mGame!!)
                            }
                        }
                    }
                }

                DownloadState.FAIL -> {
                    val convertError = downloadInfo.convertError
                    // Code 301 shows the message carried by the error, code 200 asks the user to
                    // check the network, and any other failure shows the generic message unless
                    // the download was canceled.
                    if (convertError?.code == 301) {
                        val tips = convertError.msg ?: ""
                        DialogUtil.showDialog(
                            activity,
                            activity.getString(R.string.common_download_failure),
                            tips
                        )
                    } else if (convertError?.code == 200) {
                        DialogUtil.showDialog(
                            activity,
                            activity.getString(R.string.common_download_failure),
                            activity.getString(R.string.common_check_network)
                        )
                    } else if (!downloadInfo.canceled) {
                        DialogUtil.showDialog(
                            activity,
                            activity.getString(R.string.common_download_failure),
                            activity.getString(R.string.dl_download_failure_pls_call_nn, "")
                        )
                    }
                }

                DownloadState.PAUSE -> {
                    val convertError = downloadInfo.convertError
                    // Pauses carrying code 200 or 201 explain why; a pause with any other code
                    // shows nothing.
                    if (convertError?.code == 200) {
                        DialogUtil.showDialog(
                            activity,
                            activity.getString(R.string.common_download_failure),
                            activity.getString(R.string.common_check_network)
                        )
                    } else if (convertError?.code == 201) {
                        DialogUtil.showDialog(
                            activity,
                            activity.getString(R.string.common_download_failure),
                            activity.getString(R.string.common_dnl_source_limited)
                        )
                    }
                }

                else -> {
                }
            }
        }
    }

    fun downloadOptByState(state: DownloadInfo?, update: Boolean = false) {
        // Without login the user is sent to the login page and the tap does nothing else, whatever
        // the state.
        if (!activity.mineViewModel.isLogin()) {
            ApkUtils.gotoLoginPage(activity)
        } else {
            // The tap toggles by state: DOWNLOADING or WAITING pauses, PAUSE resumes, FINISH
            // installs, and FAIL, a null state or any other state starts over through
            // startDownloadTask.
            when (state?.state) {
                DownloadState.FINISH -> {
                    // Stored on the game first so the MD5 check and the install can read the saved
                    // file through bean.state.
                    activity.mGame?.state = state
                    activity.lifecycleScope.launch {
                        if (!FileUtils.checkoutFileMD5(activity.mGame?.md5, state)) {
                            ToastUtil.show(activity.getString(R.string.common_md5_check_failed))
                        } else {
                            activity.lifecycleScope.launchWhenResumed {
                                installGame(activity.mGame!!)
                            }
                        }
                    }
                }

                DownloadState.WAITING,DownloadState.DOWNLOADING -> {
                    DownloadApi.instance.pauseDownload(activity, activity.mGame!!.gameBaseId)
                }

                DownloadState.PAUSE -> {
                    DownloadApi.instance.resumeDownload(activity, activity.mGame!!.gameBaseId)
                }

                DownloadState.FAIL -> {
                    startDownloadTask()
                }
                else -> {
                    startDownloadTask()
                }
            }
        }
    }

    fun installGame(game: GameBean) {
        // From Android 8.0, installing needs the per-app unknown-sources permission, so without it
        // the game is queued instead of installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && !activity.packageManager.canRequestPackageInstalls()
        ) {
            // app没有未知应用的安装权限
            if (pendingInstallGames == null) {
                pendingInstallGames = ArrayList()
                // 顶部可以整一个提示，也可以弹框提示
                DialogUtil.showDialog(
                    activity,
                    null,
                    activity.getString(R.string.common_install_need_permission),
                    btnTxt = activity.getString(R.string.common_goto_setting),
                    isCancelable = false,
                ) {
                    val packageURI =
                        Uri.parse("package:" + activity.packageName)
                    val intent = Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI
                    )
                    // The settings screen's result is delivered to installPermission.
                    activity.installPermissionLauncher.launch(intent)
                }
            }
            pendingInstallGames?.add(game)
        } else {
            install(game)
        }
    }

    fun installPermission(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Each queued game is installed in queue order.
            pendingInstallGames?.forEach { g ->
                install(g)
            }
            // Resetting to null in both branches lets the next installGame show the dialog again.
            pendingInstallGames = null
        } else {
            pendingInstallGames?.clear()
            pendingInstallGames = null
        }
    }

    fun storagePermission(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Granted access starts the download of the activity's current game.
            requestGameDownload()
        } else {
            val tips = activity.getString(R.string.common_no_sd_permission)
            DialogUtil.showSingleButtonDialog(
                activity,
                null,
                tips,
                null,
                true
            ) {
                // Only the confirming button opens the app's settings page; dismissing leaves the
                // download unstarted.
                if (it) {
                    DeviceUtils.openAppSettings(activity)
                }
            }
        }
    }
}
