package app.mine.repository

import app.data.constant.Constants
import com.nn.accelerator.overseas.data.net.http.ResponseStatus

/**
 * Register (or log in) the phone number with its SMS code, then log the new account in: the same
 * steps as openRegisterCall for an account without a third-party id.
 */
fun RegisterLoginCoroutine(telNum: String, smsCode: String, countryCode: String, repository: MineRepository) = SuspendAction {
    var result = repository.loginRegisterCall(telNum, countryCode, smsCode)
    if (result.status != ResponseStatus.SUCCESS) {
        return@SuspendAction result
    }
    Constants.TEMP_TOKEN = result.retData?.token ?: ""
    result = repository.handleRegisterResult(result)
    if (result.status == ResponseStatus.SUCCESS) repository.handleLoginResult(result) else result
}
