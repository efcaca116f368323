/*
 * Declares the backend's HTTP endpoints, which Retrofit implements from the annotations: each
 * method's annotation gives the verb and path, and each parameter's annotation decides whether it
 * goes into the query string, a JSON body or a multipart part. Every method returning NResponse<T>
 * is matched by CallAdapterFactory and handled by ResponseCallAdapter. The one method returning a
 * plain Call is left to Retrofit's default adapter. @JvmSuppressWildcards keeps Kotlin from
 * writing wildcard types such as Map<String, ? extends Object> into the signatures, because
 * Retrofit refuses wildcard parameter types.
 */
package app.data.net.api

import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.ui.acc.bean.AccNodeAndRuleBean
import com.nn.accelerator.overseas.ui.acc.bean.AreaDTOS
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.nn.accelerator.overseas.ui.acc.bean.GameAllRepo
import com.nn.accelerator.overseas.ui.acc.bean.GameDomain
import com.nn.accelerator.overseas.ui.acc.bean.GameHelpBean
import com.nn.accelerator.overseas.ui.acc.bean.GameRepo
import com.nn.accelerator.overseas.ui.acc.bean.GeoNodeBean
import com.nn.accelerator.overseas.ui.acc.bean.LabelBean
import com.nn.accelerator.overseas.ui.acc.bean.SPAConfigBean
import com.nn.accelerator.overseas.ui.mine.bean.AcceleratePackageBean2
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderBean
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderPayedBean
import com.nn.accelerator.overseas.ui.mine.bean.ExpireTime
import com.nn.accelerator.overseas.ui.mine.bean.OrderStatus
import com.nn.accelerator.overseas.ui.mine.bean.UploadFileResult
import com.nn.accelerator.overseas.ui.mine.bean.VipInfoBean
import com.nn.accelerator.overseas.ui.other.bean.CancelStatusBean
import com.nn.accelerator.overseas.ui.other.bean.ChangeCDK
import com.nn.accelerator.overseas.ui.other.bean.GameSearchResultBean
import com.nn.accelerator.overseas.ui.other.bean.VersionBean
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The backend's calls, relative to ApiConstants.BASEURL. Each reply is the JSON envelope
 * {"retCode": "100", "retMsg": "...", "retData": ..., "success": true} that NResponse reads;
 * ResponseCallAdapter runs the call when the method is invoked, so call these off the main thread.
 * Map parameters go as a JSON body, single values as query parameters.
 */
@JvmSuppressWildcards
interface ApiService {

    // ---- account ----
    @POST("user/sendSms")
    fun sendSms(@Body param: Map<String, Any?>): NResponse<Boolean>

    @POST("user/loginRegister")
    fun loginRegister(@Body param: Map<String, Any?>): NResponse<UserBean>

    @POST("user/checkSms")
    fun checkSms(@Body param: Map<String, Any?>): NResponse<Boolean>

    @POST("user/changeBindTelnum")
    fun changeBindTelnum(@Body param: Map<String, Any?>): NResponse<String>

    /**
     * userId is written as a decimal query value; for example, 42 gives
     * user/getUserInfo?userId=42.
     */
    @GET("user/getUserInfo")
    fun getUserInfo(@Query("userId") userId: Int): NResponse<UserBean>

    @POST("user/updateUser")
    fun updateUser(@Body param: Map<String, Any?>): NResponse<String>

    @Multipart
    @POST("user/updateFile")
    fun updateFile(@Part file: MultipartBody.Part): NResponse<UploadFileResult>

    @POST("user/logout")
    fun logout(@Body body: Map<String, String> = emptyMap()): NResponse<Any>

    @GET("user/isFirstLogin")
    fun isFirstLogin(): NResponse<Boolean>

    @GET("user/isNewUser")
    fun isNewUser(): NResponse<Boolean>

    @POST("user/checkOpenInfo")
    fun checkOpenInfo(@Body param: Map<String, Any?>): NResponse<Boolean>

    @POST("user/openLogin")
    fun openLogin(@Body param: Map<String, Any?>): NResponse<UserBean>

    @POST("user/openRegister")
    fun openRegister(@Body param: Map<String, Any?>): NResponse<UserBean>

    @POST("user/requestCancel")
    fun requestCancel(): NResponse<String>

    @GET("user/cancelProcess")
    fun cancelProcess(): NResponse<CancelStatusBean>

    @POST("user/recallCancel")
    fun recallCancel(): NResponse<String>

    // ---- games ----
    @GET("game/labelList")
    fun labelList(): NResponse<List<LabelBean>?>

    /**
     * The ? on the list means retData may be null, so callers must handle a missing list as well
     * as an empty one; labelList has the same shape.
     */
    @GET("game/labelRepoList")
    fun labelRepoList(@Query("platform") platform: Int): NResponse<List<GameAllRepo>?>

    /**
     * Retrofit drops a query parameter whose value is null, so a null plateId sends only labelId
     * and platform, e.g. game/gameListByLabelId?labelId=7&platform=1.
     */
    @GET("game/gameListByLabelId")
    fun gameListByLabelId(
        @Query("labelId") labelId: String,
        @Query("platform") platform: Int,
        @Query("plateId") plateId: Int?
    ): NResponse<GameRepo>

