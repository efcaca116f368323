/*
 * Builds one Retrofit instance on an OkHttp client that logs traffic, times out after 20 seconds,
 * uses SslConfig's socket factory and trust manager, checks host names and bypasses proxies. The
 * companion holds that instance and creates WeChatApiService implementations from it; setBaseUrl
 * rewrites Retrofit's private fields by reflection, so it relies on those field names.
 */
package app.net.wx

import app.data.net.adapter.NetLogInterceptor
import app.data.net.adapter.SslConfig
import app.util.LogUtils
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class WxApiClient {

    private val baseUrl = "https://api.weixin.qq.com/"
    private val retrofit: Retrofit

    /**
     * A host passes only if its name contains one of the two substrings and the platform's default
     * verifier also accepts it for this session.
     */
    private fun verifyHostname(hostname: String, session: SSLSession): Boolean {
        return (hostname.contains("weixin.qq.com") || hostname.contains("ip-api.com")) &&
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    init {
        val verifier = HostnameVerifier { hostname, session -> verifyHostname(hostname, session) }

        val sslConfig = SslConfig(KeyStore.getInstance(KeyStore.getDefaultType()))
        // create custom interceptor client
        val builder = OkHttpClient.Builder()
            .addInterceptor(NetLogInterceptor("NetApi"))
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
            .sslSocketFactory(sslConfig.sslContext.socketFactory, sslConfig.trustManager)
            .hostnameVerifier(verifier)
        builder.proxy(Proxy.NO_PROXY)
        retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(builder.build())
            .baseUrl(baseUrl)
            .build()
        LogUtils.log("set ApiBaseUrl = $baseUrl")
    }

    companion object {
        private var instance = WxApiClient()

        fun createService(): WeChatApiService {
             return instance.retrofit.create(WeChatApiService::class.java)
        }

        // 修改 BaseUrl 使之生效
        fun setBaseUrl(baseUrl: String) {
            try {
                // Parsing comes first, so a malformed URL throws before any field is written, the
                // old base URL stays in place and the exception is caught below.
                val ll = baseUrl.toHttpUrl()
                val retrofit = instance.retrofit
                val baseUrlChange = retrofit.javaClass.getDeclaredField("baseUrl")
                baseUrlChange.isAccessible = true
                baseUrlChange[retrofit] = ll
                // drop service methods already built against the old base URL
                val serviceMethodCache = retrofit.javaClass.getDeclaredField("serviceMethodCache")
                serviceMethodCache.isAccessible = true
                val modifyObj = serviceMethodCache[retrofit] as MutableMap<*, *>
                // Retrofit caches each parsed service method with the base URL it was built with,
                // so emptying the cache makes later calls parse again against the new URL.
                modifyObj.clear()
                // log
                LogUtils.log("reset ApiBaseUrl = $baseUrl")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
