package app.data.net.adapter

import app.data.constant.Constants
import app.data.net.RetrofitProvider
import app.locale.LanguageUtil
import app.util.ApkUtils
import app.util.LocationTracker
import app.util.SystemProperties
import com.appsflyer.AppsFlyerLib
import com.nn.accelerator.overseas.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Api拦截
 */
class HeaderInterceptor(val appId: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Headers go on a copy; the untouched original is what the failure response is built from.
        val request = chain.request()
        val builder = request.newBuilder()
        // A login's new token is in TEMP_TOKEN before the user row is stored, as in MineRepository.token().
        builder.addHeader(
            "token",
            Constants.TEMP_TOKEN.ifEmpty { RetrofitProvider.getUser(BaseApplication.context).token ?: "" }
        )
        builder.addHeader("appId", appId)
        builder.addHeader("timeStamp", System.currentTimeMillis().toString())
        builder.addHeader("signType", "1")
        builder.addHeader("sign", "")
        builder.addHeader(
            "version",
            ApkUtils.getVersionCode(BaseApplication.context).toString()
        )
        builder.addHeader("reqChannel", "2")
        // The same device id is also sent as anonymousId below.
        builder.addHeader("deviceId", SystemProperties.getDeviceId(BaseApplication.context))
        builder.addHeader("appName", "example_app")
        builder.addHeader("osVersion", SystemProperties.getOsVersion())
        builder.addHeader("longitude", LocationTracker.longitude.toString())
        builder.addHeader("latitude", LocationTracker.latitude.toString())
        builder.addHeader("platform", "2")
        builder.addHeader("registerCanal", BaseApplication.channel)
        builder.addHeader("anonymousId", SystemProperties.getDeviceId(BaseApplication.context))
        // A null UID is sent as an empty header rather than omitted.
        builder.addHeader(
            "appsFlyerUID",
            AppsFlyerLib.getInstance().getAppsFlyerUID(BaseApplication.context) ?: ""
        )
        builder.addHeader("busiType", "YOUR_BUSI_TYPE")
        // Any language key other than the three listed falls back to en_us, the same as EN.
        LanguageUtil.getLanguage2().let { language ->
            builder.addHeader(
                "clientLang", when (language) {
                    LanguageUtil.getLanguageKey2(LanguageUtil.LanguageType2.ZH_CN) -> "zh_cn"
                    LanguageUtil.getLanguageKey2(LanguageUtil.LanguageType2.ZH_TW) -> "tw_cn"
                    LanguageUtil.getLanguageKey2(LanguageUtil.LanguageType2.EN) -> "en_us"
                    else -> "en_us"
                }
            )
        }
        // Any Throwable from the chain, not only IOException, becomes a failure response. Callers
        // get a Response instead of an exception.
        return try {
            chain.proceed(builder.build())
        } catch (e: Throwable) {
            FailureResponses.FailureResponse(request, e)
        }

    }
}
