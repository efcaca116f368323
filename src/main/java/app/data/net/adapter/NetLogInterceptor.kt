package app.data.net.adapter

import app.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and URL, then its response code and time, under [tag].
 */
class NetLogInterceptor(private val tag: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        LogUtils.logWithTag(tag, "--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        LogUtils.logWithTag(tag, "<-- ${response.code} ${request.url} (${System.currentTimeMillis() - start} ms)")
        return response
    }
}
