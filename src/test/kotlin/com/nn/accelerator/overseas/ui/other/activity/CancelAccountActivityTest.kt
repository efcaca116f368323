/*
 * Drives account cancellation end to end against a BackendStub shared by the whole class. A
 * logged-in user opens CancelAccountActivity, agrees to the protocol and passes phone verification
 * in a VerifyPhoneActivity that the test builds itself; the test hands its result back by hand.
 * The user then recalls the pending cancellation through a confirm dialog. After each step the
 * stub's account record is checked, so the test shows that server state changed, not only the
 * button text. Api must point at the stub before any activity is built.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.app.Activity
import android.content.Intent
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.passRobotCheck
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendStub

/** Cancelling the account: verify the phone, request the cancellation, then recall it. */
@RunWith(RobolectricTestRunner::class)
class CancelAccountActivityTest {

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

    /** Verifies the logged-in user's phone with the SMS code, as VerifyPhoneActivity asks for it. */
    private fun verifyPhone(telNum: String): Int {
        // Robolectric does not launch the started activity, so the test builds the verification
        // page here. The method returns that page's result code for the caller to deliver through
        // receiveResult.
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java).setup().get()
        // The previous code is kept so that the wait below ends only when a new SMS has been
        // recorded for this number, not on an older one.
        val before = BackendStub.lastSmsCode(telNum)
        verify.binding.btnVcGet.performClick()
        passRobotCheck()
        waitUntil("the SMS code") { BackendStub.lastSmsCode(telNum) != before }
        verify.binding.etVCode.setText(BackendStub.lastSmsCode(telNum))
        verify.binding.btnConfirm.performClick()
        waitUntil("the verification") { verify.isFinishing }
        return shadowOf(verify).resultCode
    }

    @Test
    fun requestThenRecallReturnsToNormal() {
        val user = AccountTestSupport.logIn("13800008888")
        val account = backend.accounts.users[user.userId]!!
        val controller = Robolectric.buildActivity(CancelAccountActivity::class.java,
            Intent().putExtra("isCancel", false)).setup()
        val activity = controller.get()
        val vm = AccountTestSupport.viewModel()
        waitUntil("the stored user") { vm.user.value != null }

        activity.binding.cbAgreeCancelProtocol.isChecked = true
        activity.binding.tvRequestCancel.performClick()
        // The intent is read from the started-for-result queue and passed back unchanged to
        // receiveResult, so the activity can match the result to its request.
        val verifyIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(VerifyPhoneActivity::class.java.name, verifyIntent.component!!.className)
        val verified = verifyPhone("13800008888")
        shadowOf(activity).receiveResult(verifyIntent, verified, null)

        waitUntil("the pending cancellation") { activity.binding.tvRequestCancel.text == activity.getString(R.string.recall_cancel) }
        // A pending cancellation shows as a cancelAt time in the future, and recalling it sets the
        // field back to 0.
        assertTrue(account.cancelAt > System.currentTimeMillis())

        activity.binding.tvRequestCancel.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_stop).performClick()

        waitUntil("the recall") { activity.binding.tvRequestCancel.text == activity.getString(R.string.request_cancel) }
        assertEquals(0L, account.cancelAt)
        assertEquals(Activity.RESULT_OK, verified)
    }
}
