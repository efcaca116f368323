package com.nn.accelerator.overseas.ui.other.activity

import android.content.Intent
import android.view.View
import app.data.net.adapter.Api
import app.locale.UpdateChecker
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.waitUntil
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
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendStub

/**
 * J21's gray release (a class of its own: FileProvider keeps the first test's storage root): with no regular update, the
 * update check offers the stand-in's gray version 17 to this device, and "try now" reports it and downloads its APK.
 */
@RunWith(RobolectricTestRunner::class)
class GrayUpdateActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = BackendStub(0)
        // The APK arrives at once rather than at the stand-in's phone-like file rate.
        backend.catalogue.fileRate = 1 shl 24
        Api.setBaseUrl(backend.baseUrl)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun withNoUpdateTheGrayVersionIsOfferedAndTryNowReportsAndDownloadsIt() {
        // The installed app is the stand-in's latest release (16).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 16
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { UpdateChecker.instance.checkVersion(main, false) }
        val offer = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == GrayUpdateActivity::class.java.name }
        assertEquals("${backend.baseUrl}files/app/17.apk", offer.getStringExtra("url"))

        Robolectric.buildActivity(GrayUpdateActivity::class.java, offer).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_experience_now).performClick()
        var install: Intent? = null
        waitUntil("the installer and the report") {
            install = install ?: shadowOf(app).nextStartedActivity?.takeIf { it.type == "application/vnd.android.package-archive" }
            install != null && backend.catalogue.grayReports.isNotEmpty()
        }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals(true, backend.catalogue.grayReports.values.single())
    }
}
