/*
 * Tests NNVpnService on its own, with a loopback ServerSocket as the node and ShadowVpnBuilder
 * providing the interface. startService registers a VpnMsgReceiver whose callback appends each
 * message to events. It then sets up ProxyConfig, asks for the service, and builds and starts it.
 * One test checks the started, running and stopped replies, together with the interface and the
 * "1"/"0" in state.txt. The other closes the node first and expects a single failure reply, no
 * interface and "0".
 */
package com.nn.accelerator.overseas.ui.acc.manager

import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.acc.manager.MessageUtil
import app.acc.manager.ProxyConfig
import com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode
import com.nn.accelerator.overseas.ui.acc.listener.VpnMsgReceiver
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class NNVpnServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the callback in the order the messages arrive; the tests compare against it.
     */
    private val events = mutableListOf<String>()
    private val callback = object : VpnMsgReceiver.VpnMsgCallback {
        override fun onVpnIdle() { events += "idle" }
        override fun onVpnRunning() { events += "running" }
        override fun onVpnStartSuccess() { events += "started" }
        override fun onVpnStartFailure(errMsg: String) { events += "failed:$errMsg" }
        override fun onVpnStopSuccess() { events += "stopped" }
        override fun onPreVpnStopped() { events += "switched" }
    }
    /**
     * Port 0 on the loopback address gives a free port that accepts connections, with a backlog of
     * 5.
     */
    private val node = ServerSocket(0, 5, InetAddress.getLoopbackAddress())

    @Before
    fun consent() = ShadowVpnService.setPrepareResult(null)

    @After
    fun tearDown() = node.close()

    /**
     * Waits up to 5000 ms for the event, idling the main looper so broadcasts are delivered. It
     * does not fail on timeout, so the assertions after it decide the outcome.
     */
    private fun waitFor(event: String) {
        val end = System.currentTimeMillis() + 5000
        while (event !in events && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun startService(port: Int): NNVpnService {
        // Messages sent with this action reach the callback.
        app.registerReceiver(VpnMsgReceiver(callback), IntentFilter("com.nn.libacc.action.UI"))
        ProxyConfig.Builder().node(AccelerateNode("1001-hk", "127.0.0.1", port)).serverDnsList(listOf("127.0.0.1")).build()
        NNVpnService.startVpn(app, "com.example.game", "", "1001", "Game", "127.0.0.1:$port", null, false, false)
        // Takes the start request the call above queued and runs it as the system would.
        val intent: Intent = shadowOf(app).nextStartedService
        return Robolectric.buildService(NNVpnService::class.java, intent).create().startCommand(0, 1).get()
    }

    @Test
    fun startAnswersRunningAndStopAnswersStopped() {
        val service = startService(node.localPort)
        waitFor("started")
        assertEquals(listOf("started"), events)
        assertNotNull(service.getVpnInterface())
        // state.txt holds "1" while the acceleration runs.
        assertEquals("1", File(app.getExternalFilesDir(null), "state.txt").readText())
        // Message 1 asks the running service for its state, and it answers "running".
        MessageUtil.sendMsg2Service(app, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("running", events.last())
        NNVpnService.stopProxy(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("stopped", events.last())
        assertEquals("0", File(app.getExternalFilesDir(null), "state.txt").readText())
    }

    @Test
    fun unreachableNodeAnswersStartFailure() {
        // The port is kept and the socket closed, so nothing listens there when the service tries
        // the node.
        val port = node.localPort
        node.close()
        val service = startService(port)
        val end = System.currentTimeMillis() + 5000
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() fails if more than one event came; the message lists them all.
        assertTrue(events.toString(), events.single().startsWith("failed:"))
        assertNull(service.getVpnInterface())
        assertEquals("0", File(app.getExternalFilesDir(null), "state.txt").readText())
    }
}
