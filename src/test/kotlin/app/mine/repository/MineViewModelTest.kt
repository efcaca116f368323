/*
 * One BackendStub serves the whole class, started in @BeforeClass and closed in @AfterClass. Each
 * test makes a MineViewModel from the app's ViewModelFactories. Each test uses its own phone
 * number, so the SMS codes the stub issues do not mix. The success test follows clickGetVer,
 * checkSms and registerLogin, then reads the stored user from UserDatabase on the IO dispatcher.
 * The failure test sends a code known to differ and checks the error status and message.
 */
package app.mine.repository

import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.db.UserDatabase
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendStub

/** The phone login as PhoneLoginActivity runs it: send the SMS code, check it, then register-login. */
@RunWith(RobolectricTestRunner::class)
class MineViewModelTest {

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

    private fun viewModel(): MineViewModel {
        val context = RuntimeEnvironment.getApplication()
        // The factory needs the application context; the view model is created outside any
        // activity.
        return ViewModelFactories.provideFactory(context).create(MineViewModel::class.java)
    }

    @Test
    fun phoneLoginStoresTheUser() = runBlocking {
        val vm = viewModel()
        assertEquals(ResponseStatus.SUCCESS, vm.clickGetVer("13800001111", "86").status)
        // Reads the code the stub issued for this number; !! fails the test if none was sent.
        val code = BackendStub.lastSmsCode("13800001111")!!

        assertEquals(true, vm.checkSms("13800001111", "86", code).retData)
        val login = vm.registerLogin("13800001111", code, "86")

        assertEquals(ResponseStatus.SUCCESS, login.status)
        // The DAO query runs on Dispatchers.IO inside the runBlocking of the test body.
        val stored = withContext(Dispatchers.IO) {
            UserDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserDao().query()
        }
        assertNotNull(stored)
        assertEquals(login.retData!!.userId, stored!!.userId)
        assertEquals("13800001111", stored.telNum)
        assertEquals(login.retData!!.token, stored.token)
        // A nonzero userId2 shows the view model now sees a logged-in user.
        assertTrue(vm.userId2() != 0)
    }

    @Test
    fun wrongSmsCodeGivesTheMessageTheLoginScreenShows() = runBlocking {
        val vm = viewModel()
        vm.clickGetVer("13800002222", "86")
        // Picks whichever of two codes differs from the issued one, so the code sent is always
        // wrong.
        val wrong = if (BackendStub.lastSmsCode("13800002222") == "123456") "654321" else "123456"

        val check = vm.checkSms("13800002222", "86", wrong)

        assertEquals(ResponseStatus.ERROR, check.status)
        assertNotEquals(true, check.retData)
        // The exact text the stub returns, which the login screen shows.
        assertEquals("wrong or expired verification code", check.retMsg)
    }
}
