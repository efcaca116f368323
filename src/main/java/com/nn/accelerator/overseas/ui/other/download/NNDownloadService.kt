/*
 * Runs game downloads in the background and mirrors each running download as an ongoing
 * notification with a custom layout. Commands arrive as intents sent by start(). handleActions
 * decodes them on a main-thread coroutine scope and routes them to start, pause, resume, delete,
 * stop-all or pre-download calls on NNDownloadManager. Each started game gets a
 * GameDownloadListener that is kept across pauses; its progress and end callbacks hop back to the
 * main thread to redraw or remove that game's notification. Notification state lives in
 * gameNotifyMap and pendingNotifyIds, both keyed by gameBaseId, and an EventBus NotifyEvent
 * recolors every live notification for dark or light mode.
 */
package com.nn.accelerator.overseas.ui.other.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.db.table.LogInfo
import app.data.net.RetrofitProvider
import app.download.GameDownloadListener
import app.download.NNDownloadManager
import app.game.repository.GameRepository
import com.nn.accelerator.overseas.ui.other.bean.NotificationPack
import com.nn.accelerator.overseas.ui.other.bean.NotifyEvent
import app.util.DeviceUtils
import app.util.LogFeedbackManager
import app.util.LogType
import app.util.LogUtils
import app.widget.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.annotation.SuppressLint
import java.util.concurrent.ConcurrentHashMap

class NNDownloadService : Service() {

    /**
     * Filled lazily by getGameRepository. It stays null while creation keeps failing, so every
     * later lookup tries again.
     */
    private var downloadManager: GameRepository? = null

