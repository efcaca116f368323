/*
 * Sends each request whose URL contains one of the production domains and, if it fails or throws,
 * rewrites the URL onto another production domain and sends it again. intercept finds the matching
 * domain and hands the request to loop. loop uses getCurrentDomain to find the domain in the URL
 * and doRequest for each call. Data carries the last attempt's response or thrown error back to
 * intercept. A missing response is replaced by FailureResponses.FailureResponse.
 */
package app.net.retry

import app.data.constant.AgreementUrls
import app.data.net.adapter.FailureResponses
import app.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 失败重试拦截器
 */
class RetryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        LogUtils.log("_RetryInterceptor intercept begin========================================")
        var data = Data()
        val request = chain.request()
        var response: Response? = null
        // Only the first matching domain starts loop, and the break stops the request from being
        // sent again for a later matching entry.
        for (domain in AgreementUrls.DomainHolder.getProductionDomains()) {
            if (!request.url.toString().contains(domain)) continue
            data = loop(chain, request, AgreementUrls.DomainHolder.getProductionDomains())
            response = data.response
            break
        }
        // response is null when the last attempt threw, because doRequest only stores a response
        // that proceed returned; that error is passed to the failure response.
        if (response == null) {
            LogUtils.log("_RetryInterceptor all failed")
            // 各种解决方案都失败了的最后处理
            response = FailureResponses.FailureResponse(request, data.error)
        }
        LogUtils.log("_RetryInterceptor intercept end========================================")
        return response
    }

    /**
     * Sends to the request's current domain, then for each entry url2 rewrites the URL onto url2
     * and sends that, skipping domains already in fails so each is sent at most once. For urls [A,
     * B] and a failing request to A: pass A sends A; pass B skips A, replaces A with B and sends
     * B. The returned Data is from the last attempt, successful or not.
     */
    private fun loop(chain: Interceptor.Chain, req: Request, urls: Array<String>): Data {
        var request = req
        var response: Response? = null
        var data: Data = Data()
        val fails = mutableSetOf<String?>()
        for (url2 in urls) {
            val url = getCurrentDomain(request, urls)
            if (!fails.contains(url)) { // 上次没请求过
                // The previous response is closed before a new proceed so its connection is
                // released; a failure to close is only printed.
                response?.runCatching { close() }?.onFailure { it.printStackTrace() }
                data = doRequest(chain, request)
                response = data.response
                url?.also { fails += it }
            }
            // Also stops when the URL holds no known domain, since there is then nothing to
            // replace.
            if (response?.isSuccessful == true || url == null) break
            if (!fails.contains(url2)) { // 上次没请求过
                // replace swaps every occurrence of the domain text in the whole URL string, not
                // only the host.
                val newUrl = request.url.toString().replace(url, url2)
                request = request.newBuilder().url(newUrl).build()
                // The domain is looked up again because getCurrentDomain returns the first entry
                // of urls found in the URL, which may differ from url2.
                val currentDomain = getCurrentDomain(request, urls)
                if (!fails.contains(currentDomain)) { // 上次没请求过
                    response?.runCatching { close() }?.onFailure { it.printStackTrace() }
                    data = doRequest(chain, request)
                    response = data.response
                    currentDomain?.also { fails += it }
                }
            }
        }
        return data
    }

    /**
     * Returns the first entry of urls that appears anywhere in the URL string, so array order
     * decides the result when one domain contains another; null if none appears.
     */
    private fun getCurrentDomain(request: Request, urls: Array<String>): String? {
        for (url2 in urls) {
            if (request.url.toString().contains(url2)) {
                return url2
            }
        }
        return null
    }

    /**
     * A non-2xx response is logged but still returned in response; any Throwable from proceed is
     * caught and stored in error with response left null.
     */
    private fun doRequest(chain: Interceptor.Chain, request: Request): Data {
        val data = Data()
        val url = request.url.toString()
        LogUtils.log("_RetryInterceptor requesting url=$url")
        try {
            val response = chain.proceed(request)
            if (!response.isSuccessful) {
                val msg = "code=" + response.code + ", message=" + response.message
                LogUtils.log("_RetryInterceptor request fail url=$url")
                LogUtils.log("_RetryInterceptor request fail msg=$msg")
                when (response.code) {
                    404 -> { }
                }
            } else {
                LogUtils.log("_RetryInterceptor request success url=$url")
            }
            data.response = response
        } catch (e: Throwable) {
            data.error = e
            e.printStackTrace()
            LogUtils.log("_RetryInterceptor request exception url=${request.url}")
            LogUtils.log("_RetryInterceptor request exception msg=${e.message}")
        }
        return data
    }

    /**
     * doRequest sets at most one of these two fields; a new Data has both null.
     */
    class Data {
        var response: Response? = null
        var error: Throwable? = null
    }
}
