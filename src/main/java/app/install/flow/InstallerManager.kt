/*
 * Queues game packages for installation and takes each one through its install path, reporting
 * progress to the most recently registered callback. addTask skips games already queued or
 * installing (matched by gameBaseId) and starts work when the manager is idle.
 * dispatchInstallEvent checks the saved file. A lone .apk goes to the callback as a view intent.
 * An apks, zip, xapk or apkm archive first has its OBB data and APK files extracted on the IO
 * dispatcher. Multi-APK sets go through FlexSaiPackageInstaller sessions, whose outcomes come back
 * through onSessionStateChanged, since this class registers as the session observer when it is
 * built. On Flyme a failed session starts timed polling of the installed version before failure is
 * reported.
 */
package app.install.flow

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.coroutine.dispatcher.AppDispatchers
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.bean.GameListUpdate
import com.nn.accelerator.overseas.ui.acc.bean.LocalGameUpdateParam
import com.nn.accelerator.overseas.ui.other.bean.InstallEvent
import app.acc.state.AcceleratorState
import app.file.util.ApkFileNames
import com.nn.accelerator.overseas.ui.other.install.file.StorageUtils
import com.nn.accelerator.overseas.ui.other.install.file.createApksCacheDir
import com.nn.accelerator.overseas.ui.other.install.file.getMobileAndroidObbDir
import com.nn.accelerator.overseas.ui.other.install.model.ApkSource
import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionParams
import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionState
import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionStatus
import com.nn.accelerator.overseas.ui.other.install.zip.ZipExtractor
import app.util.ApkUtils
import app.util.LogUtils
import app.util.MiuiUtils
import app.util.SystemProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Singleton reached through the companion's lazy instance, so exactly one observer is registered
 * with the installer.
 */
class InstallerManager private constructor() : SaiPiSessionObserver {

    //安装器
    private var mInstaller: FlexSaiPackageInstaller =
        FlexSaiPackageInstaller.getInstance(BaseApplication.context)

    /**
     * MainScope runs on the main dispatcher, so callback calls launched here (unzip progress,
     * Flyme results) reach listeners on the main thread.
     */
    private val scope = MainScope()

    /**
     * Computed once in init from the build display id; it selects the polling path for failed
     * sessions in onSessionStateChanged.
     */
    private val isFlymeOS: Boolean

    //安装队列
    private val taskQueue = ConcurrentLinkedQueue<GameBean>()
    //安装队列 映射
    private val taskMap = LinkedHashMap<String/*gameBaseId*/, GameBean>()

    //是否正在执行安装
    var isInstallRunning: Boolean = false

    //正在安装的task
    var mInstallingTask: GameBean? = null

    /**
     * Only the element at index mInstallStateCallbackSize - 1 ever receives events, so the
     * callback added last is the active listener and earlier ones stay dormant until it is
     * removed.
     */
    private val mInstallStateCallbackList = ArrayList<InstallStateCallback>()
    /**
     * Mirrors the list size: incremented and decremented together with add and remove, and clamped
     * at zero.
     */
    private var mInstallStateCallbackSize = 0

    /**
     * Set by installPackages to SINGLE_APK or MULTI_APK; setPackageInstalled ignores notices while
     * it is SINGLE_APK.
     */
    var mInstallType = SINGLE_APK

    init {
        // Computed before registering as observer, so isFlymeOS is already set when any session
        // state arrives.
        isFlymeOS = checkIsFlyme()
        mInstaller.registerSessionObserver(this@InstallerManager)
    }

    /**
     * Listener for install progress; every hook except onInstallSingleApk has a default, so a
     * subclass only has to launch the view intent.
     */
    abstract class InstallStateCallback {
        /**
         * 取消安装
         */
        open fun onHideInstall() {}

