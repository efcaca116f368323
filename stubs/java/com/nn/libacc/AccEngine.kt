// Stand-in for the tunnelling engine (a device-level host that can't be had): it connects to the node's server and reports started or failed; it moves no packets.
package com.nn.libacc

import android.os.ParcelFileDescriptor
import com.google.gson.JsonParser
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Runs one tunnel: [start] takes the VPN interface and the configs JSON whose "serverUrl" ("host:port") names the
 * node, and answers through [callback] from its own thread; [stop] closes the node connection.
 */
class AccEngine(private val callback: Callback) {

    interface Callback {
        fun onStarted()
        fun onFailed(message: String)
    }

    @Volatile
    private var socket: Socket? = null

    @Volatile
    private var stopped = false

    fun start(tun: ParcelFileDescriptor?, configs: String) {
        thread(isDaemon = true, name = "acc-engine") {
            val server = runCatching { JsonParser.parseString(configs).asJsonObject.get("serverUrl")?.asString }.getOrNull()
            val host = server?.substringBeforeLast(':')
            val port = server?.substringAfterLast(':', "")?.toIntOrNull()
            if (host.isNullOrEmpty() || port == null) {
                callback.onFailed("no node server in the configs")
                return@thread
            }
            try {
                val s = Socket()
                s.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT_MS)
                socket = s
                if (stopped) {
                    s.close()
                } else {
                    callback.onStarted()
                }
            } catch (e: Exception) {
                if (!stopped) callback.onFailed("connect $server failed: ${e.message}")
            }
        }
    }

    fun stop() {
        stopped = true
        runCatching { socket?.close() }
        socket = null
    }

    companion object {
        private const val CONNECT_TIMEOUT_MS = 5000
    }
}
