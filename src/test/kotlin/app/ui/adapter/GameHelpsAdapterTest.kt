/*
 * A class-wide BackendStub backs the test. The test first loads the games through AccViewModel,
 * then opens game 1001's GameAccActivity from the intent start() produced. It waits for the helps
 * list, checks there are two rows, and taps the first. It expects an activity started with a
 * help-center web_url built from the stub's base URL and the help's classify id and URL-encoded
 * title.
 */
package app.ui.adapter

import app.acc.repository.AccViewModel
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub

/** A game's page lists the game's helps from the backend; a help opens its page there. */
@RunWith(RobolectricTestRunner::class)
class GameHelpsAdapterTest {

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
    fun theGamePageListsItsHelpsAndOneOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        // The games tab caches the games that the page reads.
        runBlocking { ViewModelFactories.provideFactory(app).create(AccViewModel::class.java).loadLocalAndRecommendGames() }
        // start() only records the intent on the application; the next line builds the activity
        // from it.
        GameAccActivity.start(app, "1001")
        val page = Robolectric.buildActivity(GameAccActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // A view holder at position 1 means both rows were bound after the helps arrived.
        waitUntil("the helps") { page.binding.rvHelps.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, page.helpsAdapter.itemCount)
        page.binding.rvHelps.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        waitUntil("the help page") { shadowOf(page).peekNextStartedActivity() != null }
        // The space in the help title is URL-encoded as %20 in the expected address.
        assertEquals("${backend.baseUrl}m/helpCenter?reqChannel=2&appId=YOUR_APP_ID&classifyId=1&title=Sky%20Racer%20does%20not%20connect",
            shadowOf(page).nextStartedActivity.getStringExtra("web_url"))
    }
}
