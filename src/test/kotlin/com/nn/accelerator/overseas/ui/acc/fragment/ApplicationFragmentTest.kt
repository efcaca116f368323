/*
 * Tests the Apps tab on MainActivity for a logged-in user who has redeemed a CDK for VIP time,
 * with VpnService.Builder handled by ShadowVpnBuilder. One test taps the connect button, picks the
 * Hong Kong region in the dialog and confirms. It then runs the started NNVpnService by hand until
 * the button shows ACCELERATING. The other waits until a banner page's image is a bitmap whose
 * centre pixel is not the grey placeholder colour.
 */
package com.nn.accelerator.overseas.ui.acc.fragment

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.acc.manager.NNVpnService
import com.nn.accelerator.overseas.ui.acc.manager.ShadowVpnBuilder
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport
import com.nn.accelerator.overseas.widget.NNDownloadProgressView3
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
import org.robolectric.shadows.ShadowVpnService
import stubs.server.BackendStub

/** J2: the Apps tab's connect button accelerates the apps through the region picked in its dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class ApplicationFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStub
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy. It stays null when a
     * test never builds one.
     */
    private var main: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        backend = BackendStub(0)
        Api.setBaseUrl(backend.baseUrl)
        // A null prepare result means VPN consent is already granted.
        ShadowVpnService.setPrepareResult(null)
        AccountTestSupport.logIn("13800006666")
        // App acceleration takes VIP time: the user redeems a CDK for it.
        runBlocking { AccountTestSupport.viewModel().changeCDK("VIP7-AAAA-0001") }
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        backend.close()
    }

    @Test
    fun connectWithAPickedRegionRunsTheAcceleration() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The button's accStatus is read later to see the acceleration running.
        val button = main!!.get().findViewById<NNDownloadProgressView3>(R.id.btn_connect)
        button.performClick()
        // The region dialog the connect button opens.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.cl_hk).performClick()
        // Picks the region, then confirms it.
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        AccountTestSupport.waitUntil("the acceleration to run") {
            // The service the button starts is run here, as the system would.
            shadowOf(app).nextStartedService?.let {
                // The intent is consumed as it is read, so each start request builds one service.
                Robolectric.buildService(NNVpnService::class.java, it).create().startCommand(0, 1)
            }
            button.accStatus == AcceleratorStatus.ACCELERATING
        }
        val region = main!!.get().findViewById<TextView>(R.id.tv_chose_area)
        // The label shows the region picked in the dialog.
        assertEquals(app.getString(R.string.app_acc_model_hk), region.text.toString())
    }

    @Test
    fun theBannerShowsTheBackendsPicture() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val banner = main!!.get().findViewById<View>(R.id.banner)
        fun pictures(v: View): List<ImageView> =
            if (v is ViewGroup) (0 until v.childCount).flatMap { pictures(v.getChildAt(it)) } else listOfNotNull(v as? ImageView)
        // The stand-in's picture, not the grey placeholder, fills a banner page.
        AccountTestSupport.waitUntil("a banner page with the backend's picture") {
            // Looks at the centre pixel of every bitmap image in the banner. A page passes once
            // that pixel differs from the placeholder's grey.
            pictures(banner).any { (it.drawable as? BitmapDrawable)?.bitmap?.let { b -> b.getPixel(b.width / 2, b.height / 2) != 0xFFCCCCCC.toInt() } == true }
        }
    }
}