        /**
         * 安装成功
         */
        open fun onInstallationSuccess(gameBaseId: String?, packageName: String?) {
            // Default success handling posts nothing for a null or empty package name; otherwise
            // it broadcasts the name with flag 1, both as AcceleratorState's "game_list_update"
            // event and as a GameListUpdate on EventBus.
            packageName ?: return

            if (packageName.isEmpty()) {
                return
            }

            AcceleratorState.getInstance().postEvent("game_list_update", LocalGameUpdateParam(packageName, 1))
            EventBus.getDefault().post(
                GameListUpdate(
                    LocalGameUpdateParam(packageName, 1)
                )
            )
        }

        /**
         * 安装失败
         */
        open fun onInstallationFailed(gameBaseId: String?, errors: Array<String>) {}

        /**
         * 准备安装
         */
        open fun onPreInstall() {}

        /**
         * 解压中
         */
        open fun onUnPacking() {}

        /**
         * 正在安装
         */
        open fun onInstalling() {}

        /**
         * 安装完成
         */
        open fun onInstallComplete() {}

        /**
         * 安装单个Apk
         */
        abstract fun onInstallSingleApk(apkInstallIntent: Intent)
    }


    /**
     * Registering a callback also drops every pending task and its map entry. This runs under the
     * same monitor as addTask and startInstallNextTask. A callback already in the list is not
     * added twice.
     */
    fun setCallback(callback: InstallStateCallback) {
        synchronized(this@InstallerManager) {
            taskQueue.clear()
            taskMap.clear()
            if (!containsCallback(callback)) {
                mInstallStateCallbackList.add(callback)
                ++mInstallStateCallbackSize
                LogUtils.logWithTag("-----", "setCallback size=$mInstallStateCallbackSize")
            }
        }
    }

    private fun containsCallback(callback: InstallStateCallback): Boolean {
        return mInstallStateCallbackList.contains(callback)
    }

    /**
     * After removal the previously added callback becomes the active one; removing an unknown
     * callback leaves the count unchanged.
     */
    fun removeCallback(callback: InstallStateCallback) {
        synchronized(this@InstallerManager) {
            if (mInstallStateCallbackList.remove(callback)) {
                --mInstallStateCallbackSize
                if (mInstallStateCallbackSize < 0) {
                    mInstallStateCallbackSize = 0
                }
                LogUtils.logWithTag("-----", "removeCallback size=$mInstallStateCallbackSize")
            }
        }
    }

    /**
     * Ignores games without a saved path or base id. Idle is measured before the offer, so only a
     * call that finds an empty queue and nothing running starts work. A game already queued or
     * installing is not queued again, but its map entry is replaced: a second addTask for id "7"
     * with a new savedPath updates taskMap["7"], while the queue keeps the first object.
     */
    @Synchronized
    fun addTask(game: GameBean) {
        if (game.state?.savedPath.isNullOrEmpty() || game.gameBaseId.isEmpty()
        ) {
            return
        }
        val idle = isIdle()

        if (taskQueue.none { it.gameBaseId == game.gameBaseId } && !(isInstallRunning && mInstallingTask?.gameBaseId == game.gameBaseId)) {
            taskQueue.offer(game)
        }
        taskMap.put(game.gameBaseId, game)
        if (idle) {
            startInstallNextTask()
        }
    }

    /**
     * Idle means no queued task and no install in progress.
     */
    private fun isIdle(): Boolean {
        LogUtils.logWithTag(
            "InstallManager",
            "taskQueue.isEmpty()=${taskQueue.isEmpty()}, isInstallRunning=$isInstallRunning"
        )
        return taskQueue.isEmpty() && !isInstallRunning
    }

    /**
     * Does nothing while an install runs. An empty queue ends the batch: the map is cleared and
     * the active callback gets onInstallComplete.
     */
    @Synchronized
    fun startInstallNextTask() {
        LogUtils.log("startInstallNextTask...")
        if (isInstallRunning) {
            return
        }
        val task = taskQueue.poll()
        if (task == null) {
            taskMap.clear()
            mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallComplete()
            return
        }
        dispatchInstallEvent(task)
    }

