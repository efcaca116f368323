/*
 * Runs game downloads through one shared instance that keeps each game's state in concurrent maps
 * keyed by gameBaseId. A start request creates or refreshes the DownloadInfo in taskMap and queues
 * a PreDownloadRun on a single-thread executor. That run checks login or the installed-package
 * list, appends a sign parameter to the URL, saves the record and hands a DownloadRun to a
 * two-thread pool, tracking it in backupRunMap and loadMap. Stop and delete set flags on the same
 * shared DownloadInfo, pull queued runnables and cancel the Retrofit call registered through
 * putCall. Stop then saves a paused record, while delete erases the file and the database row.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.constant.app.InstalledAppList
import com.nn.accelerator.overseas.data.db.AppDatabase
import app.data.dao.DownloadDao
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineRepository
import com.nn.accelerator.overseas.ui.other.bean.DownloadError
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean
import com.nn.accelerator.overseas.ui.other.bean.UpdateDownloadEvent
import app.util.FileUtils
import app.util.GameFileHelper
import app.util.LogUtils
import app.util.Md5Helper
import app.util.RandomUtil
import app.widget.ToastUtil
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

/**
 * 下载管理类
 */
class NNDownloadManager private constructor() {
    /**
     * 预下载的任务集合
     * 只受线程池控制的任务集合
     */
    private val preLoadMap = ConcurrentHashMap<String, PreDownloadRun>()
    /**
     * 下载的任务集合
     * 受线程池控制的任务集合
     */
    private val backupRunMap = ConcurrentHashMap<String, DownloadRun>()
    /**
     * 已启动的下载任务集合
     * key: gameBaseId value: DownloadRun
     */
    private val loadMap = ConcurrentHashMap<String, DownloadRun>()
    /**
     * 下载信息集合
     * key: gameBaseId value: DownloadInfo ,此map也可以当做索引，方便判断当前下载状态
     */
    private val taskMap = ConcurrentHashMap<String, DownloadInfo>()
    /**
     * DAO used both on pool threads and directly inside PreDownloadRun.
     */
    private val mDao: DownloadDao
    private val repository: MineRepository
    /**
     * A cached pool gives no ordering between submitted tasks, so two writes for one id queued
     * here may finish in either order.
     */
    private val mExecutor: ExecutorService // 用于数据库和文件操作
    /**
     * One thread, so the startup reset and every PreDownloadRun run one after another in
     * submission order.
     */
    private val mPreExecutor: ExecutorService // 用于预下载
    /**
     * At most two DownloadRun bodies execute at once; the rest wait in the queue, where
     * stopDownload and deleteDownload can still pull them out.
     */
    private val mUserOptionExecutor: ExecutorService // 用于执行下载任务

    /**
     * 请求下载的Call集合，用于取消网络请求
     */
    private val callMap = ConcurrentHashMap<String, Call<*>>()

    init {
        mDao = AppDatabase.getInstance(BaseApplication.context).downloadDao()
        repository = ViewModelFactories.getMineRepository(BaseApplication.context)
        mExecutor = Executors.newCachedThreadPool()
        // 判断下载列表信息的线程池
        mPreExecutor = Executors.newSingleThreadExecutor()
        mUserOptionExecutor = Executors.newFixedThreadPool(2)
        // No task runs yet, so records left waiting or downloading by an earlier process are set
        // back to paused, and an open download list reloads. The single preparing thread does it
        // before it prepares any task.
        mPreExecutor.submit {
            mDao.resetAllDownloadingState()
            BaseApplication.context.sendBroadcast(
                Intent("reset_download_state").setPackage(BaseApplication.context.packageName)
            )
        }
    }

    /**
     * 判断任务是否正在下载
     */
    private fun taskInDownloading(downloadInfo: DownloadInfo): Boolean {
        // WAITING is set inside PreDownloadRun before the run is handed to the pool, so a task
        // counts as active from preparation through downloading; any other state counts as
        // inactive.
        return downloadInfo.state == DownloadState.WAITING || downloadInfo.state == DownloadState.DOWNLOADING
    }

