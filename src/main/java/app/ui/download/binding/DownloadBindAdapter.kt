/*
 * Data-binding adapters that set the button state, status text and speed text of a game's download
 * row. Each one checks the installed version code of the game's package, read through ApkUtils,
 * against the game's versionCode. That tells it whether the game is current, outdated or not
 * installed, and it then picks a look from the DownloadState. bindAccGameState also reads the
 * view's accStatus and the "forbid_download" preference, which turns every download action into a
 * plain accelerate or not-installed button. The adapters keep no state, so data binding can call
 * them in any order whenever a bound value changes.
 */
package app.ui.download.binding

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.download.DownloadState
import app.util.ApkUtils
import app.util.SPUtils
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean
import com.nn.accelerator.overseas.widget.NNDownloadProgressView2
import com.nn.accelerator.overseas.widget.NNDownloadProgressView3

object DownloadBindAdapter {

    /**
     * 设置进度条，或普通按钮
     * @param downloadView NNDownloadProgressView3
     * @param game GameBean?
     * @param info DownloadInfo?
     */
    @JvmStatic
    @BindingAdapter("bindAccGame", "bindAccDownload")
    fun bindAccGameState(
        downloadView: NNDownloadProgressView3, game: GameBean?, info: DownloadInfo?
    ) {
        // The accelerator status is checked first, so while a request is pending or acceleration
        // is running, the button ignores the game and the download record, even when game is null.
        when {
            downloadView.accStatus == NNDownloadProgressView3.AcceleratorStatus.REQUESTING -> {
                downloadView.setString(R.string.common_game_starting_acc)
                    .setStringColor(R.color.common_20C5CE)
                    .setProgress(0).setProgressColor(R.color.common_8FE2E6)
                    .setParentForeground(R.drawable.common_bg_trans_stroke_8fe2e6)
            }
            downloadView.accStatus == NNDownloadProgressView3.AcceleratorStatus.ACCELERATING -> {
                downloadView.setString(R.string.common_game_stop_acc)
                    .setStringColor(R.color.common_EF2C4D).setProgress(0)
                    .setProgressColor(R.color.transparent)
                    .setParentForeground(R.drawable.common_bg_trans_stroke_fabac9)
            }
            // A null game or location 3 ends at the plain accelerate button before any package
            // lookup, which lets the else branch below use game without null checks.
            game == null || game.location == 3 -> {
                downloadView.setString(R.string.common_start_accelerate)
                    .setStringColor(R.color.common_808080).setProgress(0)
                    .setProgressColor(R.color.transparent)
                    .setParentForeground(R.drawable.common_bg_trans_stroke_d8d8d8)
            }
            else -> {
                // The preference counts as false when it was never stored, so downloads stay
                // allowed by default.
                val forbidDownload = SPUtils.get("forbid_download", false)
                val context = downloadView.context
                // The code below reads a result above 0 as installed, and 0 or less as not
                // installed.
                val versionCode = ApkUtils.getVersionCodeByPackage(context, game.packName)
                val infoState = info?.state
                if (versionCode > 0) {
                    // A null server versionCode counts as 0, so any installed copy is current. For
                    // example, installed 15 and server 15 gives accelerate, while installed 12 and
                    // server 15 goes on to the update states.
                    if (versionCode >= (game.versionCode ?: 0)) {
                        downloadView.setString(R.string.common_start_accelerate).setStringColor(R.color.common_808080)
                            .setProgress(0).setProgressColor(R.color.transparent)
                            .setParentForeground(R.drawable.common_bg_trans_stroke_d8d8d8)
                    } else {
                        // A finished file with the same version code as the server shows install.
                        // A FINISH record with another version code also shows install, through
                        // the when below.
                        if (info?.versionCode == game.versionCode
                            && infoState == DownloadState.FINISH
                        ) {
                            downloadView.setString(R.string.common_install).setStringColor(R.color.white)
                                .setProgress(100).setProgressColor(R.color.common_FD9100)
                                .setParentForeground(R.drawable.common_bg_trans_stroke_fd9100)
                        } else {
                            // When info is null, infoState is null and falls to the else branch,
                            // which shows accelerate.
                            when (infoState) {
                                DownloadState.FINISH -> {
                                    downloadView.setString(R.string.common_install)
                                        .setStringColor(R.color.white).setProgress(100)
                                        .setProgressColor(R.color.common_FD9100)
                                        .setParentForeground(R.drawable.common_bg_trans_stroke_fd9100)
                                }
                                DownloadState.PAUSE -> {
                                    // With downloads forbidden, a paused update is hidden behind
                                    // the accelerate button instead of offering to continue.
                                    if (forbidDownload) {
                                        downloadView.setString(R.string.common_start_accelerate).setStringColor(R.color.common_808080)
                                            .setProgress(0).setProgressColor(R.color.transparent)
                                            .setParentForeground(R.drawable.common_bg_trans_stroke_d8d8d8)
                                    } else {
                                        // infoState can only be PAUSE when info is not null, so
                                        // info!! does not throw here. The bar shows the saved
                                        // percent.
                                        downloadView.setString(R.string.common_continue_text).setStringColor(R.color.common_20C5CE)
                                            .setProgress(info!!.percent).setProgressColor(R.color.common_8FE2E6)
                                            .setParentForeground(R.drawable.common_bg_trans_stroke_8fe2e6)
                                    }
                                }
                                // Queued and running downloads share one look, a progress label
                                // with the bar at the task's percent.
                                DownloadState.WAITING,
                                DownloadState.DOWNLOADING -> {
                                    if (forbidDownload) {
                                        downloadView.setString(R.string.common_start_accelerate).setStringColor(R.color.common_808080)
                                            .setProgress(0).setProgressColor(R.color.transparent)
                                            .setParentForeground(R.drawable.common_bg_trans_stroke_d8d8d8)
                                    } else {
                                        downloadView.setString(R.string.dl_game_progress).setStringColor(R.color.common_20C5CE)
                                            .setProgress(info!!.percent).setProgressColor(R.color.common_8FE2E6)
                                            .setParentForeground(R.drawable.common_bg_trans_stroke_8fe2e6)
                                    }
                                }
                                // A failed update shows the update label in gray at zero progress.
                                DownloadState.FAIL -> {
                                    if (forbidDownload) {
                                        downloadView.setString(R.string.common_start_accelerate).setStringColor(R.color.common_808080)
                                            .setProgress(0).setProgressColor(R.color.transparent)
                                            .setParentForeground(R.drawable.common_bg_trans_stroke_d8d8d8)
                                    } else {
                                        downloadView.setString(R.string.dl_update).setStringColor(R.color.common_808080)
                                            .setProgress(0).setProgressColor(R.color.transparent)
                                            .setParentForeground(R.drawable.common_bg_trans_stroke_d8d8d8)
                                    }
                                }

                                else -> {
                                    // A null state, or any state not listed above, falls back to
                                    // the accelerate button.
                                    downloadView.setString(R.string.common_start_accelerate).setStringColor(R.color.common_808080)
                                        .setProgress(0).setProgressColor(R.color.transparent)
                                        .setParentForeground(R.drawable.common_bg_trans_stroke_d8d8d8)
                                }
                            }
                        }
                    }
                } else {
                    // Game not installed and downloads forbidden: no download state is shown at
                    // all.
                    if (forbidDownload) {
                        // Only the default channel offers accelerate for a game that is not
                        // installed. Other channels label it as not installed.
                        if (BaseApplication.channel == BaseApplication.defaultChannel) {
                            downloadView.setString(R.string.common_start_accelerate).setStringColor(R.color.common_808080)
                                .setProgress(0).setProgressColor(R.color.transparent)
                                .setParentForeground(R.drawable.common_bg_trans_stroke_d8d8d8)
                        } else {
                            downloadView.setString(R.string.dl_not_installed).setStringColor(R.color.common_808080)
                                .setProgress(0).setProgressColor(R.color.transparent)
                                .setParentForeground(R.drawable.common_bg_trans_stroke_d8d8d8)
                        }
                    } else {
                        // Same mapping as for an outdated game, except that FAIL is not listed and
                        // ends in the download-game branch.
                        when (infoState) {
                            DownloadState.FINISH -> {
                                downloadView.setString(R.string.common_install).setStringColor(R.color.white)
                                    .setProgress(100).setProgressColor(R.color.common_FD9100)
                                    .setParentForeground(R.drawable.common_bg_trans_stroke_fd9100)
                            }
                            // As with an outdated game, info is not null whenever its state is
                            // PAUSE.
                            DownloadState.PAUSE -> {
                                downloadView.setString(R.string.common_continue_text).setStringColor(R.color.common_20C5CE)
                                    .setProgress(info!!.percent).setProgressColor(R.color.common_8FE2E6)
                                    .setParentForeground(R.drawable.common_bg_trans_stroke_8fe2e6)
                            }
                            DownloadState.WAITING,
                            DownloadState.DOWNLOADING -> {
                                downloadView.setString(R.string.dl_game_progress).setStringColor(R.color.common_20C5CE)
                                    .setProgress(info!!.percent).setProgressColor(R.color.common_8FE2E6)
                                    .setParentForeground(R.drawable.common_bg_trans_stroke_8fe2e6)
                            }

                            else -> {
                                // A missing record, a failed task or any other state offers a
                                // fresh download with an empty bar.
                                downloadView.setString(R.string.dl_download_game).setStringColor(R.color.common_20C5CE)
                                    .setProgress(0).setProgressColor(R.color.common_8FE2E6)
                                    .setParentForeground(R.drawable.common_bg_trans_stroke_8fe2e6)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置下载进度
     * @param downloadView NNDownloadProgressView2
     * @param bean GameDLBean?
     */
    @JvmStatic
    @BindingAdapter("bindDownloadState")
    fun bindDownloadState(
        downloadView: NNDownloadProgressView2, bean: GameDLBean?
    ) {
        // The colors are resolved from the view's context on every call, which keeps them in step
        // with the current theme resources.
        val whiteColor = ContextCompat.getColor(downloadView.context, R.color.white)
        val backgroundColor = ContextCompat.getColor(downloadView.context, R.color.common_BBEEF0)
        val foregroundColor = ContextCompat.getColor(downloadView.context, R.color.common_20C5CE)
        // Without a bean the bar is drawn full in the background and foreground colors, with empty
        // white text.
        if (bean == null) {
            downloadView.setText("")
                .setBgColor(backgroundColor).setForegroundColor(foregroundColor)
                .setTextColor(whiteColor).setProgress(100).refresh()
        } else {
            // The view takes its look from the bean. refresh is called after the setters in both
            // branches.
            downloadView.setGameDlBean(bean).refresh()
        }
    }

    /**
     * 显示下载状态
     * @param downSize TextView
     * @param bean GameDLBean?
     */
    @JvmStatic
    @BindingAdapter("bindGameDownSize")
    fun bindGameDownSize(downSize: TextView, bean: GameDLBean?) {
        // A null bean leaves the text as it was.
        if (bean != null) {
            // The progress text comes from bean.game.state. When it is null or blank, the text
            // falls back to the downloading string.
            val state = bean.game.state?.formatProgress
            var sizeStr = if (state.isNullOrBlank()) downSize.context.getString(R.string.dl_downloading) else state
            val context = downSize.context
            val versionCode = ApkUtils.getVersionCodeByPackage(context, bean.game.packName)
            // Not installed, or installed below the server version, shows the download state. For
            // example, installed 3 with server 5 reaches the when, and installed 5 gives
            // install_finished.
            if (versionCode <= 0 || versionCode < (bean.game.versionCode ?: 0)) {
                // This label is chosen from bean.state, while the progress text above and the
                // speed adapter read bean.game.state.
                sizeStr = when (bean.state?.state) {
                    DownloadState.WAITING -> {
                        downSize.context.getString(R.string.dl_waiting)
                    }
                    DownloadState.FAIL -> {
                        downSize.context.getString(R.string.dl_task_idle)
                    }
                    DownloadState.PAUSE -> {
                        downSize.context.getString(R.string.dl_paused)
                    }
                    DownloadState.FINISH -> {
                        downSize.context.getString(R.string.download_finished)
                    }
                    // Only an active download keeps the progress text worked out above.
                    DownloadState.DOWNLOADING -> sizeStr
                    else -> {
                        // A null state shows the same idle text as a failed task.
                        downSize.context.getString(R.string.dl_task_idle)
                    }
                }
            } else {
                // A current install wins over any download state.
                sizeStr = downSize.context.getString(R.string.install_finished)
            }
            downSize.text = sizeStr
        }
    }

    /**
     * 下载速度
     * @param downSpeed TextView
     * @param bean GameDLBean?
     */
    @JvmStatic
    @BindingAdapter("bindGameDownSpeed")
    fun bindGameDownSpeed(downSpeed: TextView, bean: GameDLBean?) {
        // The text is set to null, which clears it, in every case that returns early.
        var speed: String? = null
        val downState = bean?.game?.state
        // A null bean or a game with no state clears the speed.
        if (downState == null) {
            downSpeed.text = speed
            return
        }
        // A blank speed string is treated as no speed.
        val formatSpeed = if (downState.formatSpeed.isNullOrBlank()) null else downState.formatSpeed
        val context = downSpeed.context
        // downState is not null only when bean is not null, so bean!! does not throw here.
        val versionCode = ApkUtils.getVersionCodeByPackage(context, bean!!.game.packName)
        // 已安装最新版本时不显示速度
        if (versionCode > 0 && versionCode >= (bean.game.versionCode ?: 0)) {
            downSpeed.text = speed
            return
        }
        // Speed shows only while the task in bean.game.state is waiting or downloading. Paused,
        // failed and finished tasks clear it.
        speed = when (downState.state) {
            DownloadState.WAITING, DownloadState.DOWNLOADING -> formatSpeed
            else -> null
        }
        downSpeed.text = speed
    }
}