    /**
     * A task arriving while another runs goes back to the tail of the queue. Otherwise the active
     * callback gets onPreInstall, and the task becomes mInstallingTask before the file is checked,
     * so a missing file is reported against this task's id.
     */
    private fun dispatchInstallEvent(task: GameBean) {
        LogUtils.log("dispatchInstallEvent isInstallRunning=$isInstallRunning")
        if (isInstallRunning) {
            taskQueue.offer(task)
            return
        }
        LogUtils.log("dispatchInstallEvent,callback is set = ${mInstallStateCallbackList[mInstallStateCallbackSize - 1] != null}")
        mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onPreInstall()
        isInstallRunning = true
        mInstallingTask = task
        // An absent savedPath becomes File(""), which fails the exists check below.
        val target = File(task.state?.savedPath ?: "")
        if (!target.exists()) {
            mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallationFailed(
                mInstallingTask?.gameBaseId,
                arrayOf(BaseApplication.context.getString(R.string.installer_file_not_found))
            )
            return
        }
        // The extension, compared in lower case, decides the path. "Game.XAPK" gives "xapk" and is
        // unpacked, "game.apk" installs directly, and anything else, including no extension, is
        // reported as unsupported.
        val ext = ApkFileNames.getExtension(target.name)
        val str = ext?.lowercase(Locale.getDefault())
        LogUtils.logWithTag("Install", "extension=$str")
        if (!(str == "apks" || str == "zip" || str == "xapk" || str == "apkm")) {
            if (str == "apk") {
                mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstalling()
                installPackages(listOf(target))
            } else {
                mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallationFailed(
                    mInstallingTask?.gameBaseId,
                    arrayOf(BaseApplication.context.getString(R.string.installer_not_support))
                )
            }
        } else {
            // Extraction runs in a coroutine on the main scope. unzipFile itself switches to the
            // IO dispatcher, so the callback calls here run on the main thread.
            scope.launch {
                mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onUnPacking()

                // The cache directory is named after the archive without its extension. If it
                // can't be created, result stays null and falls through to the unzip-failed
                // branch.
                val cacheDir = createApksCacheDir(BaseApplication.context, target.nameWithoutExtension)
                val result = cacheDir?.let {
                    unzipFile(
                        target, File(getMobileAndroidObbDir()),
                        it
                    )
                }
                if (result == 1) {
                    //解压成功
                    mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstalling()
                    // Every file in the cache dir is installed; if extraction left exactly one,
                    // installPackages takes the single-APK intent path.
                    val apks = cacheDir?.listFiles() ?: return@launch
                    installPackages(apks.asList())
                } else if (result == -1) {
                    mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallationFailed(
                        mInstallingTask?.gameBaseId,
                        arrayOf("Failed to allocate")
                    )
                } else {
                    mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallationFailed(
                        mInstallingTask?.gameBaseId,
                        arrayOf(BaseApplication.context.getString(R.string.installer_unzip_fail))
                    )
                }
            }
        }
    }

