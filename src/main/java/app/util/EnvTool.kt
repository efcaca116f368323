/*
 * Supplies environment flags and builds web URLs from the base addresses in AgreementUrls. getEnv
 * always yields the OPAPI value and sets isReleaseType as a side effect. The preferences handle is
 * created lazily and only once, under a lock. The help URLs carry a fixed reqChannel of 2 and a
 * placeholder appId.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import app.data.constant.AgreementUrls
import app.data.constant.EnvType
import com.nn.accelerator.overseas.base.BaseApplication
import org.json.JSONObject

object EnvTool {

    /**
     * Set to true by both getEnv and switchBaseUrl, and nothing in this object sets it back to
     * false.
     */
    var isReleaseType = false

    private var sharedPrefs: SharedPreferences? = null

    /**
     * Synchronized so that concurrent first calls create a single instance, which is then cached
     * for later calls.
     */
    @Synchronized
    private fun getSp(): SharedPreferences {
        if (sharedPrefs == null) {
            sharedPrefs = BaseApplication.context.getSharedPreferences("env", Context.MODE_PRIVATE)
        }
        return sharedPrefs!!
    }

    fun getEnv(): String {
        val env = EnvType.OPAPI.value
        // This is always true here, because env was just assigned the OPAPI value.
        isReleaseType = env == EnvType.OPAPI.value
        return env
    }

    fun setEnv(envType: String) {
            // commit writes synchronously and blocks the calling thread until the value is stored.
            getSp().edit().putString("env_config", envType).commit()
    }

    fun switchBaseUrl() {
        isReleaseType = true
    }

    fun switchDomainUrl(): String {
        return AgreementUrls.UploadDomainHolder.apiBaseUrl() + "game/game/gameInfo/domain/upload"
    }

    fun switchHeartBeatUrl(): String {
        return AgreementUrls.DomainHolder.apiBaseUrl()
    }

    fun switchStatisticsUrl(): String {
        return ""
    }

    fun switchDomainRecordUrl(): String {
        return ""
    }

    fun switchFeedback(context: Context, szToken: String, reportType: Int? = null): String? {
        var url: String =
            AgreementUrls.DomainHolder.webBaseUrl() + "m/helpCover?token=" + szToken + "&reqChannel=" + 2 + "&appId=" + "YOUR_APP_ID"
        val jsonObject = JSONObject()
        jsonObject.put("model", Build.MODEL)
        jsonObject.put("netStatus", AppUtil.getNetworkType(context))
        jsonObject.put("netType", AppUtil.getNetworkOperatorName(context))
        jsonObject.put("nnVersion", AppUtil.getVersionName(context))
        jsonObject.put("osVersion", Build.VERSION.RELEASE)
        // The reportType key is omitted entirely when the argument is null, instead of being
        // written as a null value.
        if (reportType != null)
            jsonObject.put("reportType", reportType)
        // The JSON text is URL-encoded and appended as the device parameter.
        url = "$url&device=${Uri.encode(jsonObject.toString())}"
        return url
    }

    fun switchGameHelps(classifyId: String, title: String?): String {
        // The URL takes the form webBase +
        // "m/helpCover?token=abc&reqChannel=2&appId=…&device=%7B…%7D", and the token goes in
        // unencoded.
        var url: String =
            AgreementUrls.DomainHolder.webBaseUrl() + "m/helpCenter?reqChannel=" + 2 + "&appId=" + "YOUR_APP_ID"
        url = "$url&classifyId=$classifyId"
        // A null title becomes an empty string, giving "&title=" with no value, while classifyId
        // is appended without encoding.
        url = "$url&title=${Uri.encode(title ?: "")}"
        return url
    }

}
