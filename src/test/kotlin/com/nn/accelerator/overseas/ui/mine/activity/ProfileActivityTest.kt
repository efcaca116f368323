package com.nn.accelerator.overseas.ui.mine.activity

import android.widget.EditText
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendStub

/** A nickname typed into the profile's nickname dialog is saved on the backend and shown. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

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
    fun aNicknameChangeIsSavedAndShown() {
        val user = AccountTestSupport.logIn("13800009999")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitUntil("the user") { activity.binding.user != null }

        activity.binding.clNick.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_nick).setText("  Rainbow  ")
        dialog.findViewById<android.view.View>(R.id.tv_right).performClick()

        waitUntil("the saved nickname") { backend.accounts.users[user.userId]!!.profile["nickName"] == "Rainbow" }
        waitUntil("the stored user") { activity.binding.user?.nickName == "Rainbow" }
        assertEquals("Rainbow", activity.binding.tvNickName.text.toString())
    }
}
