/*
 * Runs a Retrofit call synchronously and turns the result into an NResponse whose status comes
 * from its retCode. Token-expiry and kick-out codes also notify LoginStateUtil, and any thrown
 * error becomes a NET_ERROR response instead of propagating.
 */
package app.data.net.adapter

import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import app.util.LoginStateUtil
import com.nn.accelerator.overseas.data.net.http.NResponse
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ResponseCallAdapter<R>(private val responseType: Type) : CallAdapter<R, NResponse<R>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): NResponse<R> =
        try {
            // execute() blocks until the reply arrives, so adapt blocks its caller too.
            val execute = call.execute()
            val body: NResponse<R> = if (execute.isSuccessful) {
                // A null body fails this cast and is caught below as NET_ERROR.
                val r = execute.body() as NResponse<R>
                when {
                    r.retCode=="100" -> {
                        // Code "100" with null retData gives EMPTY rather than SUCCESS.
                        r.status = if (r.retData == null) {
                            ResponseStatus.EMPTY
                        } else {
                            ResponseStatus.SUCCESS
                        }
                    }
                    r.retCode=="auth_40001" -> {
                        r.status = ResponseStatus.TOKEN_EXPIRE
                        LoginStateUtil.doOnTokenExpired()
                    }
                    r.retCode=="userver_10007" -> {
                        r.status = ResponseStatus.BE_KICKED
                        LoginStateUtil.doOnBeKicked()
                    }
                    else -> r.status = ResponseStatus.ERROR
                }
                r
            } else {
                // Retrofit gives no parsed body for non-2xx replies, so a fresh ERROR response is
                // built.
                NResponse(ResponseStatus.ERROR)
            }
            body
        } catch (t: Throwable) {
            t.printStackTrace()
            NResponse(ResponseStatus.NET_ERROR, retMsg = t.localizedMessage)
        }
}
