/*
 * Declares a streamed Retrofit download whose RANGE header sets the starting byte offset.
 */
package app.net.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadNetService {

    @Streaming
    @GET
    fun download(@Header("RANGE") start:String, @Url url :  String): Call<ResponseBody>

}