    /**
     * 删除下载
     */
    private fun deleteRecord(downloadInfo: DownloadInfo?) {
        // An id never loaded into taskMap arrives here as null, and then neither the file nor the
        // database row is touched.
        if (null == downloadInfo) {
            return
        }
        // 重置数据
        downloadInfo.state = DownloadState.IDLE
        // The in-memory object is reset and dispatched right away on the caller's thread, while
        // the file and row are removed later on mExecutor, so listeners see IDLE before the disk
        // is cleared.
        downloadInfo.convertError = DownloadError(401)
        downloadInfo.fileLength = 0L
        downloadInfo.downloadedLength = 0L
        downloadInfo.percent = 0
        downloadInfo.formatProgress = null
        downloadInfo.formatSpeed = null
        // 更新状态
        DownloadApi.instance.dispatchDownloadState(downloadInfo)
        // 删除文件和数据库记录，只能放在工作线程做
        mExecutor.submit {
            // 删除文件
            try {
                // A blank path is skipped so that File("") is never deleted, and delete errors are
                // swallowed so that the row deletion below still runs.
                if (!downloadInfo.savedPath.isNullOrBlank()) {
                    val saveFile = File(downloadInfo.savedPath ?: "")
                    if (saveFile.exists()) {
                        saveFile.delete()
                    }
                }
            } catch (e: Exception) {

            }
            // 删除数据库记录
            mDao.deleteRecord(downloadInfo.gameBaseId)
        }
    }


    /**
     * 设置任务为暂停
     */
    private fun setTaskPause(downloadInfo: DownloadInfo?) {
        // Null is ignored. The state is dispatched at once, while the database write happens later
        // on mExecutor.
        if (null != downloadInfo) {
            downloadInfo.state = DownloadState.PAUSE
            // 仅写入数据库
            mExecutor.submit { mDao.insertRecord(downloadInfo) }
            // 更新状态
            DownloadApi.instance.dispatchDownloadState(downloadInfo)
        }
    }

    /**
     * 停止一个任务
     */
    fun stopDownload(gameBaseId: String) {
        // 获取这个任务
        LogUtils.log("taskMap---remove---stopDownload " + taskMap.size)
        // Order matters: canceled is set first so a PreDownloadRun already executing sees it at
        // its checks and returns. Queued runnables are then removed so they never start, the
        // active run gets a stop flag, and finally the record is paused and the network call
        // cancelled. For an unknown id the flag and pause steps do nothing, but the maps are still
        // cleared.
        val downloadInfo = taskMap[gameBaseId]
        LogUtils.log("taskMap---remove---downloadInfo= " + taskMap.size)

        //标记状态 停止
        downloadInfo?.canceled = true
        // Clears any earlier error so the paused record does not show it.
        downloadInfo?.convertError = null
        // 从线程池移除任务
        val preLoadRun: PreDownloadRun? = preLoadMap.remove(gameBaseId)
        if (null != preLoadRun) {
            if (mPreExecutor is ThreadPoolExecutor) {
                mPreExecutor.remove(preLoadRun)
            }
        }
        // 从真正的下载线程池移除
        val downloadRun: DownloadRun? = backupRunMap.remove(gameBaseId)
        if (null != downloadRun) {
            (mUserOptionExecutor as ThreadPoolExecutor).remove(downloadRun)
            // Removing a runnable that has already started has no effect, so the stop flag is
            // passed to it directly as well.
            downloadRun.setStop(true)
        }
        setTaskPause(downloadInfo)
        // 取消网络请求
        val call: Call<*>? = callMap.remove(gameBaseId)
        call?.cancel()
    }

    /**
     * 停止所有的任务
     */
    fun stopDownloadAll() {
        // The ConcurrentHashMap key enumeration is weakly consistent, and stopDownload never
        // removes from taskMap, so every known id is visited once and left in PAUSE.
        val list = taskMap.keys()
        for (downloadId in list) {
            stopDownload(downloadId)
        }
    }

    /**
     * 删除一个任务
     */
    fun deleteDownload(gameBaseId: String) {
        // 获取这个任务
        LogUtils.log("taskMap---remove---deleteDownload " + taskMap.size)
        // Follows the same sequence as stopDownload, but marks the record for deletion and resets
        // it through deleteRecord. The entry stays in taskMap with state IDLE, so a later start
        // reuses the same object.
        val downloadInfo = taskMap[gameBaseId]
        //标记状态 删除
        downloadInfo?.canceled = true
        downloadInfo?.needDeleteRecord = true
        // 从线程池移除任务
        val preLoadRun: PreDownloadRun? = preLoadMap.remove(gameBaseId)
        if (null != preLoadRun) {
            if (mPreExecutor is ThreadPoolExecutor) {
                mPreExecutor.remove(preLoadRun)
            }
        }
        // 从真正的下载线程池移除
        val downloadRun: DownloadRun? = backupRunMap.remove(gameBaseId)
        if (null != downloadRun) {
            (mUserOptionExecutor as ThreadPoolExecutor).remove(downloadRun)
        }
        deleteRecord(downloadInfo)
        // 取消网络请求
        val call: Call<*>? = callMap.remove(gameBaseId)
        call?.cancel()
    }

