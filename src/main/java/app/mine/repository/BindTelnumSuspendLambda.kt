/*
 * Builds a deferred request that rebinds the account's phone number, sending the new number, its
 * SMS code and the old number's code.
 */
package app.mine.repository

import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.net.http.NResponse

fun bindTelnumSuspendLambda(
    areaPhoneNumberStr: String,
    smsCodeStr: String,
    telNumStr: String,
    cacheCodeStr: String
): suspend () -> NResponse<String> = suspend {
    // cacheCodeStr is sent under the oldSmsCode key.
    Api.getInstance().changeBindTelnum(
        mapOf(
            "areaPhoneNumber" to areaPhoneNumberStr,
            "smsCode" to smsCodeStr,
            "telNum" to telNumStr,
            "oldSmsCode" to cacheCodeStr
        )
    )
}
