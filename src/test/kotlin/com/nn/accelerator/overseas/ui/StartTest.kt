/*
 * Covers the app's start as a fresh install, with a new backend and cleared prefs before every
 * test. A launch shows WelcomeActivity with the privacy dialog. Agreeing goes through the update
 * offer to MainActivity, while refusing leaves no activity. The helper agree() performs that
 * consent step for the tests that need the main screen. These tests then check the tab pages,
 * login and logout from the Me tab, and a deep link into the download manager.
 */
package com.nn.accelerator.overseas.ui

import android.content.Intent
import android.net.Uri
import app.data.net.adapter.Api
import app.prefs.PrefsHelper
import app.widget.PrivacyDialog
import com.nn.accelerator.overseas.Phone
import com.nn.accelerator.overseas.ui.acc.fragment.ApplicationFragment
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment
import com.nn.accelerator.overseas.ui.mine.fragment.MemberCenterFragment
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport
import com.nn.accelerator.overseas.ui.mine.activity.LoginActivity
import com.nn.accelerator.overseas.ui.mine.fragment.MineFragment
import com.nn.accelerator.overseas.ui.other.activity.DownloadManagerActivity
import com.nn.accelerator.overseas.ui.other.activity.UpdateActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendStub

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Each test gets its own backend, created in setUp and closed in tearDown.
     */
    private lateinit var stub: BackendStub
    /**
     * lazy, so the Phone is built the first time a test uses it.
     */
    private val phone by lazy { Phone() }
    /**
     * Limited to this app's package, so the launch resolves to its own launcher activity.
     */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage("com.nn.accelerator.overseas")

    @Before
    fun setUp() {
        stub = BackendStub(0)
        // Points every request of this test at this test's backend.
        Api.setBaseUrl(stub.baseUrl)
        // A fresh install: nothing agreed, no update offer seen.
        PrefsHelper.clearAll()
    }

    @After
    fun tearDown() {
        // The phone is closed before the backend, so any request still in flight finds the backend
        // still up.
        phone.close()
        stub.close()
    }

    /** Agrees to the agreements and closes the stand-in's offer of a newer version. */
    private fun agree() {
        // Taps the privacy dialog's agree button, then settles up to 50 times at 100 ms each until
        // UpdateActivity is on top.
        phone.tap("@id/tv_right")
        for (i in 0 until 50) {
            phone.settle(100)
            if (phone.top is UpdateActivity) break
        }
        // Back is pressed even if the loop ended without UpdateActivity, and then pops whatever is
        // on top.
        phone.back()
        phone.settle(300)
    }

    /**
     * Only fragments that are visible count, so hidden tab pages are left out of the comparison.
     */
    private fun shownFragments(main: MainActivity) =
        main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    @Test
    fun firstStartAsksConsentThenOpensMainOnTheAppsTabAndEachTabShowsItsPage() {
        phone.start(launcher)
        phone.settle(500)
        assertTrue(phone.top is WelcomeActivity)
        // single() fails if there is no dialog or more than one.
        assertTrue(phone.dialogs().single() is PrivacyDialog)

        agree()
        // The cast fails the test if consent did not lead to MainActivity.
        val main = phone.top as MainActivity
        assertEquals(MainActivity.TabType.TAB_APPLICATION, main.currentTab)
        assertEquals(listOf(ApplicationFragment::class.java), shownFragments(main))
        // Apps comes last, so the loop ends on the tab it started from.
        for ((tab, page) in listOf("Games" to GameFragment::class.java, "VIP" to MemberCenterFragment::class.java,
                "Me" to MineFragment::class.java, "Apps" to ApplicationFragment::class.java)) {
            phone.tap(tab)
            phone.settle(300)
            assertEquals(listOf(page), shownFragments(main))
        }

        // Consent is kept: the next start goes straight on.
        phone.start(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        phone.settle(500)
        assertTrue(phone.top is MainActivity)
        assertTrue(phone.dialogs().none { it is PrivacyDialog })
    }

    @Test
    fun theMeTabOpensLoginWithoutASessionAndLogsOut() {
        phone.start(launcher)
        phone.settle(500)
        agree()
        phone.tap("Me")
        phone.settle(300)
        // Tapping the logged-out header opens the login screen.
        phone.tap("Not logged in")
        phone.settle(300)
        assertTrue(phone.top is LoginActivity)
        phone.back()
        phone.settle(300)

        AccountTestSupport.logIn("13800007777")
        // Settles up to 50 times until the user's name shows. No assert follows, so the Log out
        // tap below fails if the name never appears.
        for (i in 0 until 50) if (!phone.texts().contains("user7777")) phone.settle(100)
        phone.tap("Log out")
        for (i in 0 until 50) if (!phone.texts().contains("Not logged in")) phone.settle(100)
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast())
        assertTrue(phone.texts().contains("Not logged in"))
        // The backend no longer holds any session after logging out.
        assertTrue(stub.accounts.sessions.isEmpty())
        // The session's token goes too, so later requests and web pages carry none.
        assertEquals("", runBlocking { AccountTestSupport.viewModel().getToken() })
    }

    @Test
    fun refusingConsentClosesTheApp() {
        phone.start(launcher)
        phone.settle(500)
        // The privacy dialog's refuse button.
        phone.tap("@id/tv_left")
        phone.settle(300)
        // A null top means no activity is left on the phone.
        assertNull(phone.top)
    }

    @Test
    fun deepLinkOpensTheDownloadManager() {
        phone.start(launcher)
        phone.settle(500)
        agree()
        // A deep link whose sub_page parameter names the download manager.
        phone.start(Intent(Intent.ACTION_VIEW, Uri.parse("nnlink://router.example/main?sub_page=download_manager")))
        phone.settle()
        assertTrue(phone.top is DownloadManagerActivity)
    }
}
