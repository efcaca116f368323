/*
 * Builds one shared Retrofit client on OkHttp and hands out ApiService proxies from it. The client
 * uses header, logging and retry interceptors, 20-second connect and read timeouts, a custom TLS
 * setup and no proxy. setBaseUrl points that same Retrofit object at a new host: it writes the
 * private baseUrl field by reflection and clears the service method cache, so cached methods built
 * against the old URL are dropped.
 */
package app.data.net.adapter

import app.data.constant.ApiConstants
import app.data.net.api.ApiService
import app.net.retry.RetryInterceptor
import app.util.LogUtils
import com.google.gson.GsonBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Field
import java.net.Proxy
import java.security.KeyStore
import java.util.concurrent.TimeUnit

class Api(baseUrl:String) {


    companion object {

        /**
         * Created when the companion loads, from ApiConstants.BASEURL as it is at that moment.
         */
        internal var instance = Api(ApiConstants.BASEURL)

        /**
         * Every call makes a new proxy, so a proxy fetched after setBaseUrl uses the new host.
         */
        fun getInstance():ApiService{
            return instance.retrofit.create(ApiService::class.java)
        }

        fun setBaseUrl(baseUrl: String){
            try {
                // A malformed URL throws here, before any field is touched, and the catch below
                // only prints it.
                val httpUrl = baseUrl.toHttpUrl()
                val field: Field = instance.retrofit.javaClass.getDeclaredField("baseUrl")
                field.isAccessible = true
                field.set(instance.retrofit, httpUrl)

                val field1: Field = instance.retrofit.javaClass.getDeclaredField("serviceMethodCache")
                field1.isAccessible = true
                val serviceMethodCache: MutableMap<*, *>  = field1.get(instance.retrofit)  as (MutableMap<*, *>)
                // 清除缓存的动态代理
                serviceMethodCache.clear()
                // The retry interceptor only sends requests to the configured domains.
                ApiConstants.BASEURL = baseUrl
                LogUtils.log("reset ApiBaseUrl = $baseUrl")
            }catch (e : Exception){
                e.printStackTrace()
            }

        }
    }


    internal val retrofit : Retrofit

    init {

        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        keyStore.load(null, null)
        val sslConfig = SslConfig(KeyStore.getInstance(KeyStore.getDefaultType()))
        // Interceptors run in the order added: headers are attached first, so the log interceptor
        // sees them, and the retry interceptor runs closest to the network.
        val okHttpBuilder = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor("YOUR_APP_ID"))
                .addInterceptor(NetLogInterceptor("NetApi"))
                .addInterceptor(RetryInterceptor())
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .sslSocketFactory(sslConfig.sslContext.socketFactory, sslConfig.trustManager)
                .proxy(Proxy.NO_PROXY)
        val client = okHttpBuilder.build()
        retrofit = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(JsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(CallAdapterFactory())
                .client(client)
                .baseUrl(baseUrl)
                .build()
        LogUtils.log("set ApiBaseUrl = $baseUrl")
    }
}