    companion object {
        /**
         * Request code for the single content PendingIntent built in initData; every download
         * notification shares that one intent.
         */
        const val PENDING_START_ACTIVITY = 50002

        /**
         * action must be one of the KEY strings matched in handleActions. Per-game actions also
         * need gameBaseId to parse as an Int, because it later becomes the notification id.
         * startService can throw, for example the IllegalStateException Android 8+ raises when a
         * background app starts a service; that is only printed and the command is dropped.
         */
        fun start(context: Context, action: String, gameBaseId: String) {
            try {
                Intent(context, NNDownloadService::class.java).apply {
                    putExtra("KEY", action)
                    putExtra("GAME_BASE_ID", gameBaseId)
                    context.startService(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var notificationManager: NotificationManager? = null
    /**
     * Main-dispatcher scope for all command handling and notification work. It is cancelled in
     * onDestroy, which also abandons any icon load still in flight.
     */
    private val scope = MainScope()

    /**
     * Live notifications by gameBaseId. An entry is added only after showNotification's icon load
     * finishes, and updateNotification ignores ids that are missing here.
     */
    private val gameNotifyMap = mutableMapOf<String, NotificationPack>()
    /**
     * Games whose notification may still be posted once the icon loads; main thread only.
     */
    private val pendingNotifyIds = mutableSetOf<String>()
    /**
     * One listener per gameBaseId, reused by startDownload after a pause so that resuming doesn't
     * register a second one; only cancelAll clears it.
     */
    private val downloadListeners = ConcurrentHashMap<String, GameDownloadListener>()
    /**
     * Both are set by initData in onCreate, before any command can run.
     */
    private lateinit var contentPendingIntent: PendingIntent
    private lateinit var channelId: String

    override fun onCreate() {
        super.onCreate()
        // initData must run before any notification is built, because notifications need the
        // channel id and the content intent.
        initData()
        EventBus.getDefault().register(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops NotifyEvent delivery and removes every posted notification and listener. It then
        // cancels the scope, so coroutines launched afterwards by download callbacks never run.
        EventBus.getDefault().unregister(this)
        cancelAll()
        scope.cancel()
    }

    /**
     * Each command runs in its own main-thread coroutine, so two commands can interleave at
     * suspension points such as repository loads. START_NOT_STICKY keeps the system from
     * recreating the service after it is killed unless start intents are still pending.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch {
            handleActions(intent)
        }
        return START_NOT_STICKY
    }

    private suspend fun handleActions(intent: Intent?) {
        // An intent without a KEY, or with an unknown KEY, does nothing. Every per-game action
        // also returns silently when GAME_BASE_ID is missing.
        if (intent == null) return
        val run: String = intent.getStringExtra("KEY") ?: return
        when (run) {
            "START_DOWNLOAD" -> {
                val gameBaseId = intent.getStringExtra("GAME_BASE_ID") ?: return
                // The result is ignored, and this call runs even when the game then can't be
                // loaded.
                getGameRepository()?.userLabel(gameBaseId = gameBaseId)
                // A null repository and an unknown id both end in the not-found toast.
                val gameBean = getGameRepository()?.loadGameBeanById(gameBaseId)
                if (gameBean == null) {
                    ToastUtil.show(R.string.dl_game_not_found_cancel)
                } else {
                    startDownload(gameBean)
                }
            }
            "DELETE_DOWNLOAD" -> {
                val gameBaseId = intent.getStringExtra("GAME_BASE_ID") ?: return
                deleteDownload(gameBaseId)
            }
            "PAUSE_DOWNLOAD" -> {
                val gameBaseId = intent.getStringExtra("GAME_BASE_ID") ?: return
                pauseDownload(gameBaseId)
            }
            "CONTINUE_DOWNLOAD" -> {
                val gameBaseId = intent.getStringExtra("GAME_BASE_ID") ?: return
                val gameBean = getGameRepository()?.loadGameBeanById(gameBaseId)
                // The stored DownloadInfo's fileLength is copied onto the freshly loaded bean, so
                // the resumed task starts with the length recorded for the earlier run. With no
                // stored info, the bean keeps its own value.
                val info = getGameRepository()?.loadDownloadInfoById(gameBaseId)
                if (gameBean == null) {
                    ToastUtil.show(R.string.dl_game_not_found_restore)
                } else {
                    info?.let {
                        gameBean.fileLength = it.fileLength
                    }
                    // Resuming goes through the same startDownload path and reuses the listener
                    // kept since the pause.
                    resumeDownload(gameBean)
                }
            }
            "STOP_DOWNLOAD_ALL" -> {
                stopDownloadAll()
            }
            "PRE_DOWNLOAD" -> {
                val gameBaseId = intent.getStringExtra("GAME_BASE_ID") ?: return
                val gameBean = getGameRepository()?.loadGameBeanById(gameBaseId)
                // Unlike START_DOWNLOAD, a missing game here is silent, and no listener or
                // notification is set up.
                if (gameBean != null) {
                    preDownload(gameBean)
                }
            }

        }
    }

    private fun preDownload(game: GameBean) {
        synchronized(this) {
            val downloadUrl = game.downloadUrl
            if (downloadUrl.isNullOrBlank()) {
                return
            }
            if (downloadListeners.containsKey(game.gameBaseId)
                && NNDownloadManager.getInstance().isTaskInDownloading(game.gameBaseId)) {
                return
            }
            NNDownloadManager.getInstance().preDownloadTask(game)
        }
    }

    /**
     * A download is skipped only when a listener exists and the manager also reports the task as
     * running. A listener left over from a pause therefore doesn't block a resume. The network
     * check only warns and never stops the download.
     */
    @Synchronized
    private fun startDownload(game: GameBean) {
        //没有下载地址
        val downloadUrl = game.downloadUrl
        if (downloadUrl.isNullOrBlank()) {
            ToastUtil.show(R.string.dl_game_url_not_found)
            saveGameDownloadLog(game, "由于游戏资源限制，请先自行下载")
            return
        }
        //已经在下载了
        if (downloadListeners.containsKey(game.gameBaseId) && NNDownloadManager.getInstance().isTaskInDownloading(game.gameBaseId)) {
            ToastUtil.show(getString(R.string.dl_game_downloading_already, game.name))
            return
        }

        checkNetWorkState()

        // Both callbacks relaunch on the main thread before touching gameNotifyMap, which is a
        // plain map.
        val listener = downloadListeners[game.gameBaseId] ?: GameDownloadListener(downloadInfoListener = { downloadInfo ->
            scope.launch {
                withContext(Dispatchers.Main) {
                    updateNotification(downloadInfo)
                }
            }
        }, taskEndListener = { downloadInfo ->
            LogUtils.log("taskEndListener state.gameBaseId=${downloadInfo.gameBaseId}")
            scope.launch {
                withContext(Dispatchers.Main) {
                    cancelNotification(downloadInfo.gameBaseId)
                    // A task that ends without a convertError logs an empty message, so every
                    // finished task writes a log entry, whether it succeeded or not.
                    val msg = downloadInfo.convertError?.fullMsg() ?: ""
                    saveGameDownloadLog(game, msg)
                }
            }
        })
        // Stored before the task starts, so a later pause and resume finds and reuses it.
        downloadListeners[game.gameBaseId] = listener

        NNDownloadManager.getInstance().startDownload(game, listener)

        // The notification appears only once showNotification's icon load completes, so early
        // progress callbacks find no pack and are dropped.
        showNotification(game)

    }

    private fun saveGameDownloadLog(bean: GameBean, errorMsg: String) {
        // Each entry carries the game's id and name plus the message, and LogFeedbackManager
        // stores it as a BUSINESS log.
        LogInfo(0L, "下载任务", bean.gameBaseId, bean.name, "", errorMsg, "").also {
            LogFeedbackManager.saveLogFeedback(logType = LogType.BUSINESS, logInfo = it)
        }
    }

    private fun resumeDownload(game: GameBean) {
        startDownload(game)
    }

    private fun pauseDownload(gameBaseId: String) {
        // The notification is cleared first. A showNotification still loading its icon then finds
        // the id gone from pendingNotifyIds and never posts. The listener stays registered for a
        // later resume.
        cancelNotification(gameBaseId)
        NNDownloadManager.getInstance().stopDownload(gameBaseId)
    }

    private fun deleteDownload(gameBaseId: String) {
        cancelNotification(gameBaseId)
        // Clears pending and posted notification state the same way pauseDownload does, before the
        // manager deletes the task.
        NNDownloadManager.getInstance().deleteDownload(gameBaseId)
    }

    private fun stopDownloadAll() {
        // Clears every listener and notification before the manager stops all tasks, so any game
        // resumed afterwards gets a fresh listener.
        cancelAll()
        NNDownloadManager.getInstance().stopDownloadAll()
    }

    private fun showNotification(game: GameBean) {
        // Marked pending before the suspending icon load. A pause, delete or stop during the load
        // removes the mark, and the check below then drops the notification.
        pendingNotifyIds.add(game.gameBaseId)
        scope.launch {
            val largeContentView = RemoteViews(packageName, R.layout.dl_download_notification_big)
            val contentView = RemoteViews(packageName, R.layout.dl_download_notification)
            // Loaded on the IO dispatcher at 100 by 100. On failure the icon is null, and the
            // image views receive null.
            val gameIcon = loadNetImage(this@NNDownloadService, game.gameThumb)
            if (!pendingNotifyIds.contains(game.gameBaseId)) return@launch
            val gameIcon2 = BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher)
            largeContentView.setImageViewBitmap(R.id.large_icon, gameIcon)
            contentView.setImageViewBitmap(R.id.large_icon, gameIcon)

            //设定文字
            largeContentView.setTextViewText(R.id.main_text, getString(
                R.string.dl_game_downloading, game.name))
            contentView.setTextViewText(R.id.main_text, getString(
                R.string.dl_game_downloading, game.name))

            largeContentView.setTextViewText(R.id.download_speed, "")
            // The progress bar starts at 0 of 100; updateNotification later sets state.percent
            // against the same maximum.
            largeContentView.setProgressBar(R.id.download_progress, 100, 0, false)

            // Colors are written into these base views, which updateNotification clones on every
            // refresh, so the colors carry into every update.
            setBigNotifyColor(DeviceUtils.isDarkMode(), largeContentView)
            setNotifyColor(DeviceUtils.isDarkMode(), contentView)
            //设定通知栏、动作条图标（第一个圈的图标）
            val builder = NotificationCompat.Builder(applicationContext, channelId,)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(
                    R.string.dl_game_downloading, game.name))
                //自定义大布局
                .setCustomContentView(contentView)
                .setCustomBigContentView(largeContentView)
                //优先级
                .setPriority(NotificationCompat.PRIORITY_MAX)
                //用户手动不可清除
                .setOngoing(true)
                //显示状态栏具体时间
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
                .setOnlyAlertOnce(true)
                //通知内容的交互
                .setContentIntent(contentPendingIntent)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())

            // gameBaseId.toInt() serves as both the stored notificationId and the id passed to
            // notify; for example, "1024" becomes notification 1024. So gameBaseId must parse as
            // an Int.
            val pack =
                NotificationPack(game.gameBaseId.toInt(), -1L, builder = builder, game = game)
            // Stored before notify, so progress callbacks from this point on find the pack.
            gameNotifyMap[game.gameBaseId] = pack
            getNotificationManager()?.notify(game.gameBaseId.toInt(), builder.build())
        }
    }


    @SuppressLint("RestrictedApi")
    private fun updateNotification(state: DownloadInfo) {
        try {
            // Updates that arrive before showNotification stores the pack, or after the
            // notification is cancelled, are dropped.
            val pack = gameNotifyMap[state.gameBaseId] ?: return
            // Each update works on copies of the RemoteViews set in showNotification, so the
            // stored views keep only their base actions; the builder gets them back after build.
            val baseContentView = pack.builder.contentView
            val baseLargeContentView = pack.builder.bigContentView
            val contentView = baseContentView.clone()
            val largeContentView = baseLargeContentView.clone()
            // Example: a percent of 42 fills 42 of 100 on the large view; the small view shows
            // only the speed text.
            largeContentView.setProgressBar(R.id.download_progress, 100, state.percent, false)
            largeContentView.setTextViewText(R.id.download_speed, state.formatSpeed)
            contentView.setTextViewText(R.id.download_speed, state.formatSpeed)
            pack.builder.setCustomContentView(contentView).setCustomBigContentView(largeContentView)
            val notification = pack.builder.build()
            pack.builder.setCustomContentView(baseContentView).setCustomBigContentView(baseLargeContentView)
            getNotificationManager()?.notify(pack.notificationId, notification)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun updateNotifyStyle(isNight: Boolean) {
        for (value in gameNotifyMap.keys) {
            val pack = gameNotifyMap[value]
            LogUtils.log("Notification - isNight=$isNight, state=${pack?.game?.state}")
            if (pack == null) return
            val bigContentView = pack.builder.bigContentView
            val contentView = pack.builder.contentView
            //大布局
            setBigNotifyColor(isNight, bigContentView)
            setNotifyColor(isNight, contentView)
            pack.builder.setCustomBigContentView(bigContentView)
            pack.builder.setCustomContentView(contentView)
            updateNotification(pack.game!!.state!!)
        }
    }

    /**
     * The small layout colors only main_text and download_title: white in dark mode,
     * R.color.common_111111 otherwise.
     */
    private fun setNotifyColor(isNight: Boolean, contentView: RemoteViews) {
        if (isNight) {
            contentView.setTextColor(
                R.id.main_text,
                ContextCompat.getColor(BaseApplication.context, R.color.white)
            )
            contentView.setTextColor(
                R.id.download_title,
                ContextCompat.getColor(BaseApplication.context, R.color.white)
            )
        } else {
            contentView.setTextColor(
                R.id.main_text,
                ContextCompat.getColor(BaseApplication.context, R.color.common_111111)
            )
            contentView.setTextColor(
                R.id.download_title,
                ContextCompat.getColor(BaseApplication.context, R.color.common_111111)
            )
        }
    }

    /**
     * The big layout also colors download_speed, which in light mode uses common_999999 instead of
     * common_111111.
     */
    private fun setBigNotifyColor(
        isNight: Boolean,
        largeContentView: RemoteViews
    ) {
        if (isNight) {
            largeContentView.setTextColor(
                R.id.main_text,
                ContextCompat.getColor(BaseApplication.context, R.color.white)
            )
            largeContentView.setTextColor(
                R.id.download_speed,
                ContextCompat.getColor(BaseApplication.context, R.color.white)
            )
            largeContentView.setTextColor(
                R.id.download_title,
                ContextCompat.getColor(BaseApplication.context, R.color.white)
            )
        } else {
            largeContentView.setTextColor(
                R.id.main_text,
                ContextCompat.getColor(BaseApplication.context, R.color.common_111111)
            )
            largeContentView.setTextColor(
                R.id.download_speed,
                ContextCompat.getColor(BaseApplication.context, R.color.common_999999)
            )
            largeContentView.setTextColor(
                R.id.download_title,
                ContextCompat.getColor(BaseApplication.context, R.color.common_111111)
            )
        }
    }

    /**
     * The id comes from gameBaseId.toInt(), matching showNotification. Removing the id from
     * pendingNotifyIds stops an in-flight showNotification from posting; downloadListeners keeps
     * its entry.
     */
    private fun cancelNotification(gameBaseId: String) {
        LogUtils.log("cancelNotification start gameBaseId=${gameBaseId}")
        getNotificationManager()?.cancel(gameBaseId.toInt())
        gameNotifyMap.remove(gameBaseId)
        pendingNotifyIds.remove(gameBaseId)
    }

    private fun cancelAll() {
        // Unlike cancelNotification, this also drops every listener and cancels each notification
        // by its pack's stored notificationId. Games still loading their icon have no pack yet;
        // clearing pendingNotifyIds stops those from posting.
        downloadListeners.clear()
        for (game in gameNotifyMap) {
            getNotificationManager()?.cancel(game.value.notificationId)
        }
        gameNotifyMap.clear()
        pendingNotifyIds.clear()
    }


    /**
     * Created on first use and cached; createNotificationChannel also gets it through here during
     * onCreate.
     */
    private fun getNotificationManager(): NotificationManager? {
        if (notificationManager == null) {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }

    /**
     * Blocks a worker thread on Glide's future inside Dispatchers.IO. Any exception leaves the
     * result null.
     */
    private suspend fun loadNetImage(context: Context, url: String?): Bitmap? {
        var bitmap: Bitmap? = null
        withContext(Dispatchers.IO) {
            try {
                bitmap = Glide.with(context).asBitmap().load(url).submit(100, 100).get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * Works like loadNetImage but takes a resource id and loads at 20 by 20.
     */
    private suspend fun loadLocalImage(context: Context, res: Int?): Bitmap? {
        var bitmap: Bitmap? = null
        withContext(Dispatchers.IO) {
            try {
                bitmap = Glide.with(context).asBitmap().load(res).submit(20, 20).get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bitmap
    }


    @SuppressLint("UnspecifiedImmutableFlag")
    private fun initData() {
        // Opens the main activity, addressed by action name, with a deep link to its download
        // manager page; tapping any download notification fires this intent.
        val intent = Intent(
            "com.nn.accelerator.overseas.ui.MainActivity",
            Uri.parse("nnlink://router.example/main?sub_page=download_manager"),
        )
        // Android 12 and later require an explicit mutability flag, so those versions use
        // FLAG_IMMUTABLE; older versions use FLAG_UPDATE_CURRENT.
        contentPendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, PENDING_START_ACTIVITY, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(
                this,
                PENDING_START_ACTIVITY,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
        // Notification channels exist only from Android 8. Below that the id is empty, and
        // NotificationCompat does not use it.
        channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        } else {
            ""
        }
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        // The channel id is fixed and the channel is created on every onCreate. Re-creating an
        // existing channel does not reset the importance the user may have changed.
        val channelId: String = "NNLINK_CH_ID_DOWNLOAD"
        val name: CharSequence = getString(R.string.dl_download_notice_name)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(channelId, name, importance)
        mChannel.lightColor = Color.DKGRAY
        // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        getNotificationManager()?.createNotificationChannel(mChannel)
        return channelId
    }

    /**
     * EventBus delivers this on the main thread, so updateNotifyStyle can touch gameNotifyMap
     * directly. Events arrive only between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: NotifyEvent) {
        LogUtils.log("Notification - update")
        updateNotifyStyle(event.isNight)
    }

    /**
     * A failed creation is printed and returns null. START_DOWNLOAD and CONTINUE_DOWNLOAD report
     * that as a missing game, while PRE_DOWNLOAD ignores it.
     */
    @Synchronized
    private fun getGameRepository(): GameRepository? {
        if (downloadManager != null) {
            return downloadManager
        }
        try {
            downloadManager = RetrofitProvider.getGameRepository(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return downloadManager
    }

    /**
     * 检查一下当前网络状态
     */
    private fun checkNetWorkState() {
        val wifi = DeviceUtils.isWifiConnected(this)
        val mobile = DeviceUtils.isMobileDataEnabled(this)
        // Warns only when Wi-Fi is off and mobile data is on. With neither connected, no toast
        // appears and the download still starts.
        if (!wifi && mobile) {
            ToastUtil.show(getString(R.string.only_mobile_tips))
        }
    }

}