    /**
     * 判断这个任务是否在下载中
     *
     * @param gameBaseId gameBaseId
     * @return 是否在下载中
     */
    fun isTaskInDownloading(gameBaseId: String): Boolean {
        // False for an id that is not in taskMap; true only for WAITING or DOWNLOADING.
        val downloadInfo = taskMap[gameBaseId]
        return null != downloadInfo && taskInDownloading(downloadInfo)
    }

    /**
     * 当前任务的call集合是否包括此任务
     */
    fun isTaskRunning(gameBaseId: String): Boolean {
        // True from putCall until removeCall, stopDownload or deleteDownload removes the entry,
        // whatever the task state is.
        return callMap.containsKey(gameBaseId)
    }

    /**
     * 预加载游戏
     * @param game
     */
    fun preDownloadTask(game: GameBean) {
        //获取正确的游戏保存地址
        val savePath = GameFileHelper.getFilePath(game.gameBaseId, game.versionCode, game.downloadUrl, game.location)
        // A null path only shows a toast and records nothing. Otherwise the entry is registered
        // like in startDownload, but nothing is queued and fileLength is left as it was.
        if (savePath == null) {
            ToastUtil.show(R.string.dl_store_permission_check)
        } else {
            //本地构建下载缓存
            var downloadInfo = taskMap[game.gameBaseId]
            if (downloadInfo == null) {
                //如果downloadInfo 为空 则创建一个
                downloadInfo = DownloadInfo.createNew(
                    game.gameBaseId, game.name, game.downloadUrl,
                    game.packName, game.versionCode, game.signature, savePath, game.appType
                )
            }
            //刷新缓存
            downloadInfo.downloadUrl = game.downloadUrl
            downloadInfo.versionCode = game.versionCode
            downloadInfo.savedPath = savePath
            //写回本地缓存
            taskMap[game.gameBaseId] = downloadInfo
            LogUtils.log("taskMap---add---" + taskMap.size)
            LogUtils.log("NNDownloadManager preDownloadTask savedPath=$savePath")
            //判断当前是否正在下载
            val isTaskInDownload = taskInDownloading(downloadInfo)
            // An active task is left alone so its live lengths and flags are not overwritten.
            if (!isTaskInDownload) {
                // 走到这里标识当前pack 没有正在进行的任务,恢复数据
                downloadInfo.canceled = false
                downloadInfo.needDeleteRecord = false
                val savedFile = File(downloadInfo.savedPath ?: "")
                if (savedFile.exists()) {
                    // 文件已经存在,读取文件的长度
                    downloadInfo.downloadedLength = savedFile.length()
                } else {
                    // 文件不存在，已下载长度置为0
                    downloadInfo.downloadedLength = 0L
                }
                // The product is computed in Long to avoid overflow on large files; for example 50
                // of 200 bytes gives 5000 / 200 = 25. A zero or unknown length gives 0 instead of
                // dividing by zero.
                downloadInfo.percent = if (downloadInfo.fileLength > 0) {
                    (downloadInfo.downloadedLength * 100 / downloadInfo.fileLength).toInt()
                } else {
                    0
                }
                downloadInfo.formatProgress = null
                downloadInfo.formatSpeed = null
                // 写入数据库，然后通知数据变化
                mExecutor.submit {
                    mDao.insertRecord(downloadInfo)
                    // Posted after the insert on the same worker thread, so subscribers reload
                    // only once the row is saved.
                    EventBus.getDefault().post(UpdateDownloadEvent(true))
                }
            }
        }
    }

    /**
     * 請求的call
     * @param gameBaseId String  游戏ID
     * @param call Call<*>  請求
     */
    fun putCall(gameBaseId: String, call: Call<*>) {
        // Replaces any earlier call for the same id, which then can no longer be cancelled through
        // this map.
        callMap[gameBaseId] = call
    }

    /**
     * 根据gameBaseId 移除
     * @param gameBaseId String  游戏ID
     * @return Call<*>?
     */
    fun removeCall(gameBaseId: String): Call<*>? {
        return callMap.remove(gameBaseId)
    }

