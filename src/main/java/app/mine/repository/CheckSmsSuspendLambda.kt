/*
 * Wraps an SMS code check for a phone number and its area code into a deferred request.
 */
package app.mine.repository

import app.data.net.adapter.Api

val checkSmsSuspendLambda = { telNumStr: String, areaPhoneNumberStr: String, smsCodeStr: String ->
    suspend {
        val params = mapOf(
            "telNum" to telNumStr,
            "areaPhoneNumber" to areaPhoneNumberStr,
            "smsCode" to smsCodeStr
        )
        Api.getInstance().checkSms(params)
    }
}
