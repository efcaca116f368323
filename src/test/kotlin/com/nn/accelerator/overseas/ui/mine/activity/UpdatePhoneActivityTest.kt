package com.nn.accelerator.overseas.ui.mine.activity

import android.content.Intent
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.passRobotCheck
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStub

/** Changing the bound phone in its four steps: the old number's code, the new number, its code (after a wrong one), done. */
@RunWith(RobolectricTestRunner::class)
class UpdatePhoneActivityTest {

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

    /** Asks for a code with the robot check passed, and returns the one the backend sends to [telNum]. */
    private fun sendCode(telNum: String, button: android.view.View): String {
        val before = BackendStub.lastSmsCode(telNum)
        button.performClick()
        passRobotCheck()
        waitUntil("the code for $telNum") { BackendStub.lastSmsCode(telNum) != before }
        return BackendStub.lastSmsCode(telNum)!!
    }

    @Test
    fun changingPhoneInFourStepsBindsTheNewNumber() {
        val user = AccountTestSupport.logIn("13800011111")
        val activity = Robolectric.buildActivity(UpdatePhoneActivity::class.java, Intent()
            .putExtra("phone_number", "13800011111").putExtra("country_code", "86")).setup().get()
        val b = activity.binding

        b.includeStep1.vcInput.setText(sendCode("13800011111", b.includeStep1.sendVcButton))
        b.includeStep1.nextButton.performClick()
        waitUntil("step 2") { b.viewFlipper.displayedChild == 1 }

        b.includeStep2.phoneInput.setText("13900022222")
        b.includeStep2.nextButton.performClick()
        assertEquals(2, b.viewFlipper.displayedChild)

        val code = sendCode("13900022222", b.includeStep3.resendButton)
        // A wrong code for the new number is refused and leaves the right one (and the old number's) usable.
        b.includeStep3.vfStep3Vc.setText(code.dropLast(1) + (code.last() - '0' + 1) % 10)
        b.includeStep3.nextButton.performClick()
        waitUntil("the wrong code refused") { b.includeStep3.vfStep3Vc.text.isNullOrEmpty() }
        assertEquals("13800011111", backend.accounts.users[user.userId]!!.telNum)
        b.includeStep3.vfStep3Vc.setText(code)
        b.includeStep3.nextButton.performClick()
        waitUntil("step 4") { b.viewFlipper.displayedChild == 3 }

        assertEquals("13900022222", backend.accounts.users[user.userId]!!.telNum)
    }
}
