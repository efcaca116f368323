package app.pay.dialog

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.data.constant.ApiConstants
import app.data.net.adapter.Api
import app.util.EnvTool
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.mine.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendStub
import java.time.Duration

/** The environment switch: eight quick taps on the settings title open EnvConfigDialog; OK stores the choice and restarts the UI. */
@RunWith(RobolectricTestRunner::class)
class EnvConfigDialogTest {

    @Test
    fun aChosenEnvironmentIsStoredAndTheUiRestarts() = BackendStub(0).use { backend ->
        Api.setBaseUrl(backend.baseUrl)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        repeat(8) { settings.binding.tvTitle.performClick() }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is EnvConfigDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.rb2).performClick()
        dialog.findViewById<View>(R.id.tv_right).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("test", settings.getSharedPreferences("env", Context.MODE_PRIVATE).getString("env_config", null))
        // This build reads no stored environment: it stays on release, so the base URL stays the one Api.setBaseUrl set.
        assertEquals("opapi", EnvTool.getEnv())
        assertEquals(backend.baseUrl, ApiConstants.BASEURL)
        val restart = shadowOf(settings.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
