package app.util

import android.os.Looper
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport
import com.nn.accelerator.overseas.ui.other.activity.TokenExpiredActivity
import com.nn.accelerator.overseas.data.db.UserDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub

/** The backend's token-expired answer ends the session on the screen: the user is removed, TokenExpiredActivity opens, once. */
@RunWith(RobolectricTestRunner::class)
class LoginStateUtilTest {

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

    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun anExpiredTokenOpensTokenExpiredActivityOnce() {
        AccountTestSupport.logIn("13800005555")
        val vm = AccountTestSupport.viewModel()
        runBlocking { vm.isNewUser() }
        // The backend forgets the session, as it does when the token's time is up.
        backend.accounts.sessions.clear()

        val first = runBlocking { vm.refreshUserInfo() }
        AccountTestSupport.waitUntil("the prompt") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

        assertEquals(ResponseStatus.TOKEN_EXPIRE, first.status)
        val started = nextStarted()
        assertEquals(TokenExpiredActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("EXPIRED_TYPE", -1))
        // The ended session's user is no longer stored: the app shows no one logged in.
        assertNull(runBlocking { withContext(Dispatchers.IO) { UserDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserDao().query() } })

        // A second refused call while the prompt is up opens nothing more.
        assertEquals(ResponseStatus.TOKEN_EXPIRE, runBlocking { vm.refreshUserInfo() }.status)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(nextStarted())
    }
}
