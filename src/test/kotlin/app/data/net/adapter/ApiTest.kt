package app.data.net.adapter

import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket

/** Calls run on Dispatchers.IO, as the app makes them: the adapter runs each call where it is invoked. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {

    @Test
    fun loginThroughApiReadsTheBackendEnvelope() = runBlocking(Dispatchers.IO) {
        BackendStub(0).use { stub ->
            Api.setBaseUrl(stub.baseUrl)
            val api = Api.getInstance()
            val phone = mapOf("telNum" to "13800138000", "areaPhoneNumber" to "86")

            // Without a login the backend answers auth_40001, which the adapter reports as an expired token.
            assertEquals(ResponseStatus.TOKEN_EXPIRE, api.isNewUser().status)

            assertEquals(ResponseStatus.SUCCESS, api.sendSms(phone).status)
            val wrong = api.loginRegister(phone + ("smsCode" to "000000x"))
            assertEquals(ResponseStatus.ERROR, wrong.status)
            assertNotEquals("100", wrong.retCode)
            assertEquals(false, wrong.success)

            val login = api.loginRegister(phone + ("smsCode" to BackendStub.lastSmsCode("13800138000")))
            assertEquals("100", login.retCode)
            assertEquals(ResponseStatus.SUCCESS, login.status)
            assertEquals(true, login.success)
            assertFalse(login.retData?.token.isNullOrEmpty())
        }
    }

    @Test
    fun unreachableBackendGivesTheErrorStatus() = runBlocking(Dispatchers.IO) {
        val closedPort = ServerSocket(0).use { it.localPort }
        Api.setBaseUrl("http://127.0.0.1:$closedPort/")
        val api = Api.getInstance()

        val response = api.labelList()
        assertEquals(ResponseStatus.ERROR, response.status)
        assertNull(response.success)
        assertNull(response.retData)

        // Calls that callers execute themselves see the same failure as an unsuccessful HTTP reply.
        val call = api.checkForbidDownload("key", "1.0").execute()
        assertFalse(call.isSuccessful)
        assertTrue(call.body() == null)
    }
}
