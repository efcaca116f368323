package app.data.net.adapter

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * What the interceptors hand on when a request got no answer at all: an HTTP 503 with an empty
 * body and the error as its message. the call adapter turns it into ResponseStatus.ERROR.
 */
object FailureResponses {
    fun FailureResponse(request: Request, error: Throwable?): Response =
        Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(503)
            .message(error?.toString() ?: "no response")
            .body("".toResponseBody(null))
            .build()
}
