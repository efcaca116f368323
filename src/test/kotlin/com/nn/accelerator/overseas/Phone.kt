package com.nn.accelerator.overseas

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import android.app.ActivityManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

/**
 * Plays the part of the phone's system for the app under Robolectric: starts the activities the app asks for (with
 * singleTask and CLEAR_TASK as the manifest and intents say), destroys finished ones, runs the main looper while the
 * app's background work and the backend stand-in answer, and finds, taps and draws the views of the foreground window.
 */
class Phone {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    init {
        // The system creates the manifest's content providers as the app starts (Facebook's initialises its SDK);
        // Robolectric leaves that to the test.
        @Suppress("UNCHECKED_CAST")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // Its gallery (the media store) holds a photo.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(PhoneGallery::class.java, MediaStore.AUTHORITY))
        // The phone's storage has room (Robolectric reports no free blocks unless told).
        for (dir in listOf(app.getExternalFilesDir(null), Environment.getExternalStorageDirectory())) {
            ShadowStatFs.registerStats(dir, 1_000_000, 500_000, 500_000)
        }
        // The phone is on Wi-Fi: its active network is the Wi-Fi one, with the capabilities a connected Wi-Fi network has
        // (Robolectric's default network has none, so the app would find no internet).
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        shadowOf(cm).setActiveNetworkInfo(wifi)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED).forEach { shadowOf(caps).addCapability(it) }
        })
    }

    val top: Activity? get() = stack.lastOrNull()?.get()

    /** The system screens opened since the last report, which prints them under the step that opened them. */
    val systemScreens = ArrayList<Intent>()

    fun start(intent: Intent) {
        // An implicit intent that no activity of the app takes (the installer, a permission screen), or another app's
        // screen (WeChat's sign-in), is the system's.
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: if (intent.component?.packageName != app.packageName) return system(intent) else error("no activity for $intent")
        intent.setClassName(info.packageName, info.name)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) close()
        val same = stack.indexOfFirst { it.get().javaClass.name == info.name }
        if (same >= 0 && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            while (stack.size > same + 1) stack.removeAt(stack.size - 1).pause().stop().destroy()
            stack[same].newIntent(intent).resume()
            return
        }
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        stack += Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * A system screen the app opens: the user allows a permission request and the unknown-sources setting (OK); any
     * other screen (the package installer, which can't install here) is left with back (CANCELED).
     */
    private fun system(intent: Intent) {
        systemScreens += intent
        var result = Activity.RESULT_OK
        var data: Intent? = null
        when (intent.action) {
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES -> shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
            "android.content.pm.action.REQUEST_PERMISSIONS" -> {
                val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
                shadowOf(app).grantPermissions(*names)
                data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size))
            }
            else -> result = Activity.RESULT_CANCELED
        }
        // A screen started without asking for a result gets none.
        top?.let { runCatching { shadowOf(it).receiveResult(intent, result, data) } }
    }

    private val vpnNetwork = ShadowNetwork.newInstance(99)

    /** While the app's tunnel runs (its state file says 1), the system lists a VPN network and the VPN service's process. */
    private fun vpnShown() {
        val up = File(app.getExternalFilesDir(null), "state.txt").let { it.exists() && it.readText() == "1" }
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val am = app.getSystemService(ActivityManager::class.java)
        if (up == (app.getSystemService(ConnectivityManager::class.java).getNetworkCapabilities(vpnNetwork) != null)) return
        val main = am.runningAppProcesses.filter { it.processName == app.packageName }
        if (up) {
            cm.addNetwork(vpnNetwork, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED))
            cm.setNetworkCapabilities(vpnNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                shadowOf(it).removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            })
            shadowOf(am).setProcesses(main + ActivityManager.RunningAppProcessInfo("${app.packageName}:nnVpnServiceProcess", 2, null))
        } else {
            // The VPN network goes whole, its capabilities with it.
            cm.removeNetwork(vpnNetwork)
            cm.setNetworkCapabilities(vpnNetwork, null)
            shadowOf(am).setProcesses(main)
        }
    }

    /**
     * Puts a package on the phone, as if its user had installed that game (or app) earlier, signed as every installed
     * package is: WeChat by its maker's certificate, the one WeChat's SDK knows it by; any other by a certificate of its own.
     */
    fun installed(packageName: String, versionCode: Long) = shadowOf(app.packageManager).installPackage(PackageInfo().also {
        it.packageName = packageName
        it.longVersionCode = versionCode
        it.signatures = arrayOf(if (packageName == "com.tencent.mm") Signature(weChatCertificate) else Signature(packageName.toByteArray()))
    })

    private val weChatCertificate by lazy {
        val sdk = app.classLoader.getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")!!.readBytes()
        Regex("308[0-9a-f]{1000,}").find(sdk.toString(Charsets.ISO_8859_1))!!.value
    }

    /** WeChat answers the app's sign-in request as the WeChat app does: its SDK's message with the sign-in [code]. */
    fun weChatAnswers(code: String) {
        val bundle = Bundle()
        SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; this.bundle = bundle })
    }

    /** Taps the app's newest notification in the shade. */
    fun openNotification() {
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        start(shadowOf(shown.lastOrNull()?.contentIntent ?: error("no notification")).savedIntent)
    }

    /**
     * Pulls the notification shade down: the app's notifications, each as its expanded view (a custom one as the app
     * built it), drawn into [file]; returns their texts, and a progress bar's progress as "N%".
     */
    fun shade(file: File): List<String> {
        val panel = LinearLayout(app).apply { orientation = LinearLayout.VERTICAL }
        for (n in shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications) {
            val custom = n.bigContentView ?: n.contentView
            panel.addView(custom?.apply(app, panel) ?: TextView(app).apply {
                text = "${n.extras.getCharSequence(Notification.EXTRA_TITLE)}\n${n.extras.getCharSequence(Notification.EXTRA_TEXT)}"
            })
        }
        val width = top?.window?.decorView?.width?.takeIf { it > 0 } ?: 720
        panel.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        panel.layout(0, 0, panel.measuredWidth, panel.measuredHeight)
        val bitmap = Bitmap.createBitmap(width, maxOf(panel.measuredHeight, 1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).also { it.drawColor(Color.WHITE); panel.draw(it) }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        fun views(v: View): Sequence<View> = sequence {
            if (v.visibility != View.VISIBLE) return@sequence
            yield(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
        }
        return views(panel).mapNotNull {
            when (it) {
                is TextView -> it.text.toString().trim().takeIf { t -> t.isNotEmpty() }
                is ProgressBar -> "${it.progress * 100 / maxOf(it.max, 1)}%"
                else -> null
            }
        }.toList()
    }

    /** Closes every activity, as the system does when the app's task ends. */
    fun close() {
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
    }

    /** Runs the app for [ms] of both real and looper time, starting and closing activities as it asks. */
    fun settle(ms: Long = 1000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            shadowOf(app).nextStartedActivity?.let { start(it) }
            shadowOf(app).nextStartedService?.let { runService(it) }
            vpnShown()
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                val done = stack.removeAt(stack.size - 1).pause().stop().destroy().get()
                // The activity below gets the result when it had asked for one.
                stack.lastOrNull()?.let { runCatching { shadowOf(it.get()).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) } }
                stack.lastOrNull()?.restart()?.resume()
            }
            Thread.sleep(20)
        }
    }

    private val services = HashMap<String, ServiceController<out Service>>()

    /** Hands a started service its command, creating the service first. */
    private fun runService(intent: Intent) {
        // Another app's service (Play services' own, which the phone runs itself) is not the app's to create.
        if (intent.component == null) return
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Service>
        services.getOrPut(cls.name) { Robolectric.buildService(cls, intent).create() }.withIntent(intent).startCommand(0, 0)
    }

    private fun activityOf(dialog: Dialog): Activity? {
        var c = dialog.context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c as? Activity
    }

    /** The shown dialogs of the foreground activity, the top one last. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().reversed().distinct().reversed()
        .filter { it.isShowing && activityOf(it) == top }

    /** The root views of the foreground window, the top one first. */
    private fun roots(): List<View> = dialogs().reversed().map { it.window!!.decorView } + listOfNotNull(top?.window?.decorView)

    private fun all(v: View): Sequence<View> = sequence {
        if (!v.isShown) return@sequence
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }

    /** The view whose id name is [target] ("@id/name") or whose text is [target]: in the top window first. */
    fun find(target: String): View {
        for (root in roots()) {
            val hit = if (target.startsWith("@id/")) {
                val id = app.resources.getIdentifier(target.removePrefix("@id/"), "id", app.packageName)
                all(root).firstOrNull { it.id == id }
            } else {
                all(root).firstOrNull { it is TextView && it.text.toString().trim() == target }
            }
            if (hit != null) return hit
            if (root.rootView != top?.window?.decorView) break
        }
        error("no view $target on ${top?.javaClass?.simpleName}")
    }

    fun tap(target: String) {
        var v: View? = find(target)
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: find(target)).performClick()
    }

    /** Drags a finger along [target] near its bottom edge (a slider's track), from its left end across [fraction] of
     *  its width, as down, move and up events: the view's own touch handling decides what the drag does. */
    fun drag(target: String, fraction: Float) {
        val v = find(target)
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, v.height * 0.95f, 0)
            .let { v.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 1f)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, 1f + v.width * fraction * i / 10)
        send(MotionEvent.ACTION_UP, 1f + v.width * fraction)
    }

    /**
     * Drags a finger up or down from the middle of [target], [across] of its width from its left end, by [dy] of its
     * height (negative: up), through its whole window as a real touch, so the views under the finger and their parents
     * take it (a wheel turns, a list is pulled to refresh); the finger rests before it lifts, so nothing flings.
     */
    fun dragVertically(target: String, dy: Float, across: Float) {
        val v = find(target)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width * across
        val y = at[1] + v.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, t: Long, to: Float) = MotionEvent.obtain(down, down + t, action, x, y + v.height * dy * to, 0)
            .let { v.rootView.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0, 0f)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, 20L * i, i / 10f)
        send(MotionEvent.ACTION_MOVE, 500, 1f)
        send(MotionEvent.ACTION_UP, 520, 1f)
    }

    fun type(target: String, text: String) {
        (find(target) as EditText).setText(text)
    }

    fun back() {
        val dialog = dialogs().lastOrNull()
        if (dialog != null) dialog.onBackPressed() else top?.onBackPressed()
    }

    /** The texts of the foreground window, in layout order. */
    fun texts(): List<String> = roots().reversed().flatMap { root ->
        all(root).filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() }.toList()
    }

    /** The pages the foreground window's web views loaded (Robolectric's WebView draws none). */
    fun pages(): List<String> = roots().flatMap { root -> all(root).filterIsInstance<android.webkit.WebView>().mapNotNull { shadowOf(it).lastLoadedUrl }.toList() }

    /** Draws the foreground activity and its dialogs into a PNG. */
    fun screenshot(file: File) {
        val root = top?.window?.decorView ?: return
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        for (dialog in dialogs()) {
            val decor = dialog.window!!.decorView
            // The system dims what lies behind a dialog whose window asks for it.
            val attrs = dialog.window!!.attributes
            if (attrs.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((attrs.dimAmount * 255).toInt(), 0, 0, 0))
            val at = IntArray(2).also { decor.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            decor.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
