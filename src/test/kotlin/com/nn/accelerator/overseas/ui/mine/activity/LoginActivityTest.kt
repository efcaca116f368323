/*
 * Runs LoginActivity's Google, Facebook and WeChat sign-ins on a Phone, with a new BackendStub for
 * each test that Api is pointed at in setUp. Each test starts the page with openLogin, taps the
 * buttons, then polls with until for a toast or the top screen. Any apps a test needs are
 * installed before openLogin. The WeChat test then checks the backend's accounts directly.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import android.content.Intent
import android.view.View
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.Phone
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.passRobotCheck
import com.nn.accelerator.overseas.ui.mine.fragment.ShadowPlayServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendStub

/** LoginActivity's Google, Facebook and WeChat sign-ins, on a phone without those apps and with them. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Replaced in every setUp, so each test starts with an empty account store; the last test's
     * check that exactly one user exists relies on this.
     */
    private lateinit var backend: BackendStub
    private val phone by lazy { Phone() }
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = BackendStub(0)
        // This has to run before any screen starts, so that every request goes to this test's
        // backend.
        Api.setBaseUrl(backend.baseUrl)
    }

    @After
    fun tearDown() {
        phone.close()
        backend.close()
    }

    /**
     * Checks done before each step, then settles the phone for 100 ms, for up to 150 rounds (15 s
     * of the phone's time). The test fails with what if done never holds.
     */
    private fun until(what: String, done: () -> Boolean) {
        for (i in 0 until 150) {
            if (done()) return
            phone.settle(100)
        }
        fail("timed out waiting for $what")
    }

    /** Opens the login page and ticks the agreements. */
    private fun openLogin() {
        phone.start(Intent(app, LoginActivity::class.java))
        // Lets the page come up before its agreement box is tapped.
        phone.settle(300)
        phone.tap("@id/cb_privacy")
    }

    @Test
    fun facebookAndWeChatAnswerNotInstalledAndGoogleIsHiddenWithoutPlayServices() {
        openLogin()
        // This test registers no ShadowPlayServices, so the Google button is gone. The third test
        // adds that shadow.
        assertEquals(View.GONE, phone.top!!.findViewById<View>(R.id.google_login).visibility)
        phone.tap("Facebook")
        // Toast texts are compared exactly, so a changed string resource fails these waits.
        until("Facebook's answer") { ShadowToast.getTextOfLatestToast() == "Facebook is not installed" }
        phone.tap("WeChat")
        until("WeChat's answer") { ShadowToast.getTextOfLatestToast() == "Please install WeChat first" }
    }

    @Test
    fun facebookAppOnThePhoneSignInEndsInTheFailure() {
        phone.installed("com.facebook.katana", 1)
        openLogin()
        phone.tap("Facebook")
        // FacebookActivity runs the SDK's attempt, which no Facebook service here completes.
        until("Facebook's answer") { ShadowToast.getTextOfLatestToast() == "Facebook login failed" }
        // After the failure the login page is still on top and nothing has been closed.
        assertTrue(phone.top is LoginActivity)
    }

    @Test
    @Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability"])
    fun googleSignInWithoutAnAccountOnThePhoneShowsTheFailure() {
        // Set before the page opens, so the shadow already answers when Google is tapped.
        ShadowPlayServices.answerSignIn()
        openLogin()
        phone.tap("Google")
        // Play services signs the absent account out, then its sign-in screen is left without an account.
        until("Google's answer") { ShadowToast.getTextOfLatestToast() == "Google login failed" }
        assertTrue(phone.top is LoginActivity)
    }

    @Test
    fun weChatSignInBindsAPhoneOnceThenLogsInByItsOpenId() {
        phone.installed("com.tencent.mm", 1)
        openLogin()
        phone.tap("WeChat")
        // Given after the WeChat tap; the same "wechat-user-1" is given again below, so the
        // backend sees the same openid both times.
        phone.weChatAnswers("wechat-user-1")
        // WXEntryActivity trades the code for the openid, which no account has yet: a phone is bound to it.
        until("the bind-phone page") { phone.top is PhoneLoginActivity }
        val bind = phone.top as PhoneLoginActivity
        phone.type("@id/et_phone_number", "13800006666")
        phone.tap("@id/pb_next")
        passRobotCheck()
        // The code field only shows once the robot check has passed and a code has been sent.
        until("the code") { bind.binding.ieCode.visibility == View.VISIBLE }
        BackendStub.lastSmsCode("13800006666")!!.forEach { bind.binding.ieCode.append(it.toString()) }
        // A null top means every screen has finished, which is how a completed login shows here.
        until("the login") { phone.top == null }
        // single also proves that binding made exactly one account for this number.
        val user = backend.accounts.users.values.single { it.telNum == "13800006666" }
        assertEquals(1, user.logins)

        // Next time the same WeChat user logs straight in (openLogin).
        openLogin()
        phone.weChatAnswers("wechat-user-1")
        until("the login") { phone.top == null }
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast())
        assertEquals(2, user.logins)
        // The second WeChat login matched the bound account, so the backend holds just that one
        // user and no new one.
        assertEquals(listOf(user), backend.accounts.users.values.toList())
    }
}
