package app.mine.repository

import app.data.constant.Constants
import com.nn.accelerator.overseas.data.net.http.ResponseStatus

/**
 * Log in with the phone number and SMS code (the backend registers a new number on the way); on
 * success the token is kept for the session and the user is stored.
 */
fun MineRepository.LoginRegisterCoroutine(telNum: String, countryCode: String, smsCode: String) = SuspendAction {
    val result = loginRegisterCall(telNum, countryCode, smsCode)
    if (result.status == ResponseStatus.SUCCESS) {
        Constants.TEMP_TOKEN = result.retData?.token ?: Constants.TEMP_TOKEN
        handleLoginResult(result)
    } else {
        result
    }
}