    /**
     * Handles a caller-held state that says WAITING or DOWNLOADING while this manager has no
     * active task for the game. Returns true only when it acted; a null state or an active task
     * gives false.
     */
    fun resetDownloadStatus(context: Context, state: DownloadInfo?, game: GameBean): Boolean {
        if ((state?.state == DownloadState.DOWNLOADING || state?.state == DownloadState.WAITING)) {
            // getInstance returns this same shared object.
            if (!NNDownloadManager.getInstance().isTaskInDownloading(game.gameBaseId)) {
                state?.state = DownloadState.PAUSE

                val savePath =
                    GameFileHelper.getFilePath(game.gameBaseId, game.versionCode, game.downloadUrl, game.location)

                // If the saved path equals the path computed now from id, version, URL and
                // location, the partial file is resumed. Any difference, including a null computed
                // path, deletes the download instead.
                if (state?.savedPath == savePath) {
                    LogUtils.log("resetDownloadStatus resumeDownload: ${game.name}")
                    DownloadApi.instance.resumeDownload(context, game.gameBaseId)
                } else {
                    LogUtils.log("resetDownloadStatus startDownload: ${game.name}")
                    DownloadApi.instance.deleteDownload(context, game.gameBaseId)
                }
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Unpacks the bean's state and game into the overload above.
     */
    fun resetDownloadStatus(context: Context, gameDLBean: GameDLBean): Boolean {
        return resetDownloadStatus(context, gameDLBean.state, gameDLBean.game)
    }

    /**
     * 开启一个游戏线程
     *
     * @param game     下载游戏
     * @param listener 监听
     */
    fun startDownload(game: GameBean, listener: GameDownloadListener) {
        // Unlike preDownloadTask, this takes fileLength from the game and queues preparation.
        val savePath =
            GameFileHelper.getFilePath(game.gameBaseId, game.versionCode, game.downloadUrl, game.location)
        if (savePath == null) {
            ToastUtil.show(R.string.dl_store_permission_check)
        } else {
            //获取本地缓存
            var downloadInfo = taskMap[game.gameBaseId]
            if (downloadInfo == null) {
                //为空则创建新的缓存
                downloadInfo = DownloadInfo.createNew(
                    game.gameBaseId, game.name, game.downloadUrl,
                    game.packName, game.versionCode, game.signature, savePath, game.appType
                )
            }
            //刷新当前缓存
            downloadInfo.downloadUrl = game.downloadUrl
            downloadInfo.versionCode = game.versionCode
            downloadInfo.savedPath = savePath
            downloadInfo.fileLength = game.fileLength
            //同步回本地集合
            taskMap[game.gameBaseId] = downloadInfo
            LogUtils.log("taskMap---add---" + taskMap.size)
            LogUtils.log("NNDownloadManager startDownload savedPath=$savePath")
            // A game already WAITING or DOWNLOADING is ignored, so repeated taps do not queue a
            // second task.
            if (!taskInDownloading(downloadInfo)) {
                // 走到这里标识当前pack 没有正在进行的任务,恢复数据
                downloadInfo.canceled = false
                downloadInfo.needDeleteRecord = false
                val savedFile = File(downloadInfo.savedPath ?: "")
                if (savedFile.exists()) {
                    // 文件已经存在,读取文件的长度
                    downloadInfo.downloadedLength = savedFile.length()
                } else {
                    // 文件不存在，已下载长度置为0
                    downloadInfo.downloadedLength = 0L
                }
              downloadInfo.percent = if (downloadInfo.fileLength > 0) {
                    (downloadInfo.downloadedLength * 100 / downloadInfo.fileLength).toInt()
                } else {
                    0
                }
                downloadInfo.formatProgress = null
                downloadInfo.formatSpeed = null
                // 等待状态
                val preLoadRun =  PreDownloadRun( downloadInfo,listener)
                preLoadMap[downloadInfo.gameBaseId] = preLoadRun
                mPreExecutor.execute(preLoadRun)
            }
        }
    }

    /**
     * 下载准备类
     */
    inner class PreDownloadRun(private val downloadInfo: DownloadInfo, private val listener: GameDownloadListener) : Runnable {
        /**
         * Holds the class lock for the whole preparation, including the database write.
         */
        override fun run() {
            synchronized(NNDownloadManager::class) {
                // Continues if the user is logged in or the package is in the installed list;
                // otherwise it shows a toast and drops the task.
                if ((repository.isLogin() || downloadInfo.packageName in InstalledAppList.getPackageNames())) {
                    // The first cancel check, made before the record is changed.
                    if (downloadInfo.canceled) {
                        preLoadMap.remove(downloadInfo.gameBaseId)
                        return
                    }
                    //需要判断两次 第一次是准备
                    if (downloadInfo.downloadUrl.isNullOrBlank()) {
                        downloadInfo.state = DownloadState.FAIL
                        downloadInfo.convertError = DownloadError(101)
                    } else {
                        // The result feeds the signature; an empty result fails with
                        // DownloadError(102).
                        val filename = FileUtils.getPathAndParam(downloadInfo.downloadUrl)
                        if (!TextUtils.isEmpty(filename)) {
                            downloadInfo.state = DownloadState.WAITING
                            // The hash input joins filename, Unix seconds, a 24-character random
                            // string, "0" and the salt with dashes; the appended value is
                            // timestamp-rand-0-hash.
                            val timestamp = System.currentTimeMillis() / 1000
                            val rand = RandomUtil.randomString(24)
                            val md5hash = Md5Helper.md5Short32(
                                filename + "-" + timestamp + "-" +
                                        rand + "-0-YOUR_SIGN_SALT"
                            )
                            // Uses & when the URL already has a query, otherwise ?. The signed URL
                            // overwrites downloadUrl on the shared object, which startDownload
                            // resets from the game before the next preparation, so signatures do
                            // not pile up.
                            if (downloadInfo.downloadUrl?.contains("?") == true) {
                                downloadInfo.downloadUrl = downloadInfo.downloadUrl + "&sign=" + timestamp + "-" +
                                        rand + "-0-" + md5hash
                            } else {
                                downloadInfo.downloadUrl = downloadInfo.downloadUrl + "?sign=" + timestamp + "-" +
                                        rand + "-0-" + md5hash
                            }
                            LogUtils.log(
                                "filename=$filename-timestamp=$timestamp-rand=$rand-md5hash=$md5hash"
                            )
                            LogUtils.log(
                                "PreDownloadRun versionCode=" + downloadInfo.versionCode +
                                        ", downloadUrl=" + downloadInfo.downloadUrl
                            )
                        } else {
                            downloadInfo.state = DownloadState.FAIL
                            downloadInfo.convertError = DownloadError(102)
                        }
                    }
                    // A failed write is only printed, and dispatching still goes ahead.
                    try {
                        // 写入数据库
                        mDao.insertRecord(downloadInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // 同步数据
                    DownloadApi.instance.dispatchDownloadState(downloadInfo)
                    //如果当前数据异常，退出
                    if (downloadInfo.state == DownloadState.FAIL) {
                        // A failed preparation is reported to the listener and never reaches the
                        // pool.
                        listener.onFail.invoke(downloadInfo)
                        preLoadMap.remove(downloadInfo.gameBaseId)
                        return
                    }
                    //如果当前任务是取消状态，应该清空此任务
                    LogUtils.log("PreDownloadRun downloadInfo.canceled=" + downloadInfo.canceled)

                    // The second cancel check catches a stop or delete that arrived during the
                    // write and dispatch above.
                    if (downloadInfo.canceled) {
                        preLoadMap.remove(downloadInfo.gameBaseId)
                        return
                    }
                    // 如果当前任务正在下载中,则不需要重复点击
                    val isRunning = loadMap[downloadInfo.gameBaseId]?.isStopped() ?: true
                    LogUtils.log("PreDownloadRun backupRunMap.isStopped=" + isRunning)
                    if (!isRunning) {
                        preLoadMap.remove(downloadInfo.gameBaseId)
                        return
                    }
                    // 开启下载线程
                    val downloadRun = DownloadRun( downloadInfo, mDao, backupRunMap,listener)
                    backupRunMap[downloadInfo.gameBaseId] = downloadRun
                    loadMap[downloadInfo.gameBaseId] = downloadRun

                    // 开始走下载线程
                    mUserOptionExecutor.execute(downloadRun)
                    //删除本地缓存
                    preLoadMap.remove(downloadInfo.gameBaseId)
                } else {
                    // Reached when the user is neither logged in nor has the package installed.
                    LogUtils.log("用户没有登录不予下载")
                    preLoadMap.remove(downloadInfo.gameBaseId)
                    ToastUtil.show(R.string.pls_login)
                }
            }
        }
    }

    companion object {
        @Volatile
        private var instance: NNDownloadManager? = null

        @JvmStatic
        fun getInstance(): NNDownloadManager {
            // Double-checked locking; @Volatile makes the fully built instance visible to other
            // threads before they skip the lock.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = NNDownloadManager()
                    }
                }
            }
            return instance!!
        }
    }

}
