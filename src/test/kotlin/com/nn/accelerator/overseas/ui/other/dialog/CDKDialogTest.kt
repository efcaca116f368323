/*
 * Tests CDKDialog redemption against a BackendStub shared by the class. A logged-in user redeems a
 * 7-day code: the dialog hides its input group, shows the redeemed time, and the stub's account
 * gains at least six days of VIP. The same code then fails with a toast, the input group stays
 * visible, and the account's vipUntil does not change. The dialog is shown over a plain Activity.
 */
package com.nn.accelerator.overseas.ui.other.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendStub

/** Redeeming a CDK adds its VIP days once; the same code is refused the second time. */
@RunWith(RobolectricTestRunner::class)
class CDKDialogTest {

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

    /**
     * Shows a new dialog, types the code and presses exchange. The request finishes later, so
     * callers wait for its outcome.
     */
    private fun redeem(activity: Activity, code: String): CDKDialog {
        val dialog = CDKDialog(activity)
        dialog.show()
        dialog.findViewById<EditText>(R.id.et_cdkey).setText(code)
        dialog.findViewById<View>(R.id.tv_exchange).performClick()
        return dialog
    }

    @Test
    fun aCdkAddsVipTimeOnceAndIsRefusedTheSecondTime() {
        val user = AccountTestSupport.logIn("13800006666")
        val account = backend.accounts.users[user.userId]!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val first = redeem(activity, "VIP7-AAAA-0001")
        waitUntil("the redeemed view") { first.findViewById<View>(R.id.group_exchange).visibility == View.GONE }
        assertEquals(activity.getString(R.string.cdk_redeem_time, 7), first.findViewById<TextView>(R.id.tv_cdk_content).text.toString())
        val vipUntil = account.vipUntil
        // Checking for six days instead of seven leaves margin for the time between the server
        // setting the date and this check. Seven days counted from the redeem is still at least
        // now plus six days.
        assertTrue(vipUntil >= System.currentTimeMillis() + 6 * 24 * 3600 * 1000L)

        first.dismiss()
        val second = redeem(activity, "VIP7-AAAA-0001")
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "this CDK code was already used" }
        // After the refusal the input group stays VISIBLE, unlike the first redeem, where it went
        // GONE.
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.group_exchange).visibility)
        assertEquals(vipUntil, account.vipUntil)
    }
}
