package app.mine.repository

import android.text.TextUtils
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderBean
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderPayedBean
import app.data.constant.Constants
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import java.util.regex.Pattern

class MineRepository {

    //check phone
    private suspend fun checkTelNum(telNum: String?, result: NResponse<String>) {
        // Null or empty input sets ERROR and returns before the regex, since matcher(null) would
        // throw.
        if (TextUtils.isEmpty(telNum)) {
            result.status = ResponseStatus.ERROR
            result.retMsg = BaseApplication.context.resources.getString(R.string.input_phone_number)
            return
        }
        //phone number: starts with 1, then a digit from 3 to 9, then 9 more digits
        val p = Pattern.compile("^1[3-9]\\d{9}\$")
        val m = p.matcher(telNum)
        // Because the pattern is anchored with ^ and $, find() must match the whole string.
        // "13812345678" passes, while "12812345678" fails on its second digit.
        when (m.find()) {
            true -> result.status = ResponseStatus.SUCCESS
            false -> {
                result.status = ResponseStatus.ERROR
                result.retMsg =
                    BaseApplication.context.resources.getString(R.string.phone_format_error)
            }
        }
    }

    //user login and register
    private suspend fun loginRegister(
        telNum: String,
        countryNumber: String,
        checkCode: String
    ): NResponse<UserBean> {
        val map = mapOf(
            "appId" to "YOUR_APP_ID",
            "telNum" to telNum,
            "areaPhoneNumber" to countryNumber,
            "smsCode" to checkCode
        )
        return Api.getInstance().loginRegister(param = map)
    }

    //generate order
    private suspend fun createOrder(
        consumerType: Int,
        goodsId: String,
        nbAmount: Int?,
        orderType: Int,
        targetAccount: String
    ): NResponse<DurationOrderBean> {
        // nbAmount may be null, and the null is put into the map as is.
        val map = mapOf(
            "consumerType" to consumerType,
            "goodsId" to goodsId,
            "nbAmount" to nbAmount,
            "orderType" to orderType,
            "targetAccount" to targetAccount
        )
        return Api.getInstance().createOrder(param = map)
    }

    //recall cancel
    private suspend fun recallCancel(): NResponse<String> {
        return Api.getInstance().recallCancel()
    }

    //order pay
    private suspend fun payOrder(
        orderNo: String,
        payType: Int,
        reserve: String,
        targetAccount: String
    ): NResponse<DurationOrderPayedBean> {
        val map = mapOf(
            "orderNo" to orderNo,
            "payType" to payType,
            "reserve" to reserve,
            "targetAccount" to targetAccount
        )
        return Api.getInstance().payOrder(param = map)
    }

    //open login
    private suspend fun openLogin(openType: Int, unionId: String): NResponse<UserBean> {
        val result = Api.getInstance().openLogin(
            mapOf(
                "openType" to openType,
                "unionId" to unionId
            )
        )
        // Only retCode "100" updates the token and goes through handleLoginResult. Any other code
        // returns the raw response with the token untouched.
        if (result.retCode == "100") {
            // keep the current token when the response carries none
            Constants.TEMP_TOKEN = result.retData?.token ?: Constants.TEMP_TOKEN
            return handleLoginResult(result)
        }
        return result
    }

    //open register
    private suspend fun openRegister(
        countryCode: String, needLoginTag: Boolean, openType: Int, telNum: String,
        unionId: String, smsCode: String
    ): NResponse<UserBean> {
        var result = Api.getInstance().openRegister(
            mapOf(
                "countryCode" to countryCode,
                "needLoginTag" to needLoginTag,
                "openType" to openType,
                "telNum" to telNum,
                "unionId" to unionId,
                "smsCode" to smsCode
            )
        )
        // Unlike openLogin, a response without a token sets TEMP_TOKEN to an empty string, and
        // this happens before the status check, so even a failed register replaces the stored
        // token.
        Constants.TEMP_TOKEN = result.retData?.token ?: ""
        if (result.status == ResponseStatus.SUCCESS) {
            result = handleRegisterResult(result)
        } else {
            return result
        }
        // Login handling runs only when both the register call and handleRegisterResult report
        // SUCCESS.
        return if (result.status == ResponseStatus.SUCCESS) {
            handleLoginResult(result)
        } else result
    }
}