    /**
     * One file goes to the system package installer through a view intent built here and started
     * by the callback. Two or more go through an installer session, whose result arrives later in
     * onSessionStateChanged.
     */
    private fun installPackages(apkFiles: List<File>) {
        if (1 == apkFiles.size) {
            mInstallType = SINGLE_APK
            val apkFile = apkFiles[0]
            val intent = Intent(Intent.ACTION_VIEW)
            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                    BaseApplication.context,
                    BaseApplication.context.getString(R.string.fileProvider),
                    apkFile
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            } else {
                uri = Uri.fromFile(apkFile)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            }
            // If the callback throws while starting the intent, listeners get onHideInstall and
            // one retry follows with FLAG_ACTIVITY_NEW_TASK, which starting an activity outside an
            // activity context requires. A second failure only hides the install UI.
            try {
                mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallSingleApk(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onHideInstall()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallSingleApk(intent)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onHideInstall()
                }
            }
        } else {
            mInstallType = MULTI_APK

            // Source files are kept after the install.
            val sources: ApkSource = ApkSourceBuilder(BaseApplication.context)
                .setApkFiles(apkFiles)
                .setDeleteSourceAfterInstall(false)
                .build()
            // Mode 1 is used when StorageUtils reports available storage. Otherwise the mode stays
            // 0 and listeners get onHideInstall, but the session is still created and queued. An
            // exception from the storage check also leaves mode 0, without the hide call.
            var installMode = 0
            try {
                if (StorageUtils.isStorageAvailable()) {
                    installMode = 1
                } else {
                    mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onHideInstall()
                }
            } catch (_: Exception) {
            }
            val sessionParams = SaiPiSessionParams(sources)
            val session =
                mInstaller.createInstallationSession(installMode, sessionParams)
            mInstaller.enqueueSession(session)
        }
    }

    /**
     * Result: 1 on success, -1 when out of space, 0 on any other failure.
     */
    private suspend fun unzipFile(
        srcFile: File,
        androidObbDir: File,
        apkFileDir: File
    ): Int {
        LogUtils.logWithTag("Install", "unzipFile")
        var statusCode = 0
        // Makes two passes over the same archive on the IO dispatcher. First, entries under
        // "Android/obb" go to the OBB dir with that prefix removed, and any error there is only
        // logged. Then entries ending in ".apk" go to the APK dir. Only the second pass decides
        // the status code.
        withContext(Dispatchers.IO) {
            try {
                try {
                    ZipExtractor.unzip(srcFile, androidObbDir) {
                        it.stripPrefix("Android/obb")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ZipExtractor.unzip(srcFile, apkFileDir) {
                    it.matchSuffix(".apk")
                }
                statusCode = 1
            } catch (e: Exception) {
                e.printStackTrace()
                // Low storage is recognised only by this text in the exception message; any other
                // error yields 0.
                statusCode = if (e.localizedMessage?.contains("Failed to allocate") == true) {
                    -1
                } else {
                    0
                }
            }
        }
        return statusCode
    }

    /**
     * On Flyme a failed session may still end in an installed package:
     * poll the installed state every 3 seconds and report failure after 4 misses.
     */
    private fun waitFlymeInstall(gameBaseId: String?, packageName: String?, errors: Array<String>) {
        // Looks up the task by id in taskMap to get its package name and expected version. With no
        // entry, both are null and every check below reports not installed.
        val task = taskMap[gameBaseId]
        val timer = Timer()
        var count = 0
        // The first check runs 1 second after the failure, then every 3 seconds. With four misses,
        // failure is reported about 10 seconds in (checks at 1, 4, 7 and 10 s).
        timer.schedule(object : TimerTask() {
            var job: Job? = null
            override fun run() {
                // Each tick cancels the previous tick's check if it is still running, so slow
                // checks don't pile up.
                job?.cancel()
                job = scope.launch(AppDispatchers.ioDispatcher) {
                    if (isApkInstalled(task?.packName, task?.versionCode)) {
                        // Listener calls hop back to the main scope, while the timer is cancelled
                        // directly from the IO coroutine.
                        scope.launch {
                            reportInstallSuccess(packageName, gameBaseId)
                            mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallationSuccess(
                                gameBaseId,
                                packageName
                            )
                        }
                        timer.cancel()
                    } else {
                        if (++count >= 4) {
                            scope.launch {
                                reportInstallUnknown(packageName)
                                mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallationFailed(
                                    gameBaseId,
                                    errors
                                )
                            }
                            timer.cancel()
                        }
                    }
                }

            }

        }, 1000, 3000)
    }

    /**
     * Only final success and failure states act; any other status maps to 0 and is ignored.
     */
    override fun onSessionStateChanged(state: SaiPiSessionState?) {
        if (state == null) return
        val sessionStatus = state.status() ?: return

        val status = when (sessionStatus) {
            SaiPiSessionStatus.INSTALLATION_SUCCEED -> 1
            SaiPiSessionStatus.INSTALLATION_FAILED -> 2
            else -> 0
        }
        if (status == 1) {
            // Success counts only when the session's package matches the task being installed. A
            // match clears mInstallingTask, and the success callback is skipped when no callback
            // is registered.
            if (mInstallingTask != null && mInstallingTask?.packName == state.packageName()) {
                val packName = state.packageName()
                val gameBaseId = mInstallingTask?.gameBaseId
                reportInstallSuccess(packName, gameBaseId)
                val lastIdx = mInstallStateCallbackSize
                if (lastIdx > 0) {
                    mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallationSuccess(
                        mInstallingTask?.gameBaseId,
                        state.packageName()
                    )
                }
                mInstallingTask = null
            }
        } else if (status == 2) {
            LogUtils.log("short error: " + state.shortError())
            LogUtils.log("full error: " + state.fullError())
            // Low storage is detected from either "Failed to allocate" in the short error or
            // INSTALL_FAILED_INSUFFICIENT_STORAGE (case-insensitive) in the full error. It is
            // reported with that marker first and skips the Flyme and MIUI handling.
            var lowStorage = false
            val shortError = state.shortError()
            if (shortError?.contains("Failed to allocate") == true) {
                lowStorage = true
            }

            if (lowStorage || state.fullError()
                    ?.contains("INSTALL_FAILED_INSUFFICIENT_STORAGE", true) == true
            ) {
                mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallationFailed(
                    mInstallingTask?.gameBaseId,
                    arrayOf("Failed to allocate", state.fullError() ?: "")
                )
                return
            }

            // On Flyme the failure is not reported yet: waitFlymeInstall polls whether the task's
            // version got installed and reports success, or these errors, later.
            if (isFlymeOS) {
                waitFlymeInstall(
                    mInstallingTask?.gameBaseId,
                    state.packageName(),
                    arrayOf(state.shortError() ?: "", state.fullError() ?: "")
                )
            } else {
                // An aborted install counts as a user cancel. The exception is MIUI with MIUI
                // optimization on, where the short error is replaced with a hint to turn it off;
                // that replaced text then reaches listeners below.
                if (state.fullError()
                        ?.contains("INSTALL_FAILED_ABORTED", true) == true
                ) {
                    if (MiuiUtils.isMIUI()) {
                        if (MiuiUtils.isMIUIOptimization()) {
                            state.setShortError("Please disable MIUI optimization in developer options")
                        } else {
                            reportInstallCancel(state.packageName())
                        }
                    } else {
                        reportInstallCancel(state.packageName())
                    }
                } else {
                    // The same MIUI hint replaces the short error when it equals the
                    // installer_error_lidl_rom string or the full error mentions
                    // INSTALL_FAILED_INTERNAL_ERROR. All other cases are reported as failures with
                    // the full error.
                    if ((BaseApplication.context
                            .getString(R.string.installer_error_lidl_rom) == state.shortError())
                        || state.fullError()
                            ?.contains("INSTALL_FAILED_INTERNAL_ERROR") == true
                    ) {
                        if (MiuiUtils.isMIUI()) {
                            if (MiuiUtils.isMIUIOptimization()) {
                                state.setShortError("Please disable MIUI optimization in developer options")
                            } else {
                                reportInstallFailure(
                                    state.packageName(),
                                    state.fullError() ?: ""
                                )
                            }
                        } else {
                            reportInstallFailure(
                                state.packageName(),
                                state.fullError() ?: ""
                            )
                        }
                    } else {
                        reportInstallFailure(
                            state.packageName(),
                            state.fullError() ?: ""
                        )
                    }
                }
                // Reached for every non-Flyme failure that isn't low storage, so cancels and
                // failures alike end in onInstallationFailed with the short and full error.
                mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallationFailed(
                    mInstallingTask?.gameBaseId,
                    arrayOf(state.shortError() ?: "", state.fullError() ?: "")
                )
            }

        }
    }

    /**
     * Runs on the IO dispatcher and returns true only when a target version is given and equals
     * the version code ApkUtils finds for the package. A null or empty name gives false without a
     * lookup. For example, installed 120 with target 120 gives true, and target null gives false.
     */
    suspend fun isApkInstalled(pkgName: String?, targetVersionCode: Long?): Boolean {
        return withContext(Dispatchers.IO) {
            LogUtils.log("isApkInstalled ---->packageName=$pkgName")
            if (pkgName.isNullOrEmpty()) {
                return@withContext false
            }
            val version =
                ApkUtils.getVersionCodeByPackage(BaseApplication.context, pkgName)
            var st = if (targetVersionCode == null) {
                version > 0
            } else {
                version == targetVersionCode
            }
            st = targetVersionCode != null && version == targetVersionCode
            return@withContext st
        }
    }

    /**
     * Handles an outside notice that a package got installed. It is honoured only for multi-APK
     * installs of the current task, and it mirrors the success branch of onSessionStateChanged,
     * including clearing mInstallingTask.
     */
    fun setPackageInstalled(packName: String) {
        if (mInstallingTask != null && mInstallingTask?.packName == packName && mInstallType != SINGLE_APK) {
            reportInstallSuccess(packName, mInstallingTask?.gameBaseId)
            if (mInstallStateCallbackSize > 0) {
                mInstallStateCallbackList[mInstallStateCallbackSize - 1]?.onInstallationSuccess(
                    mInstallingTask?.gameBaseId,
                    packName
                )
            }
            mInstallingTask = null
        }
    }

    /**
     * report
     */
    fun reportInstallResult(
        result: String,
        errMsg: String,
        packageName: String?,
        gameName: String?,
        gameId: String?,
        versionCode: Long?,
        signature: String?
    ) {
    }

    fun reportInstallUnknown(packageName: String?) {}

    fun reportInstallFailure(packageName: String?, fullError: String) {}

    /**
     * Posts an InstallEvent keyed by gameBaseId; the package name is not used, and a null id posts
     * nothing.
     */
    fun reportInstallSuccess(packageName: String?, gameBaseId: String?) {
        if (gameBaseId != null) {
            EventBus.getDefault().post(InstallEvent(gameBaseId))
        }
    }


    fun reportInstallCancel(packageName: String?) {}

    companion object {
        const val SINGLE_APK = 1
        const val MULTI_APK = 2

        /**
         * Created on first access; the lazy initialisation is synchronized, so concurrent first
         * calls share one instance.
         */
        val instance: InstallerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { InstallerManager() }

    }

    /**
     * Flyme is detected by "flyme" anywhere in ro.build.display.id, in any case; a null property
     * read counts as not Flyme.
     */
    private fun checkIsFlyme(): Boolean {
        val fullName =
            SystemProperties.get("ro.build.display.id", "") ?: return false
        return fullName.lowercase(Locale.ROOT).contains("flyme")
    }

    /**
     * With prefix "Android/obb", the entry "Android/obb/com.game/main.obb" gives
     * "/com.game/main.obb", keeping the leading slash, and "lib/x.so" gives null.
     */
    private fun String.stripPrefix(prefix: String) =
        if (this.startsWith(prefix)) this.substring(prefix.length) else null

    /**
     * With ".apk", "base.apk" and "split_config.arm64_v8a.apk" are returned unchanged and
     * "main.obb" gives null; the match is case-sensitive.
     */
    private fun String.matchSuffix(suffix: String) = if (this.endsWith(suffix)) this else null
}
