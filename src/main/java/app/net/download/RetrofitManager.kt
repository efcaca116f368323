package app.net.download

import app.data.constant.ApiConstants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Retrofit for game file downloads. Each call passes its full URL (@Url), so the base URL is only
 * what the builder requires.
 */
class RetrofitManager private constructor() {

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiConstants.BASEURL)
        .client(
            OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build()
        )
        .build()

    fun <T> newService(clazz: Class<T>): T = retrofit.create(clazz)

    companion object {
        private val manager by lazy { RetrofitManager() }

        @JvmStatic
        fun getInstance(): RetrofitManager = manager
    }
}
