/*
 * Before each test, starts a BackendStub and points Api at it. After each test, destroys the
 * MainActivity if one was built and closes the stub. installedVersion sets the versionCode
 * Robolectric's package manager reports. updateScreens builds MainActivity, runs
 * UpdateChecker.checkVersion in runBlocking, idles the looper and collects the UpdateActivity
 * intents it started. The tests cover version 9, which must get a forced update pointing at
 * version 16's APK, and version 16, which must get none. They also drive the update dialog through
 * download and install, and compare the installed file with the stub's APK.
 */
package app.locale

import android.content.Intent
import android.os.Looper
import android.view.View
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.other.activity.UpdateActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.nn.accelerator.overseas.R
import java.io.File
import java.net.URL
import stubs.server.BackendStub

/** The update check on MainActivity's start, against the stand-in's version data (latest 16, forced below 10). */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    private lateinit var backend: BackendStub
    /**
     * Nullable so stop can skip destroy when a test fails before building the activity.
     */
    private var screen: ActivityController<MainActivity>? = null

    @Before
    fun start() {
        backend = BackendStub(0)
        Api.setBaseUrl(backend.baseUrl)
    }

    @After
    fun stop() {
        screen?.destroy()
        backend.close()
    }

    /** The app's version as the package manager reports it, which the requests send. */
    private fun installedVersion(code: Long) {
        val app = RuntimeEnvironment.getApplication()
        // Changes the package info Robolectric keeps for the app, so later getPackageInfo calls
        // return this code.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = code
    }

    /** Runs the check as MainActivity does and returns the update screens it opened. */
    private fun updateScreens(): List<Intent> {
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen!!.get()
        // Calls the check directly and waits for it; the idle that follows runs any UI work it
        // posted.
        runBlocking { UpdateChecker.instance.checkVersion(main, false) }
        shadowOf(Looper.getMainLooper()).idle()
        // Drains started activities until the first null, and keeps only those aimed at
        // UpdateActivity.
        return generateSequence { shadowOf(main).nextStartedActivity }
            .filter { it.component?.className == UpdateActivity::class.java.name }.toList()
    }

    @Test
    fun aVersionBelowTheMinimumGetsTheForcedDialog() {
        installedVersion(9)
        val screens = updateScreens()
        assertTrue(screens.isNotEmpty())
        // Checked on every update intent, in case the check opened more than one.
        assertTrue(screens.all { it.getBooleanExtra("forceUpdate", false) })
        // Version 16 is the stub's latest, so its APK URL is the download target.
        assertEquals("${backend.baseUrl}files/app/16.apk", screens.first().getStringExtra("downloadUrl"))
    }

    @Test
    fun theLatestVersionGetsNoDialog() {
        installedVersion(16)
        assertEquals(emptyList<Intent>(), updateScreens())
    }

    @Test
    fun theUpdatesApkDownloadGoesToTheInstaller() {
        installedVersion(9)
        // Opens UpdateActivity with the first update intent, as the system would.
        val update = Robolectric.buildActivity(UpdateActivity::class.java, updateScreens().first()).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.update_btn).performClick()
        // The stand-in sends the 320 KB file at its file rate (32 KB a second by default).
        val end = System.currentTimeMillis() + 30000
        // Polls until the install button shows, idling the looper so download progress posted to
        // it is applied.
        while (!dialog.findViewById<View>(R.id.install_btn).isShown) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        dialog.findViewById<View>(R.id.install_btn).performClick()
        // The system installer gets the downloaded file, byte for byte the APK the stand-in serves.
        val install = shadowOf(update).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The content URI must come from the app's file provider, whose authority is the package
        // name plus ".fileProvider".
        assertEquals("${update.packageName}.fileProvider", install.data!!.authority)
        // The test expects the URI's last path segment to name the file in the external files dir.
        val apk = File(update.getExternalFilesDir(null), install.data!!.lastPathSegment!!).readBytes()
        // Downloads the APK again straight from the stub and compares every byte.
        assertTrue(apk.contentEquals(URL("${backend.baseUrl}files/app/16.apk").readBytes()))
    }
}
