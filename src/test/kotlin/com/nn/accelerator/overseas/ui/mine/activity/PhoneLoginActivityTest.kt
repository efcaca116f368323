/*
 * Drives PhoneLoginActivity's number step, robot check and code step against a BackendStub shared
 * by the class. requestCode brings the screen to the code field, and type appends the digits. The
 * tests then check the result either way: a finished screen with its result code and the user
 * stored in UserDatabase, or an error toast with the screen left open and the field cleared.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import android.view.View
import app.data.constant.Constants
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.db.UserDatabase
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.passRobotCheck
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendStub

/** Phone login on its screen: number, robot check, the SMS code typed into the code field. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginActivityTest {

    /**
     * One backend for all tests; each test uses its own number, so the issued codes and accounts
     * never mix.
     */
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

    /** Opens the screen, enters [telNum] and passes the check, up to the code field. */
    private fun requestCode(telNum: String): PhoneLoginActivity {
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        activity.binding.etPhoneNumber.setText(telNum)
        activity.binding.nextButton.performClick()
        passRobotCheck()
        // The number section going GONE marks the move to the code step.
        waitUntil("the code step") { activity.binding.clLayout.visibility == View.GONE }
        return activity
    }

    /**
     * Appends one character at a time, as typing each digit would, so the code field sees every
     * step.
     */
    private fun PhoneLoginActivity.type(code: String) = code.forEach { binding.ieCode.append(it.toString()) }

    @Test
    fun theIssuedCodeLogsIn() {
        val activity = requestCode("13800003333")

        activity.type(BackendStub.lastSmsCode("13800003333")!!)

        waitUntil("the login") { activity.isFinishing }
        assertEquals(1001, shadowOf(activity).resultCode)
        // A new user: token expiry and kicks bring their prompt (LoginStateUtil).
        assertTrue(Constants.isNewUser)
        // The database read runs on Dispatchers.IO, off the main thread that the test runs on.
        val stored = runBlocking {
            withContext(Dispatchers.IO) { UserDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserDao().query() }
        }
        assertEquals("13800003333", stored!!.telNum)
        // The stored user carries the same userId that the backend gave this number.
        assertEquals(stored.userId, backend.accounts.users.values.single { it.telNum == "13800003333" }.userId)
    }

    @Test
    fun aWrongCodeShowsTheError() {
        val activity = requestCode("13800004444")
        // Always differs from the issued code: 654321 if the issued one is 123456, otherwise
        // 123456.
        val wrong = if (BackendStub.lastSmsCode("13800004444") == "123456") "654321" else "123456"

        activity.type(wrong)

        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == "wrong or expired verification code" }
        assertFalse(activity.isFinishing)
        // After the refusal the code field is emptied so the code can be typed again.
        assertEquals("", activity.binding.ieCode.text.toString())
    }
}
