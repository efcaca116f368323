package app.mine.repository

import app.data.net.adapter.Api

/** Ask the backend to send an SMS code to the phone number. */
fun SendVerCodeCoroutine(countryCode: String, telNum: String) = SuspendAction {
    Api.getInstance().sendSms(
        mapOf(
            "telNum" to telNum,
            "areaPhoneNumber" to countryCode
        )
    )
}
