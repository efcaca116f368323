/*
 * Opens the privacy policy from AboutActivity and checks that WebActivity loads the backend's
 * page, hides layout_empty and takes its title from the privacy_policy string. The backend starts
 * once for the class, and Api points at it before any activity is built. Robolectric does not
 * launch the next activity, so WebActivity is built by hand from the intent that About started.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.view.View
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.Phone
import com.nn.accelerator.overseas.ui.mine.activity.AboutActivity
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub

/** An agreement opened from the About page of a phone on Wi-Fi loads its page on the backend, with no error overlay. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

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
    fun thePrivacyPolicyLoadsItsUrl() {
        Phone() // on Wi-Fi
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.binding.itemPrivacyPolicy.performClick()

        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        val view = shadowOf(web.binding.webView)
        // The shadow WebView records the last URL passed to loadUrl. The wait covers a load that
        // happens only after setup returns.
        waitUntil("the page") { view.lastLoadedUrl != null }
        assertEquals("${backend.baseUrl}m/privacyPolicy", view.lastLoadedUrl)
        assertEquals(View.GONE, web.findViewById<View>(com.nn.accelerator.overseas.R.id.layout_empty).visibility)
        assertEquals(web.getString(com.nn.accelerator.overseas.R.string.privacy_policy), web.binding.titleText.text.toString())
    }
}
