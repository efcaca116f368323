/*
 * Tests GameAccActivity for game "1002", with VpnService.Builder handled by ShadowVpnBuilder.
 * setUp registers a user through the backend's SMS code and caches the recommended games the page
 * reads from. It also installs the game's package at version 30. waitUntil drives the main looper
 * and runs each NNVpnService start request itself, so the page's button moves through its states.
 * The tests cover starting and stopping, the update offer for an older install, launching the
 * installed game, and a start that fails because the backend's catalogue is closed.
 */
package com.nn.accelerator.overseas.ui.acc.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import app.data.net.adapter.Api
import app.acc.repository.AccViewModel
import app.mine.repository.MineViewModel
import app.ui.dialog.GameUpdateDialog
import com.nn.accelerator.overseas.ui.common.event.EventManager
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import com.nn.accelerator.overseas.ui.acc.manager.NNVpnService
import com.nn.accelerator.overseas.ui.acc.manager.ShadowVpnBuilder
import com.nn.accelerator.overseas.widget.NNDownloadProgressView3.AcceleratorStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import stubs.server.BackendStub

/** A free game's acceleration page, from GameAccActivity.start to the running and stopped states. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class GameAccActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStub

    /**
     * runBlocking runs the suspending calls in order before any test begins.
     */
    @Before
    fun setUp() = runBlocking {
        backend = BackendStub(0)
        Api.setBaseUrl(backend.baseUrl)
        // A null prepare result means VPN consent is already granted, so no consent screen is
        // started.
        ShadowVpnService.setPrepareResult(null)
        val vm = ViewModelFactories.provideFactory(app).create(MineViewModel::class.java)
        vm.clickGetVer("13800003333", "86")
        // Reads the code the backend issued for the request just made. The !! fails setup if no
        // code was sent.
        val code = BackendStub.lastSmsCode("13800003333")!!
        vm.registerLogin("13800003333", code, "86")
        // The games tab caches the recommended games; the page reads its game from that cache.
        ViewModelFactories.provideFactory(app).create(AccViewModel::class.java).loadLocalAndRecommendGames()
        // Installs version 30. One test reinstalls the package at 20 to make the game outdated.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.castletactics"
            longVersionCode = 30
        })
    }

    /**
     * Kept so tearDown can take the page through pause, stop and destroy. It stays null when a
     * test never calls openPage.
     */
    private var page: org.robolectric.android.controller.ActivityController<GameAccActivity>? = null

    @After
    fun tearDown() {
        page?.pause()?.stop()?.destroy()
        backend.close()
    }

    /**
     * Loops for at most 8000 ms and does not fail on timeout, so callers assert the state
     * themselves afterwards.
     */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The service the page starts is run here, as the system would.
            shadowOf(app).nextStartedService?.let {
                // Each intent is consumed as it is read, so every start request builds exactly one
                // service.
                Robolectric.buildService(NNVpnService::class.java, it).create().startCommand(0, 1)
            }
            Thread.sleep(20)
        }
    }

    private fun openPage(): GameAccActivity {
        // start only requests the activity, and the intent it queued is taken from the shadow and
        // built here.
        GameAccActivity.start(app, "1002")
        val intent = shadowOf(app).nextStartedActivity
        page = Robolectric.buildActivity(GameAccActivity::class.java, intent).setup()
        // This local shadows the field and holds the activity, not its controller.
        val page = page!!.get()
        // mGame is filled from the cached games, so a page opened before the cache is read would
        // still be empty.
        waitUntil { page.mGame != null }
        return page
    }

    @Test
    fun startRunsThenStopStops() {
        val page = openPage()
        page.getBinding().btnControl.performClick()
        waitUntil { page.getBinding().btnControl.accStatus == AcceleratorStatus.ACCELERATING }
        assertEquals(AcceleratorStatus.ACCELERATING, page.getBinding().btnControl.accStatus)

        // This event takes the button back to DEFAULT, ending the acceleration.
        EventManager.getInstance().post("on_duration_pause")
        waitUntil { page.getBinding().btnControl.accStatus == AcceleratorStatus.DEFAULT }
        assertEquals(AcceleratorStatus.DEFAULT, page.getBinding().btnControl.accStatus)
    }

    @Test
    fun anOutdatedGameBoostedAsItIsIsNotOfferedTheUpdateAgain() {
        // Version 20 is below the 30 set in setUp, so the page treats the installed game as
        // outdated.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.castletactics"
            longVersionCode = 20
        })
        val page = openPage()
        page.getBinding().btnControl.performClick()
        // The cast fails if the tap did not bring up the update dialog.
        val update = ShadowDialog.getLatestDialog() as GameUpdateDialog
        // Chooses to accelerate the game as installed instead of updating it.
        update.findViewById<android.view.View>(R.id.acc_dlg_game_accelerate).performClick()
        waitUntil { page.getBinding().btnControl.accStatus == AcceleratorStatus.ACCELERATING }

        // The next tap on the accelerated game goes to its acceleration (which offers to stop), not to the update.
        page.getBinding().btnControl.performClick()
        // Still exactly one update dialog: only the one from the first tap.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is GameUpdateDialog })
    }

    @Test
    fun startTheGameOpensTheInstalledGame() {
        val game = ComponentName("com.example.castletactics", "com.example.castletactics.Main")
        // A launcher activity is registered for the package, so the page has something to open.
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        shadowOf(app.packageManager).addIntentFilterForActivity(game,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val page = openPage()
        page.getBinding().cvClickStartup.performClick()
        // The page must start that exact component.
        assertEquals(game, shadowOf(page).nextStartedActivity?.component)
    }

    @Test
    fun noReachableNodeShowsStartFailure() {
        // With the catalogue closed the start cannot get a node, which leads to the failure toast.
        backend.catalogue.close()
        val page = openPage()
        page.getBinding().btnControl.performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.acc_accelerate_failure_pls_retry), ShadowToast.getTextOfLatestToast())
    }
}
