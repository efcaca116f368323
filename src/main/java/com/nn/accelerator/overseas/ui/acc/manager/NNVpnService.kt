package com.nn.accelerator.overseas.ui.acc.manager

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import app.acc.manager.MessageUtil
import app.acc.manager.ProxyConfig
import app.prefs.PrefsHelper
import app.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.ui.acc.listener.NNVpnServiceReceiver
import com.nn.libacc.AccEngine
import java.io.File
import java.net.InetAddress

/**
 * 加速 VPN 服务（运行在 :nnVpnServiceProcess 进程）
 *
 * Builds the VPN interface for the game's packages and DNS servers and hands it to the engine. Commands come in by
 * start intents and by the "com.nn.libacc.action.service" broadcast (key 1 status query, 4 stop, 5 start, 6 manual
 * stop); status goes out on "com.nn.libacc.action.UI" (11/12 running or idle, 31/32 start success or failure, 41
 * stopped, 7 stopped for a switch). state.txt in the external files dir holds "1" while a tunnel runs.
 */
class NNVpnService : VpnService() {

    private var vpnInterface: ParcelFileDescriptor? = null
    private var engine: AccEngine? = null
    private var receiver: NNVpnServiceReceiver? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        receiver = NNVpnServiceReceiver(this)
        val filter = IntentFilter("com.nn.libacc.action.service")
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.getIntExtra("key", 0)) {
            5 -> startVpn(
                intent.getStringExtra("configs")!!, intent.getStringExtra("gamePackageName")!!,
                intent.getStringExtra("extraPackNames"), intent.getStringExtra("dns"),
                intent.getBooleanExtra("allProxy", false)
            )
            KEY_SWITCH -> stopVpn(isSwitch = true)
        }
        return START_NOT_STICKY
    }

    fun getVpnInterface(): ParcelFileDescriptor? = vpnInterface

    /**
     * A running tunnel is closed first without a message. With allProxy every app but this one goes through the
     * tunnel, else only the game's package and its extra packages (comma-separated) that are installed.
     */
    fun startVpn(configs: String, gamePackageName: String, extraPackNames: String?, dns: String?, allProxy: Boolean) {
        closeTunnel()
        val builder = Builder()
            .setSession(getString(R.string.app_name))
            .addAddress(InetAddress.getByName(VPN_ADDRESS), 32)
            .addRoute(InetAddress.getByName("0.0.0.0"), 0)
            .setMtu(VPN_MTU)
        // Only address literals, so that no name is looked up here.
        dns?.split(",")?.map { it.trim() }?.filter { it.matches(Regex("[0-9a-fA-F:.]+")) }?.forEach {
            try {
                builder.addDnsServer(InetAddress.getByName(it))
            } catch (e: Exception) {
                LogUtils.log("vpn dns skipped: $it")
            }
        }
        var allowed = 0
        try {
            if (!allProxy) {
                (listOf(gamePackageName) + (extraPackNames ?: "").split(",")).map { it.trim() }
                    .filter { it.isNotEmpty() }.distinct().forEach {
                        try {
                            builder.addAllowedApplication(it)
                            allowed++
                        } catch (e: PackageManager.NameNotFoundException) {
                            LogUtils.log("vpn package not installed: $it")
                        }
                    }
            }
            if (allowed == 0) builder.addDisallowedApplication(packageName)
            vpnInterface = builder.establish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val tun = vpnInterface
        if (tun == null) {
            onStartFailed(getString(R.string.acc_engine_fail))
            return
        }
        lateinit var accEngine: AccEngine
        accEngine = AccEngine(object : AccEngine.Callback {
            override fun onStarted() {
                mainHandler.post {
                    // Only the engine of the current start answers; one stopped meanwhile is quiet.
                    if (engine === accEngine) {
                        writeState("1")
                        MessageUtil.sendMsg2UI(this@NNVpnService, 31)
                    }
                }
            }

            override fun onFailed(message: String) {
                mainHandler.post {
                    if (engine === accEngine) onStartFailed(message)
                }
            }
        })
        engine = accEngine
        accEngine.start(tun, configs)
    }

    /**
     * Stops the tunnel and the service; the UI hears 41, or 7 when the stop makes way for another game.
     */
    fun stopVpn(isManualStop: Boolean = false, isSwitch: Boolean = false) {
        LogUtils.log("vpn stop manual=$isManualStop switch=$isSwitch")
        closeTunnel()
        MessageUtil.sendMsg2UI(this, if (isSwitch) 7 else 41)
        stopSelf()
    }

    private fun onStartFailed(message: String) {
        closeTunnel()
        MessageUtil.sendMsg2UI(this, 32, message)
        stopSelf()
    }

    private fun closeTunnel() {
        engine?.stop()
        engine = null
        try {
            vpnInterface?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vpnInterface = null
        writeState("0")
    }

    private fun writeState(state: String) = try {
        File(getExternalFilesDir(null), STATE_FILE).writeText(state)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    override fun onRevoke() {
        stopVpn()
    }

    override fun onDestroy() {
        closeTunnel()
        receiver?.let { unregisterReceiver(it) }
        receiver = null
        super.onDestroy()
    }

    companion object {
        private const val VPN_ADDRESS = "10.8.0.2"
        private const val VPN_MTU = 1500
        private const val STATE_FILE = "state.txt"
        private const val KEY_SWITCH = 7

        /**
         * 应用（区域）加速: every app but this one goes through the node of ProxyConfig.current.
         */
        fun start(
            context: Context, packName: String, extraPackNames: String, gameBaseId: String, gameName: String,
            server: String, rules: List<Any>?, isServerProxy: Boolean, allProxy: Boolean
        ) {
            PrefsHelper.putBoolean("is_acc_application_area", true)
            send(context, packName, extraPackNames, gameBaseId, gameName, server, rules, isServerProxy, allProxy)
        }

        /**
         * 游戏加速: the game's packages go through the node of ProxyConfig.current.
         */
        fun startVpn(
            context: Context, packName: String, extraPackNames: String, gameBaseId: String, gameName: String,
            server: String, rules: List<Any>?, isServerProxy: Boolean, allProxy: Boolean
        ) {
            PrefsHelper.putBoolean("is_acc_application_area", false)
            send(context, packName, extraPackNames, gameBaseId, gameName, server, rules, isServerProxy, allProxy)
        }

        private fun send(
            context: Context, packName: String, extraPackNames: String, gameBaseId: String, gameName: String,
            server: String, rules: List<Any>?, isServerProxy: Boolean, allProxy: Boolean
        ) {
            val config = ProxyConfig.current
            val gson = Gson()
            val configs = (config?.let { gson.toJsonTree(it).asJsonObject } ?: JsonObject()).apply {
                addProperty("serverUrl", config?.serverUrl)
                addProperty("server", server)
                addProperty("gameBaseId", gameBaseId)
                addProperty("gameName", gameName)
                addProperty("isServerProxy", isServerProxy)
                add("rules", gson.toJsonTree(rules))
            }
            val intent = Intent(context, NNVpnService::class.java)
                .putExtra("key", 5)
                .putExtra("configs", configs.toString())
                .putExtra("gamePackageName", packName)
                .putExtra("extraPackNames", extraPackNames)
                .putExtra("dns", config?.serverDnsList?.joinToString(","))
                .putExtra("allProxy", allProxy)
            context.startService(intent)
        }

        fun stopVpn(context: Context) = MessageUtil.sendMsg2Service(context, 4)

        /** 手动停止加速 */
        fun stopProxy(context: Context) = MessageUtil.sendMsg2Service(context, 6)

        /** Restarts the proxy: the running tunnel stops with a 7, after which the page starts the new one. */
        fun startProxy(context: Context) {
            try {
                context.startService(Intent(context, NNVpnService::class.java).putExtra("key", KEY_SWITCH))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A state.txt left at "1" by a tunnel that is gone (no VPN network) is set back to "0".
         */
        fun resetState() {
            val context = BaseApplication.context
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val vpnUp = cm.allNetworks.any {
                    cm.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
                }
                val file = File(context.getExternalFilesDir(null), STATE_FILE)
                if (!vpnUp && file.exists()) file.writeText("0")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
