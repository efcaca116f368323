/*
 * A class-wide BackendStub backs the test. The test logs in through AccountTestSupport and saves
 * one business log record. It then opens MenuActivity, finds its MineFragment by tag and taps the
 * help and feedback entry. It waits until the stub has a type 20 log upload, checks the upload's
 * userId and that its zip holds business.log, and checks that a WebActivity opened on the
 * helpCover page with a token.
 */
package app.util

import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.db.AppDatabase
import com.nn.accelerator.overseas.data.db.table.LogInfo
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.waitUntil
import com.nn.accelerator.overseas.ui.mine.fragment.MineFragment
import com.nn.accelerator.overseas.ui.other.activity.MenuActivity
import com.nn.accelerator.overseas.ui.other.activity.WebActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub
import java.io.File
import java.util.zip.ZipInputStream

/** Help and feedback on the Mine page: the feedback page opens and the logs reach the backend as zips. */
@RunWith(RobolectricTestRunner::class)
class LogUploadManagerTest {

    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStub(0)
            Api.setBaseUrl(backend.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }

    @Test
    fun helpAndFeedbackUploadsTheAppLogAsAZip() {
        // The returned user's id is compared with the upload's userId below.
        val user = AccountTestSupport.logIn("13800006666")
        // A record as an app acceleration leaves it.
        LogFeedbackManager.saveLogFeedback(LogType.BUSINESS, logInfo = LogInfo(0, "应用加速", "", "hkyy", "", "加速成功", ""))
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.logInfoDao!!
        // Polls the DAO on Dispatchers.IO until it returns a non-empty list, so a record is stored
        // before the upload is asked for.
        waitUntil("the record") { runBlocking { withContext(Dispatchers.IO) { dao.getAllLog() } }.isNullOrEmpty().not() }

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // The fragment is found by its class name used as the tag; the cast fails the test if it
        // is absent.
        val mine = menu.supportFragmentManager.findFragmentByTag(MineFragment::class.java.name) as MineFragment
        mine.binding.textView4.performClick()

        // Only uploads whose type is "20" count; other log uploads the stub records are skipped.
        waitUntil("the app log upload") { backend.catalogue.logs.any { it["type"] == "20" } }
        val entry = backend.catalogue.logs.first { it["type"] == "20" }
        assertEquals(user.userId.toString(), entry["userId"])
        // Opens the uploaded file from the stub's upload dir and lists the names of its zip
        // entries.
        val names = ZipInputStream(File(backend.uploadDir, "logs/${entry["fileName"]}").inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.map { it.name }.toList()
        }
        assertTrue(names.toString(), "business.log" in names)
        val page = shadowOf(menu).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        // The page URL must start with helpCover and a token parameter; the token's value is not
        // checked.
        assertTrue(page.getStringExtra("web_url")!!.startsWith("${backend.baseUrl}m/helpCover?token="))
    }
}
