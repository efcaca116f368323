/*
 * Before each test, starts a BackendStub and points Api at it. After each test, destroys every
 * activity controller in screens, closes the stub and restores the default locale saved when the
 * instance was made. The first test opens the language dialog from MainActivity, picks Traditional
 * Chinese, and then follows the started intents by hand: first TempActivity, then a new
 * MainActivity. It then reads the Apps tab title. The second test checks that every string named
 * in the default strings.xml differs from its default text under both zh-CN and zh-TW.
 */
package app.locale

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.other.activity.TempActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendStub
import java.io.File
import java.util.Locale

/**
 * The language dialog marks the current language; switching to Traditional Chinese from the Apps tab restarts the UI,
 * and the tab titles come back in that language; every string the app holds has its Simplified and Traditional form.
 */
@RunWith(RobolectricTestRunner::class)
class SwitchLanguageTest {
    private lateinit var backend: BackendStub
    /**
     * Captured before any switch, so stop can put back the default locale that the switch changes.
     */
    private val locale = Locale.getDefault()
    /**
     * Every controller built is added here, so stop can destroy it even when an assertion fails
     * midway.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @Before
    fun start() {
        backend = BackendStub(0)
        Api.setBaseUrl(backend.baseUrl)
    }

    @After
    fun stop() {
        // runCatching keeps one failing destroy from skipping the rest, the backend close and the
        // locale reset.
        screens.forEach { runCatching { it.destroy() } }
        backend.close()
        Locale.setDefault(locale)
    }

    @Test
    fun traditionalChineseShowsAfterTheRestart() {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screens += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.tv_switch_lan).performClick()
        val english = ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.iv_english)
        // With the default test locale, the dialog's English mark is shown and has an image.
        assertTrue(english.isShown)
        assertNotNull(english.drawable)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_traditional).performClick()
        // The choice is stored as soon as it is clicked, before any restart.
        assertEquals("zh_tw", LanguageUtil.getLanguage())

        // Robolectric does not start activities itself, so TempActivity is built from the intent
        // MainActivity asked for.
        val temp = Robolectric.buildActivity(TempActivity::class.java, shadowOf(main).nextStartedActivity)
            .also { screens += it }.setup().get()
        // TempActivity's intent clears the task: the old screens go before the new MainActivity starts.
        screens.forEach { it.destroy() }
        screens.clear()
        val restarted = Robolectric.buildActivity(MainActivity::class.java, shadowOf(temp).nextStartedActivity)
            .also { screens += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = restarted.findViewById<ViewPager>(R.id.viewpager)
        // Page 1 is the Apps tab, whose title must now be the Traditional form.
        assertEquals("應用", pager.adapter!!.getPageTitle(1).toString())
    }

    @Test
    fun everyStringReadsInBothChineses() {
        val app = RuntimeEnvironment.getApplication()
        // Reads the source file relative to the working directory, so the test expects to run from
        // the module folder. The regex only matches entries written exactly as <string
        // name="...">.
        val names = Regex("<string name=\"([^\"]+)\">").findAll(File("src/main/res/values/strings.xml").readText()).map { it.groupValues[1] }.toList()
        for (tag in listOf("zh-CN", "zh-TW")) {
            val zh = app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLocale(Locale.forLanguageTag(tag)) }).resources
            val id = { name: String -> app.resources.getIdentifier(name, "string", app.packageName) }
            // The tag labels the failure. Any name whose localized text equals the default text is
            // listed, so one untranslated string fails the test.
            assertEquals(tag, emptyList<String>(), names.filter { zh.getString(id(it)) == app.resources.getString(id(it)) })
        }
    }
}