    @GET("game/recommendGames")
    fun getRecommendGames(): NResponse<List<GameBean>>

    @GET("game/hotGames")
    fun getHotGames(): NResponse<List<GameBean>>

    @GET("game/searchByName")
    fun gameSearchByName(@Query("name") name: String): NResponse<GameSearchResultBean>

    @POST("game/gameRepo")
    fun getGameRepo(@Body param: Map<String, Any?>): NResponse<GameRepo>

    @POST("game/localGames")
    fun getLocalGames(@Body param: Map<String, Any?>): NResponse<List<GameBean>>

    @GET("game/appList")
    fun appList(
        @Query("appType") appType: Int,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): NResponse<GameRepo>

    @GET("game/banner")
    fun getBanner(@Query("bannerType") bannerType: String): NResponse<List<BannerBean>>

    @GET("game/areaList")
    fun getAreaList(): NResponse<List<AreaDTOS>>

    /**
     * retData is a JSON object, read as a map from each key to its GeoNodeBean; spaConfig has the
     * same map shape.
     */
    @GET("game/geoNodeMap")
    fun getGeoNodeMap(): NResponse<Map<String, GeoNodeBean>>

    @GET("game/accNodeAndRule")
    fun getAccNodeAndRule(@Query("gameId") gameId: String): NResponse<AccNodeAndRuleBean>

    @GET("game/gameDomains")
    fun getGameDomains(@Query("gameId") gameId: String): NResponse<List<GameDomain>>

    @GET("game/checkChannelForbidDownload")
    fun checkChannelForbidDownload(): NResponse<String>

    /**
     * This is the only method returning Call. CallAdapterFactory passes it on to Retrofit's
     * default adapter, so nothing is sent until the caller invokes execute() or enqueue(), and the
     * NResponse is then read from the Call's Response.
     */
    @GET("game/checkForbidDownload")
    fun checkForbidDownload(
        @Query("appKey") appKey: String,
        @Query("version") version: String
    ): Call<NResponse<String>>

    /**
     * content goes in the URL query, percent-encoded, and the POST carries no content; upgrade,
     * downloadCallback and changeCdk send their single value the same way.
     */
    @POST("game/reportPackName")
    fun reportPackName(@Query("content") content: String): NResponse<String>

    @POST("game/upgrade")
    fun upgrade(@Query("packageName") packageName: String): NResponse<String>

    @POST("game/downloadCallback")
    fun downloadCallback(@Query("gameBaseId") gameBaseId: String): NResponse<Any>

    @POST("game/userLabel")
    fun userLabel(@Body param: Map<String, Any?>): NResponse<Any>

    @GET("game/gameHelps")
    fun gameHelps(@Query("gameBaseId") gameBaseId: String): NResponse<List<GameHelpBean>>

    // ---- VIP ----
    @POST("vip/timePackages")
    fun loadTimePackages(@Body param: Map<String, Any?>): NResponse<List<AcceleratePackageBean2>>

    @POST("vip/createOrder")
    fun createOrder(@Body param: Map<String, Any?>): NResponse<DurationOrderBean>

    @POST("vip/payOrder")
    fun payOrder(@Body param: Map<String, Any?>): NResponse<DurationOrderPayedBean>

    @POST("vip/googlePay")
    fun googlePay(@Body param: Map<String, Any?>): NResponse<DurationOrderPayedBean>

    @GET("vip/orders")
    fun orders(@Query("orderType") orderType: String): NResponse<List<Any>>

    @GET("vip/orderStatus")
    fun checkOrderStatus(@Query("orderNo") orderNo: String): NResponse<OrderStatus>

    @POST("vip/findVipInfo")
    fun findVipInfo(@Body param: Map<String, Any?>): NResponse<VipInfoBean>

    @POST("vip/findVipInfoByUserId")
    fun findVipInfoByUserId(@Body param: Map<String, Any?>): NResponse<ExpireTime>

    @POST("vip/changeCdk")
    fun changeCdk(@Query("cdk") cdk: String): NResponse<ChangeCDK>

    // ---- app ----
    @GET("app/version")
    fun getVersion(): NResponse<VersionBean>

    @GET("app/spaConfig")
    fun spaConfig(): NResponse<Map<String, SPAConfigBean>>

    @POST("app/grayReport")
    fun grayReport(@Body param: Map<String, Any?>): NResponse<Any>

    /**
     * Each map entry becomes a query parameter built from its value's toString(). Retrofit rejects
     * a query map that holds a null key or value, so every value must be set.
     */
    @Multipart
    @POST("app/logUpload")
    fun logUpload(@QueryMap param: Map<String, Any?>, @Part file: MultipartBody.Part): NResponse<Any>

    /**
     * The list is sent as one JSON array, with each map becoming one event object; an empty list
     * sends an empty array.
     */
    @POST("app/uploadEvents")
    fun uploadEvents(@Body events: List<Map<String, Any?>>): NResponse<Any>
}
