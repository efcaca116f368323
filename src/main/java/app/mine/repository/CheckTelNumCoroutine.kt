package app.mine.repository

import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.data.net.http.ResponseStatus

/** Check the phone number's form; invoking the returned block gives SUCCESS or ERROR with the message to show. */
fun MineRepository.CheckTelNumCoroutine(telNum: String?): suspend () -> NResponse<String> = suspend {
    val result = NResponse<String>(ResponseStatus.LOADING)
    checkTelNum(telNum, result)
    result
}
