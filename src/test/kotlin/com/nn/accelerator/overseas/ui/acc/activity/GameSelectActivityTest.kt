package com.nn.accelerator.overseas.ui.acc.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.Phone
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.acc.fragment.LabelListFragment
import com.nn.accelerator.overseas.ui.other.activity.GrayUpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendStub

/** The games of a label: from the Games tab's "All labels" to GameSelectActivity, against the stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class GameSelectActivityTest {

    @Test
    fun aLabelsGamesAreListed() = BackendStub(0).use { backend ->
        Api.setBaseUrl(backend.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        // The installed version is the stand-in's latest, so no update screen comes in between, only the offer of its
        // gray version, which "next time" puts off.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 16
        val phone = Phone()
        fun until(what: () -> Boolean) {
            val end = System.currentTimeMillis() + 10000
            while (!what()) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                phone.settle(50)
            }
        }
        phone.start(Intent(app, MainActivity::class.java))
        until { phone.top is GrayUpdateActivity }
        phone.tap("@id/tv_next_time")
        until { phone.top is MainActivity }
        phone.tap("Games")
        until { "All labels" in phone.texts() }
        phone.tap("All labels")
        until { phone.top is GameSelectActivity && "Castle Tactics" in phone.texts() }
        phone.tap("Strategy")
        phone.settle(100)
        // The page's title and the label column come first and the tapped label is checked; the games column lists
        // each label's games under its title, Strategy's being the stand-in's Castle Tactics and Puzzle Garden.
        assertTrue((phone.find("Strategy").parent as View).isSelected)
        val games = phone.texts().drop(4)
        val strategy = games.subList(games.indexOf("Strategy") + 1, games.indexOf("Casual"))
        val names = setOf("Sky Racer", "Castle Tactics", "Puzzle Garden", "Web Arena")
        assertEquals(listOf("Castle Tactics", "Puzzle Garden"), strategy.filter { it in names })
        phone.close()
    }

    @Test
    fun turningThePageKeepsOneGamesList() = BackendStub(0).use { backend ->
        Api.setBaseUrl(backend.baseUrl)
        val page = Robolectric.buildActivity(GameSelectActivity::class.java).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.get().supportFragmentManager.fragments.count { it is LabelListFragment })
    }
}
