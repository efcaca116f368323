package com.nn.accelerator.overseas.ui

import android.os.Looper
import android.widget.TextView
import app.acc.manager.ProxyConfig
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode
import com.nn.accelerator.overseas.ui.acc.manager.NNVpnService
import com.nn.accelerator.overseas.ui.acc.manager.ShadowVpnBuilder
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import stubs.server.Accounts
import stubs.server.BackendStub
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/** J7: the main screen's VIP check (VipTimeChecker, started on resume) against a running acceleration. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class VipTimeCheckerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStub
    private val node = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
    private var main: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        backend = BackendStub(0)
        Api.setBaseUrl(backend.baseUrl)
        ShadowVpnService.setPrepareResult(null)
        AccountTestSupport.logIn("13800005555")
        // The first login on this device is recorded, as after the phone login.
        val vm = AccountTestSupport.viewModel()
        runBlocking { vm.isFirstLogin() }
        AccountTestSupport.waitUntil("the first-login record") { runBlocking { vm.firstLoginTime() } != null }
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        node.close()
        backend.close()
    }

    /** The user's VIP time ends [days] from now on the backend; then a game is accelerated and the main screen opens. */
    private fun accelerateWithVipFor(days: Long): NNVpnService {
        backend.accounts.users.values.single().vipUntil = System.currentTimeMillis() + days * Accounts.DAY
        ProxyConfig.Builder().node(AccelerateNode("1001-hk", "127.0.0.1", node.localPort)).build()
        NNVpnService.startVpn(app, "com.example.game", "", "1001", "Game", "127.0.0.1:${node.localPort}", null, false, false)
        val service = Robolectric.buildService(NNVpnService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        AccountTestSupport.waitUntil("the acceleration to run") { service.getVpnInterface() != null }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        return service
    }

    @Test
    fun vipTimeRunOutStopsTheAcceleration() {
        val service = accelerateWithVipFor(-1)
        AccountTestSupport.waitUntil("the acceleration to stop") { service.getVpnInterface() == null }
        // The reminder that the free time (sent at the first log-in) has run out.
        assertEquals(app.getString(R.string.common_send_time_lost),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun vipTimeLeftKeepsTheAccelerationRunning() {
        val service = accelerateWithVipFor(1)
        AccountTestSupport.waitUntil("the VIP expiry read") { main!!.get().vipExpiredTime != null }
        // 20 s on the looper's clock: four more rounds of the checker, 5 s apart.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
        assertNotNull(service.getVpnInterface())
    }
}
