/*
 * Installs run in a fixed order: createInstallationSession registers the params, enqueueSession
 * takes them back and hands them to a single worker thread, and install writes and commits the
 * files there. From the commit on, the session is known by Android's integer id in running.
 * statusReceiver fills in that entry's status, package name and message, and sessionCallback's
 * onFinished removes it, releases the files and publishes the final state. One shared instance,
 * from getInstance, keeps the receiver and the callback registered for the life of the process.
 */
package app.install.flow

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.other.install.model.ApkSource
import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionParams
import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionState
import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Installs the APKs of a session (a base APK with its splits) through Android's PackageInstaller:
 * the files are written into one PackageInstaller session and committed. The outcome comes from
 * PackageInstaller's session callback; the commit's status broadcast opens the system's
 * confirmation when the user has to approve, and gives the installed package and the error text.
 */
class FlexSaiPackageInstaller private constructor(context: Context) : BaseSessionManager(context) {

    /** A committed PackageInstaller session: our session id, its files and what its status told. */
    private class Running(val sessionId: String, val source: ApkSource, @Volatile var packageName: String?) {
        @Volatile
        var status: Int? = null
        @Volatile
        var message: String? = null
    }

    private val packageInstaller = appContext.packageManager.packageInstaller
    /**
     * A single thread, so enqueued sessions are written and committed one at a time, in the order
     * they were enqueued.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Keyed by Android's session id, the only id the status broadcast and the session callback
     * carry. install adds entries on the worker thread, and the main thread reads and removes
     * them.
     */
    private val running = ConcurrentHashMap<Int, Running>()
    private val statusAction = appContext.packageName + ".INSTALL_STATUS"

    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Int.MIN_VALUE stands for a missing status extra, so the status kept in Running is
            // never overwritten with it.
            val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, Int.MIN_VALUE)
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                @Suppress("DEPRECATION")
                val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return
                // The receiver runs with the application context, which can only start an activity
                // in a new task. The session stays in running, and its outcome still arrives later
                // through onFinished.
                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
            // Broadcasts for sessions that are not in running (already finished, or never
            // committed here) are dropped.
            val run = running[intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1)] ?: return
            if (status != Int.MIN_VALUE) run.status = status
            intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)?.let { run.packageName = it }
            intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)?.let { run.message = it }
        }
    }

    private val sessionCallback = object : PackageInstaller.SessionCallback() {
        override fun onCreated(sessionId: Int) {}
        override fun onBadgingChanged(sessionId: Int) {}
        override fun onActiveChanged(sessionId: Int, active: Boolean) {}
        override fun onProgressChanged(sessionId: Int, progress: Float) {}

        override fun onFinished(sessionId: Int, success: Boolean) {
            // Removing the entry makes each session publish once, and callbacks for sessions this
            // class never committed are ignored.
            val run = running.remove(sessionId) ?: return
            run.source.release()
            if (success) {
                publish(run.sessionId, SaiPiSessionStatus.INSTALLATION_SUCCEED, run.packageName)
            } else {
                // If onFinished comes before any status broadcast, status is still null, and the
                // full error becomes "status=null".
                val shortError = appContext.getString(
                    if (run.status == PackageInstaller.STATUS_FAILURE_BLOCKED) R.string.installer_error_lidl_rom
                    else R.string.install_failure
                )
                publish(run.sessionId, SaiPiSessionStatus.INSTALLATION_FAILED, run.packageName,
                    shortError, run.message ?: "status=${run.status}")
            }
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(statusReceiver, IntentFilter(statusAction), Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(statusReceiver, IntentFilter(statusAction))
        }
        // Callbacks run on the main looper, the same thread that runs statusReceiver, so those two
        // never overlap.
        packageInstaller.registerSessionCallback(sessionCallback, Handler(Looper.getMainLooper()))
    }

    fun registerSessionObserver(observer: SaiPiSessionObserver) = addListener(observer)

    /**
     * A new session for [params]. [installMode] is 1 when shared storage is available, else 0;
     * both go through PackageInstaller, the one back end here.
     */
    fun createInstallationSession(installMode: Int, params: SaiPiSessionParams): String {
        // installMode is only logged; every mode takes the same path.
        Log.d(getLogTag(), "createInstallationSession mode=$installMode")
        return createSession(params)
    }

    /** Writes the session's APKs into a PackageInstaller session and commits it, off the main thread. */
    fun enqueueSession(sessionId: String) {
        // With no stored params for the id (unknown, already enqueued or cancelled), nothing is
        // queued.
        val params = removeSessionParams(sessionId) ?: return
        executor.execute { install(sessionId, params.apkSource) }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun install(sessionId: String, source: ApkSource) {
        publish(sessionId, SaiPiSessionStatus.INSTALLING, null)
        // -1 means no Android session exists yet, so the catch block skips abandonSession.
        var androidSessionId = -1
        try {
            val sessionParams = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            // The package name comes from the base APK's archive info. It is null when there is no
            // base file or it can't be parsed, and then the session gets no app package name.
            val packageName = source.baseApkFile()?.let {
                appContext.packageManager.getPackageArchiveInfo(it.absolutePath, 0)?.packageName
            }
            packageName?.let { sessionParams.setAppPackageName(it) }
            androidSessionId = packageInstaller.createSession(sessionParams)
            packageInstaller.openSession(androidSessionId).use { session ->
                for (apk in source.apks) {
                    apk.open().use { input ->
                        session.openWrite(apk.name(), 0, apk.length()).use { out ->
                            input.copyTo(out)
                            // fsync forces the written bytes to storage before the stream is
                            // closed and the session is committed.
                            session.fsync(out)
                        }
                    }
                }
                // The entry goes in before commit, so a broadcast or callback that arrives right
                // after commit finds it.
                running[androidSessionId] = Running(sessionId, source, packageName)
                val intent = Intent(statusAction).setPackage(appContext.packageName)
                    .putExtra(PackageInstaller.EXTRA_SESSION_ID, androidSessionId)
                // On S and later a PendingIntent must state its mutability, and it has to be
                // mutable for the installer to add its status extras. Using the session id as the
                // request code keeps each session's PendingIntent separate.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                session.commit(PendingIntent.getBroadcast(appContext, androidSessionId, intent, flags).intentSender)
            }
        } catch (e: Exception) {
            Log.w(getLogTag(), "install failed", e)
            // Any failure before or during the commit undoes everything: drop the entry, abandon
            // the Android session if one was created, release the files, then publish
            // INSTALLATION_FAILED.
            running.remove(androidSessionId)
            if (androidSessionId != -1) {
                try {
                    packageInstaller.abandonSession(androidSessionId)
                } catch (ignored: Exception) {
                }
            }
            source.release()
            publish(sessionId, SaiPiSessionStatus.INSTALLATION_FAILED, null,
                e.message ?: appContext.getString(R.string.install_failure), Log.getStackTraceString(e))
        }
    }

    private fun publish(sessionId: String, status: SaiPiSessionStatus, packageName: String?,
                        shortError: String? = null, fullError: String? = null) {
        setSessionState2(sessionId, SaiPiSessionState.Builder(sessionId, status)
            .packageName(packageName).error(shortError, fullError).build())
    }

    override fun cancelSession(sessionId: String) {
        removeSessionParams(sessionId)
        // A session that was already committed is found by its own id and abandoned through its
        // Android id.
        running.entries.firstOrNull { it.value.sessionId == sessionId }?.let {
            packageInstaller.abandonSession(it.key)
        }
    }

    override fun getLogTag() = "FlexSaiPackageInstaller"

    companion object {
        @Volatile
        private var instance: FlexSaiPackageInstaller? = null

        @JvmStatic
        fun getInstance(context: Context): FlexSaiPackageInstaller =
            instance ?: synchronized(this) {
                instance ?: FlexSaiPackageInstaller(context).also { instance = it }
            }
    }
}
