/*
 * Decides what a download-entry badge shows from the stored download records. It drives four
 * views: an animated Lottie icon, a static icon, a count text and a dot. Each suspend method loads
 * every record through DownloadTaskViewModel.loadAllRecord on Dispatchers.IO, then switches to
 * Dispatchers.Main to tally the records by DownloadState and set the views. A package counts as
 * not installed when ApkUtils.getVersionCodeByPackage returns 0 or less. Once records exist, a
 * true "forbid_download" preference read through SPUtils hides all four views, whatever the
 * tallies are.
 */
package app.acc.manager

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.download.DownloadState
import app.util.ApkUtils
import app.util.SPUtils
import app.vm.download.DownloadTaskViewModel
import com.airbnb.lottie.LottieAnimationView
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Has no fields, so the three methods share no state between calls. Each must be called from a
 * coroutine, since each suspends twice: once to load and once to update the views.
 */
class ApkDownloadInfoStatus {
    /**
     * Tallies the other tasks from the stored records and takes the current task's state from
     * downloadInfo. The badge then follows the state passed in, even when the stored record for
     * that task is stale.
     */
    suspend fun dispatcherDownloadEvent(
        context: Context,
        downloadInfo: DownloadInfo?,
        downloadViewModel: DownloadTaskViewModel,
        ivDownload: LottieAnimationView,
        ivDownloadStatic: ImageView,
        tvDownloadCount: TextView,
        tvDownloadDot: View
    ) {
        // The loaded list may be null; it is read through orEmpty() below, so null behaves like an
        // empty list.
        val allRecord = withContext(Dispatchers.IO) {
            downloadViewModel.loadAllRecord()
        }
        withContext(Dispatchers.Main) {
            val records = allRecord.orEmpty()
            if (records.isEmpty()) {
                // With no records, this method still sets the views, unlike the other two methods,
                // which return without touching them. The forbid flag hides everything, and
                // otherwise only the static icon stays visible.
                val forbidDownload = SPUtils.get("forbid_download", false)
                if (forbidDownload) {
                    ivDownload.visibility = View.GONE
                    ivDownloadStatic.visibility = View.GONE
                    tvDownloadDot.visibility = View.GONE
                    tvDownloadCount.visibility = View.GONE
                    return@withContext
                }
                ivDownload.visibility = View.GONE
                ivDownloadStatic.visibility = View.VISIBLE
                tvDownloadCount.visibility = View.GONE
                tvDownloadDot.visibility = View.GONE
                return@withContext
            }
            // 条件1： 小于99的数量  条件2 ： 下载中就可以显示旋转的，条件3： 完成的未安装就可以显示小点
            var downloadCount = 0
            var pauseOrFailCount = 0
            // 当前任务不属于下面列出的状态时（如已完成），默认显示小点
            var needInstallCount = 1
            records.forEach {
                // Records with the same gameBaseId as downloadInfo are skipped here, because that
                // task is counted once from downloadInfo in the when below.
                if (it.gameBaseId != downloadInfo?.gameBaseId.orEmpty()) {
                    //过滤自己
                    if (it.state == DownloadState.DOWNLOADING || it.state == DownloadState.WAITING) {
                        downloadCount += 1
                    }

                    if (it.state == DownloadState.PAUSE || it.state == DownloadState.FAIL) {
                        pauseOrFailCount += 1
                    }

                    // An idle record whose package is not installed still needs action, so it is
                    // counted with the paused and failed ones.
                    if (it.state == DownloadState.IDLE) {
                        val versionCode =
                            ApkUtils.getVersionCodeByPackage(context, it.packageName)
                        if (versionCode <= 0) {
                            pauseOrFailCount++
                        }
                    }
                }
            }
            // FINISH, any other state, or a null downloadInfo falls to the empty else branch. That
            // leaves needInstallCount at its starting 1, so the dot can still show. The IDLE case
            // here counts the task without checking whether its package is installed.
            when (downloadInfo?.state) {
                DownloadState.DOWNLOADING, DownloadState.WAITING -> {
                    downloadCount += 1
                    needInstallCount = 0
                }

                DownloadState.PAUSE, DownloadState.FAIL, DownloadState.IDLE -> {
                    pauseOrFailCount += 1
                    needInstallCount = 0
                }

                else -> {

                }
            }
            // The flag is read after counting, so a true value throws away the tallies and hides
            // all four views.
            val forbidDownload = SPUtils.get("forbid_download", false)
            if (forbidDownload) {
                ivDownload.visibility = View.GONE
                ivDownloadStatic.visibility = View.GONE
                tvDownloadDot.visibility = View.GONE
                tvDownloadCount.visibility = View.GONE
                return@withContext
            }
            // Example: 2 downloading and 1 paused give the animated icon and the text "3". A total
            // of 120 is written as "99".
            if (downloadCount + pauseOrFailCount > 0) {
                if (downloadCount > 0) {
                    ivDownload.visibility = View.VISIBLE
                    ivDownloadStatic.visibility = View.GONE
                } else {
                    ivDownload.visibility = View.GONE
                    ivDownloadStatic.visibility = View.VISIBLE
                }
                tvDownloadCount.text =
                    if (downloadCount + pauseOrFailCount > 99) "99" else "${downloadCount + pauseOrFailCount}"
                tvDownloadCount.visibility = View.VISIBLE
                tvDownloadDot.visibility = View.GONE
            } else {
                ivDownload.visibility = View.GONE
                ivDownloadStatic.visibility = View.VISIBLE
                // This second pass runs only when nothing is active, paused or failed. It adds
                // finished records from other tasks whose package is not yet installed. This
                // comparison does not use orEmpty(), unlike the first loop.
                records.forEach {
                    if (it.gameBaseId != downloadInfo?.gameBaseId && it.state == DownloadState.FINISH) {
                        val versionCode =
                            ApkUtils.getVersionCodeByPackage(context, it.packageName)
                        if (versionCode <= 0) {
                            needInstallCount++
                        }
                    }
                }
                // This branch is reached only when downloadInfo added nothing to the counts, so
                // needInstallCount still holds at least its starting 1 here.
                if (needInstallCount > 0) {
                    tvDownloadCount.visibility = View.GONE
                    tvDownloadDot.visibility = View.VISIBLE
                } else {
                    tvDownloadCount.visibility = View.GONE
                    tvDownloadDot.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Counts every record with no per-task exclusion. It returns on an empty list without changing
     * any view and without reading the forbid flag.
     */
    suspend fun dispatcherInstallEvent(
        context: Context,
        downloadViewModel: DownloadTaskViewModel,
        ivDownload: LottieAnimationView,
        ivDownloadStatic: ImageView,
        tvDownloadCount: TextView,
        tvDownloadDot: View
    ) {
        val allRecord = withContext(Dispatchers.IO) {
            downloadViewModel.loadAllRecord()
        }
        withContext(Dispatchers.Main) {
            val records = allRecord.orEmpty()
            if (records.isEmpty()) {
                return@withContext
            }
            // 条件1： 小于99的数量  条件2 ： 下载中就可以显示旋转的，条件3： 完成的未安装就可以显示小点
            var downloadCount = 0
            var pauseOrFailCount = 0
            var needInstallCount = 0
            records.forEach {
                when (it.state) {
                    DownloadState.DOWNLOADING, DownloadState.WAITING -> {
                        downloadCount += 1
                    }

                    DownloadState.PAUSE, DownloadState.FAIL -> {
                        pauseOrFailCount += 1
                    }

                    // A finished download whose package is missing is waiting to be installed. It
                    // feeds only the dot, never the number.
                    DownloadState.FINISH -> {
                        val versionCode =
                            ApkUtils.getVersionCodeByPackage(context, it.packageName)
                        if (versionCode <= 0) {
                            needInstallCount++
                        }
                    }
                    // As in dispatcherDownloadEvent, an idle record with an uninstalled package is
                    // counted as paused or failed.
                    DownloadState.IDLE -> {
                        val versionCode =
                            ApkUtils.getVersionCodeByPackage(context, it.packageName)
                        if (versionCode <= 0) {
                            pauseOrFailCount++
                        }
                    }
                    else -> {

                    }
                }
            }
            val forbidDownload = SPUtils.get("forbid_download", false)
            if (forbidDownload) {
                ivDownload.visibility = View.GONE
                ivDownloadStatic.visibility = View.GONE
                tvDownloadDot.visibility = View.GONE
                tvDownloadCount.visibility = View.GONE
                return@withContext
            }
            // When nothing is downloading, the static icon is shown instead of the animated one.
            if (downloadCount > 0) {
                ivDownload.visibility = View.VISIBLE
                ivDownloadStatic.visibility = View.GONE
            } else {
                ivDownload.visibility = View.GONE
                ivDownloadStatic.visibility = View.VISIBLE
            }
            // Totals above 99 show "···". The other two methods write "99" instead. Example: 80
            // downloading and 25 failed give 105, which shows "···".
            if (downloadCount + pauseOrFailCount > 99) {
                tvDownloadCount.text = "···"
                tvDownloadCount.visibility = View.VISIBLE
                tvDownloadDot.visibility = View.GONE
            } else if (downloadCount + pauseOrFailCount > 0) {
                tvDownloadCount.text = "${downloadCount + pauseOrFailCount}"
                tvDownloadCount.visibility = View.VISIBLE
                tvDownloadDot.visibility = View.GONE
            } else if (needInstallCount > 0) {
                // downloadCount is 0 in this branch, so this restates the icon state already set
                // above.
                ivDownload.visibility = View.GONE
                ivDownloadStatic.visibility = View.VISIBLE
                tvDownloadCount.visibility = View.GONE
                tvDownloadDot.visibility = View.VISIBLE
            } else {
                ivDownload.visibility = View.GONE
                ivDownloadStatic.visibility = View.VISIBLE
                tvDownloadCount.visibility = View.GONE
                tvDownloadDot.visibility = View.GONE
            }
        }
    }

    /**
     * Folds active, paused, failed and uninstalled-idle records into one counter. A separate
     * isDownload flag picks the animated icon whenever any record is downloading or waiting. Like
     * dispatcherInstallEvent, it returns on an empty list without changing any view.
     */
    suspend fun getDownloadInfo(
        context: Context,
        downloadViewModel: DownloadTaskViewModel,
        ivDownload: LottieAnimationView,
        ivDownloadStatic: ImageView,
        tvDownloadCount: TextView,
        tvDownloadDot: View
    ) {
        val allRecord = withContext(Dispatchers.IO) {
            downloadViewModel.loadAllRecord()
        }
        withContext(Dispatchers.Main) {
            val records = allRecord.orEmpty()
            if (records.isEmpty()) {
                return@withContext
            }
            // 条件1： 大于99的数量  条件2 ： 下载中就可以显示旋转的，条件3： 完成的未安装就可以显示小点
            var downloadCount = 0
            var isDownload = false
            var needInstallCount = 0
            records.forEach {
                when (it.state) {
                    DownloadState.DOWNLOADING, DownloadState.WAITING -> {
                        downloadCount += 1
                        isDownload = true
                    }

                    // Paused and failed records raise the number but leave isDownload false, so
                    // they show the static icon with a count.
                    DownloadState.PAUSE, DownloadState.FAIL -> {
                        downloadCount += 1
                    }

                    DownloadState.FINISH -> {
                        if (ApkUtils.getVersionCodeByPackage(context, it.packageName) <= 0) {
                            needInstallCount++
                        }
                    }
                    DownloadState.IDLE -> {
                        if (ApkUtils.getVersionCodeByPackage(context, it.packageName) <= 0) {
                            downloadCount++
                        }
                    }

                    else -> {

                    }
                }
            }
            val forbidDownload = SPUtils.get("forbid_download", false)
            if (forbidDownload) {
                ivDownload.visibility = View.GONE
                ivDownloadStatic.visibility = View.GONE
                tvDownloadDot.visibility = View.GONE
                tvDownloadCount.visibility = View.GONE
                return@withContext
            }
            // isDownload matches downloadCount > 0 in dispatcherInstallEvent, because only
            // DOWNLOADING and WAITING set it.
            if (isDownload) {
                ivDownload.visibility = View.VISIBLE
                ivDownloadStatic.visibility = View.GONE
            } else {
                ivDownload.visibility = View.GONE
                ivDownloadStatic.visibility = View.VISIBLE
            }
            // The count is capped for display. Example: 150 pending records show "99", and 7 show
            // "7".
            if (downloadCount > 99) {
                tvDownloadCount.visibility = View.VISIBLE
                tvDownloadCount.text = "99"
                tvDownloadDot.visibility = View.GONE
            } else if (downloadCount > 0) {
                tvDownloadCount.visibility = View.VISIBLE
                tvDownloadCount.text = downloadCount.toString()
                tvDownloadDot.visibility = View.GONE
            } else if (needInstallCount > 0) {
                tvDownloadCount.visibility = View.GONE
                tvDownloadDot.visibility = View.VISIBLE
            } else {
                tvDownloadCount.visibility = View.GONE
                tvDownloadDot.visibility = View.GONE
            }
        }
    }

}
