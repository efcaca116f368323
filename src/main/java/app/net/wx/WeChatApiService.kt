package app.net.wx

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Calls made through WxApiClient.
 */
interface WeChatApiService {
    /** Fetches a JSON document from a full URL. */
    @GET
    fun getLocalSource(@Url url: String): Call<JsonObject>
}
