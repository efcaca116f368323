/*
 * Holds the signed-in account and wraps the server calls for the account screens. One
 * MineRepository, built once over the Room database, keeps a single user row (each write here
 * deletes all rows first) and caches that user's token in Constants.TEMP_TOKEN. Most public
 * suspend methods switch to Dispatchers.IO, then either call Api directly or start a request
 * object and await its answer. The internal ...Call methods call Api themselves, and the
 * open-login ones finish a login through handleLoginResult, which replaces the stored user so that
 * user, userId() and token() follow. Buying time creates an order first and remembers its number
 * in curOrderNo for checkCurOrderStatus, and the SMS flow publishes a 60-second countdown through
 * downTime.
 */
package app.mine.repository

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import app.acc.state.AcceleratorState
import app.data.constant.Constants
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import app.util.LogUtils
import app.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nn.accelerator.overseas.data.db.AppDatabase
import com.nn.accelerator.overseas.data.db.table.FirstLoginBean
import com.nn.accelerator.overseas.data.db.table.GooglePayHistoryBean
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.ui.acc.bean.GameHelpBean
import com.nn.accelerator.overseas.ui.acc.bean.SPAConfigBean
import com.nn.accelerator.overseas.ui.mine.bean.AcceleratePackageBean2
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderBean
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderPayedBean
import com.nn.accelerator.overseas.ui.mine.bean.ExpireTime
import com.nn.accelerator.overseas.ui.mine.bean.GeetestBean
import com.nn.accelerator.overseas.ui.mine.bean.OrderStatus
import com.nn.accelerator.overseas.ui.mine.bean.UploadFileResult
import com.nn.accelerator.overseas.ui.mine.bean.VipInfoBean
import com.nn.accelerator.overseas.ui.other.bean.CancelStatusBean
import com.nn.accelerator.overseas.ui.other.bean.ChangeCDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import java.util.regex.Pattern

class MineRepository private constructor(private val database: AppDatabase) {

    /**
     * Room only runs this query while the LiveData has an active observer, so value is null until
     * it is observed and a row is delivered; userId(), nnNumber() and token() fall back to 0, an
     * empty string or the database in that case.
     */
    val user: LiveData<UserBean> = database.userDao.select()

    /**
     * The one running SMS countdown. startCountdown replaces it and cancelTimerJob stops it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Whole seconds left on the SMS countdown, -1 once it has run out, and null after
     * cancelTimerJob.
     */
    val downTime = MutableLiveData<Long>()
    val geetest = MutableLiveData<NResponse<GeetestBean>>()

    /**
     * Order number of the last order created successfully by googleRecharge or rechargeDuration.
     * It stays null until then, and checkCurOrderStatus returns null while it is null.
     */
    private var curOrderNo: String? = null

    val googlePayHistory = database.googlePayHistoryDao


    /**
     * Uses userId(), which is 0 when the user LiveData has no value yet. On success the stored row
     * is refreshed while the token already in use is kept.
     */
    suspend fun getUserInfoByUserIds(): NResponse<UserBean> = withContext(Dispatchers.IO) {
        val responseUserInfo = Api.getInstance().getUserInfo(userId())
        if (responseUserInfo.success == true) {
            updateUserDaoWithoutToken(responseUserInfo)
        }
        responseUserInfo
    }

    private suspend fun updateUserDaoWithoutToken(response: NResponse<UserBean>): NResponse<UserBean> {
        // The token is read before deleteAll because token() may fall back to the stored row,
        // which would be gone afterwards. The transaction lets observers of user see only the
        // final row, never an empty table. The !! throws when a successful answer carries no data.
        database.withTransaction {
            // 保留当前的token
            val token = token()
            database.userDao.deleteAll()
            response.retData?.token = token
            database.userDao.insert(response.retData!!)
        }
        return response
    }

    private suspend fun updateUserDao(response: NResponse<UserBean>): NResponse<UserBean> {
        // Besides replacing the row, this records the new userId in preferences under
        // account_user_id.
        database.withTransaction {
            database.userDao.deleteAll()
            SPUtils.put("account_user_id", response.retData?.userId ?: -1)
            database.userDao.insert(response.retData!!)
        }
        return response
    }

    private suspend fun getUserInfoByUserid(response: NResponse<UserBean>): NResponse<UserBean> {
        // lateinit is safe here because withContext returns only after the block has assigned
        // response1.
        lateinit var response1: NResponse<UserBean>
        withContext(Dispatchers.IO) {
            val request = UserInfoByUseridAction(response)
            response1 = request.startActionSuspendCoroutine().await()
        }
        return response1
    }

    /**
     * Completes a successful login: the user's full record (with the login's token) becomes the one
     * stored user.
     */
    internal suspend fun handleLoginResult(result: NResponse<UserBean>): NResponse<UserBean> {
        val response = getUserInfoByUserid(result)
        // The stored user is replaced only when the fetched record is present. Otherwise the
        // answer is returned unchanged and the old row stays.
        return if (response.retData != null) updateUserDao(response) else response
    }

    /**
     * A register answer without a token has not logged the account in (needLoginTag false), so
     * there is no login to complete: it is handed on as EMPTY.
     */
    internal fun handleRegisterResult(result: NResponse<UserBean>): NResponse<UserBean> {
        // A SUCCESS answer turned EMPTY here makes openRegisterCall skip handleLoginResult.
        if (result.retData?.token.isNullOrEmpty()) {
            result.status = ResponseStatus.EMPTY
        }
        return result
    }


    suspend fun login(userBean: UserBean) {
        // Stores the given bean as the only user without touching TEMP_TOKEN, so token() keeps
        // returning any token already cached.
        withContext(Dispatchers.IO) {
            database.userDao.deleteAll()
            database.userDao.insert(userBean)
        }
    }

    /**
     * 验证码登录
     */
    suspend fun loginRegister(telNum: String, countryCode: String, smsCode: String): NResponse<UserBean> {
        return withContext(Dispatchers.IO) {
            val request = LoginRegisterCoroutine(telNum, countryCode, smsCode)
            val userInfo = request.startActionSuspendCoroutine().await()
            userInfo
        }
    }

    /**
     * 注册账号
     */
    suspend fun registerLogin(telNum: String, smsCode: String, countryCode: String): NResponse<UserBean> {
        // The LOADING value is only a starting value; it is always overwritten by the awaited
        // answer before returning.
        var response = NResponse<UserBean>(ResponseStatus.LOADING)
        withContext(Dispatchers.IO) {
            val request = RegisterLoginCoroutine(telNum, smsCode, countryCode, this@MineRepository)
            response = request.startActionSuspendCoroutine().await()
        }
        return response
    }


    /**
     * 发送验证码
     */
    private suspend fun sendSms(telNum: String, countryCode: String): NResponse<Boolean> {
        return withContext(Dispatchers.IO) {
            val request = SendVerCodeCoroutine(countryCode, telNum)
            val info = request.startActionSuspendCoroutine().await()
            info
        }
    }


    /**
     * 开始计时
     */
    private fun startCountdown() {
        // Runs 60 s with a 1 s tick. onTick posts whole seconds by integer division, for example
        // 59500 ms left gives 59. postValue is used so the value can be sent from any thread.
        // CountDownTimer schedules through a Handler on the calling thread's Looper, so this needs
        // a thread that has one.
        countDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                downTime.postValue(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                LogUtils.log("countDownTimer --- Finish")
                downTime.postValue(-1)
            }
        }
        countDownTimer?.start()
    }

    suspend fun insertFirstLoginTime() {
        withContext(Dispatchers.IO) {
            // The first-login record is keyed by userId2(), which is 0 when no user is stored.
            database.firstLoginDao.insert(FirstLoginBean(userId2()))
        }
    }

    suspend fun firstLoginTime(): Long? {
        return withContext(Dispatchers.IO) {
            database.firstLoginDao.query(userId2())?.time
        }
    }

    suspend fun delFirstLoginTime() {
        withContext(Dispatchers.IO) {
            database.firstLoginDao.delete(FirstLoginBean(userId2()))
        }
    }

    suspend fun isFirstLogin(): Boolean {
        return withContext(Dispatchers.IO) {
            // True only when no first-login row exists for the current user id.
            database.firstLoginDao.query(userId2()) == null
        }
    }

    suspend fun isNewUser() {
        withContext(Dispatchers.IO) {
            val request = IsNewUserCoroutine()
            request.startActionSuspendCoroutine().await()
        }
    }

    /**
     * 0 means no user, and isLogin() relies on that.
     */
    fun userId(): Int = user.value?.userId ?: 0

    fun nnNumber(): String? = user.value?.nnNumber ?: ""

    /**
     * Reads the row straight from the database, so unlike userId() it does not depend on the
     * LiveData having been observed.
     */
    suspend fun userId2(): Int = withContext(Dispatchers.IO) {
        database.userDao.query()?.userId ?: 0
    }

    /**
     * Lookup order is the cached TEMP_TOKEN, then the LiveData value, then a direct database read.
     * Any non-empty result is cached. For example, with an empty cache and an unobserved LiveData,
     * a stored token "abc" is read from the database, cached and returned. It returns an empty
     * string when nothing is found.
     */
    fun token(): String {

        if (!TextUtils.isEmpty(Constants.TEMP_TOKEN)) {
            return Constants.TEMP_TOKEN
        }

        val token = user.value?.token ?: database.userDao.selectToken()
        if (!TextUtils.isEmpty(token)) {
            Constants.TEMP_TOKEN = token ?: ""
        }
        return token ?: ""
    }

    /**
     * Same as token(), but it skips the LiveData and reads the full row from the database.
     */
    suspend fun token2(): String {
        if (!TextUtils.isEmpty(Constants.TEMP_TOKEN)) {
            return Constants.TEMP_TOKEN
        }
        val query = database.userDao.query()
        val queryToken = query?.token
        if (!TextUtils.isEmpty(queryToken)) {
            Constants.TEMP_TOKEN = queryToken ?: ""
        }
        return queryToken ?: ""
    }

    fun isLogin(): Boolean = userId() != 0

    suspend fun isLogin2(): Boolean = userId2() != 0

    /**
     * 查询当前订单的支付状态
     */
    suspend fun checkCurOrderStatus(): OrderStatus? {
        return curOrderNo?.let { no ->
            checkOrderStatus(no)
        }
    }


    /**
     * 第三方登录
     */
    suspend fun openLogin(openType: Int, unionId: String): NResponse<UserBean> {
        return withContext(Dispatchers.IO) {
            val request = OpenLoginCoroutine(openType, unionId, this@MineRepository)
            val userInfo = request.startActionSuspendCoroutine().await()
            userInfo
        }
    }

    /**
     * 第三方注册
     */
    suspend fun openRegister(
        countryCode: String,
        telNum: String,
        openType: Int,
        unionId: String,
        smsCode: String,
        needLoginTag: Boolean
    ): NResponse<UserBean> {
        return withContext(Dispatchers.IO) {
            val request = OpenRegisterCoroutine(countryCode, needLoginTag, openType, telNum, unionId, smsCode, this@MineRepository)
            val userInfo = request.startActionSuspendCoroutine().await()
            userInfo
        }
    }


    /**
     * 检查第三方账号信息
     */
    suspend fun checkOpenInfo(openType: Int, unionId: String): NResponse<Boolean> {
        return withContext(Dispatchers.IO) {
            val request = checkOpenInfoSuspendLambda(unionId, openType)
            val userInfo = request()
            userInfo
        }
    }

    /**
     * 登出
     */
    suspend fun logout() {
        withContext(Dispatchers.IO) {
            // The token is read before the row is deleted so the logout request still carries it.
            // If Api.logout throws, the local user and token are left as they were.
            val body: MutableMap<String, String> = mutableMapOf("appId" to "YOUR_APP_ID", "token" to token())
            Api.getInstance().logout(body)

            database.userDao.deleteAll()
            // Clearing the cache is needed because token() checks TEMP_TOKEN first and would
            // otherwise keep returning the old token.
            Constants.TEMP_TOKEN = ""

            AcceleratorState.getInstance().remove("should_stop_accelerator")
        }
    }


    /**
     * 撤回注销
     */
    suspend fun recallCancel(): NResponse<String> {
        return withContext(Dispatchers.IO) {
            val request = RecallCancelCoroutine()
            val info = request.startActionSuspendCoroutine().await()
            info
        }
    }


    /**
     * 注销
     */
    suspend fun requestCancel(): NResponse<String> {
        return withContext(Dispatchers.IO) {
            val request = RequestCancelCoroutine()
            val info = request.startActionSuspendCoroutine().await()
            info
        }
    }



    /**
     * 获取注销进度
     */
    suspend fun getCancelProcess(): NResponse<CancelStatusBean> {
        return withContext(Dispatchers.IO) {
            val request = CancelProcessCoroutine()
            val data = request.startActionSuspendCoroutine().await()
            data
        }
    }

    suspend fun queryGooglePayHistory(token: String): GooglePayHistoryBean? {
        return withContext(Dispatchers.Default) {
            googlePayHistory.queryHistoryFromToken(token)
        }
    }

    suspend fun deleteGooglePayHistory(token: String) {
        withContext(Dispatchers.IO) {
            googlePayHistory.deleteRecord(token)
        }
    }

    suspend fun insertGooglePayHistory(googlePayHistoryBean: GooglePayHistoryBean) {
        withContext(Dispatchers.Default) {
            googlePayHistory.insertRecord(googlePayHistoryBean)
        }
    }

    /**
     * 兑换CDK
     */
    suspend fun changeCDK(cdk: String): NResponse<ChangeCDK> {
        return withContext(Dispatchers.IO) {
            val info = changeCdkSuspendLambda(cdk)()
            info
        }
    }



    /**
     * 绑定手机号码
     */
    suspend fun changeBindTelnum(countryCode: String, phoneNum: String, vCode: String, oldSmsCode: String): NResponse<String> {
        return withContext(Dispatchers.IO) {
            val info = bindTelnumSuspendLambda(countryCode, vCode, phoneNum, oldSmsCode)()
            info
        }
    }


    /**
     * 更新账户
     */
    suspend fun updateUser(userBean: UserBean, isSetSex: Boolean = false): NResponse<String> {
        return withContext(Dispatchers.IO) {
            val request = UpdateUserCoroutine(userBean, isSetSex, this@MineRepository)
            val info = request.startActionSuspendCoroutine().await()
            info
        }
    }


    /**
     * 获取时长套餐
     */
    suspend fun loadTimePackages2(): NResponse<List<AcceleratePackageBean2>> {
        return withContext(Dispatchers.IO) {
            val request = loadTimePackages2SuspendLambda
            val list = request()
            list
        }
    }



    /**
     * 购买时长
     */
    suspend fun googleRecharge(goodsId: String, payType: Int): NResponse<DurationOrderBean> {
        return withContext(Dispatchers.IO) {
            // A failed creation becomes a fresh ERROR answer that keeps only the server message.
            // On success the creation answer itself is returned, and no payment is made here.
            val response = createOrder(2, goodsId, 1, null, null)

            //创建订单失败
            if (response.status != ResponseStatus.SUCCESS) {
                return@withContext NResponse<DurationOrderBean>(ResponseStatus.ERROR, retMsg = response.retMsg)
            }
            // Remembered so checkCurOrderStatus can query this order later.
            curOrderNo = response.retData!!.orderNo

            response
        }
    }


    suspend fun googlePay(token: String, orderNo: String, productId: String, payType: Int): NResponse<DurationOrderPayedBean>? {
        return withContext(Dispatchers.IO) {
            val request = GooglePayCoroutine(token, orderNo, productId, payType)
            request.startActionSuspendCoroutine().await()
        }
    }

    /**
     * 购买时长
     */
    suspend fun rechargeDuration(goodsId: String, payType: Int): NResponse<DurationOrderPayedBean> {
        return withContext(Dispatchers.IO) {
            // Two steps: payOrder runs only after createOrder reports SUCCESS, and the pay answer
            // becomes the result.
            val response = createOrder(2, goodsId, 1, null, null)

            //创建订单失败
            if (response.status != ResponseStatus.SUCCESS) {
                return@withContext NResponse<DurationOrderPayedBean>(ResponseStatus.ERROR, retMsg = response.retMsg)
            }

            //创建订单成功后
            curOrderNo = response.retData!!.orderNo

            payOrder(response.retData!!.orderNo, payType, null, null) //支付订单
        }
    }


    /**
     * 创建订单
     */
    private suspend fun createOrder(consumerType: Int, goodsId: String?, orderType: Int, nbAmount: Int?, targetAccount: String?): NResponse<DurationOrderBean> {
        return withContext(Dispatchers.IO) {
            val request = CreateOrderCoroutine(consumerType, goodsId, nbAmount, orderType, targetAccount)
            val data = request.startActionSuspendCoroutine().await()
            data
        }
    }

    /**
     * 支付订单
     */
    private suspend fun payOrder(orderNo: String?, payType: Int, reserve: String?, targetAccount: String?): NResponse<DurationOrderPayedBean> {
        return withContext(Dispatchers.IO) {
            val request = PayOrderCoroutine(orderNo, payType, reserve, targetAccount)
            val data = request.startActionSuspendCoroutine().await()
            data
        }
    }

    /**
     * 获取vip信息
     */
    suspend fun findVipInfo(): NResponse<VipInfoBean> {
        return withContext(Dispatchers.IO) {
            // The user id comes from userId2(), the database, while findVipInfoByUserId uses
            // userId() from the LiveData, which can be 0 when that has not loaded.
            val param: MutableMap<String, Any> = mutableMapOf("userId" to userId2(), "vipType" to 1)
            Api.getInstance().findVipInfo(param)
        }
    }

    suspend fun findVipInfoByUserId(): NResponse<ExpireTime> {
        return withContext(Dispatchers.IO) {
            val param: MutableMap<String, Any> = mutableMapOf("userId" to userId(), "vipType" to 1)
            Api.getInstance().findVipInfoByUserId(param)
        }
    }



    /**
     * 检测手机号
     */
    suspend fun checkTelNum(telNum: String?): NResponse<String> {
        var response = NResponse<String>(ResponseStatus.LOADING)
        withContext(Dispatchers.Default) {
            // Called as a function and assigned inside withContext. The LOADING value above is
            // only a starting value.
            val data = CheckTelNumCoroutine(telNum)
            response = data()
        }
        return response
    }


    /**
     * 校验验证码
     */
    suspend fun checkSms(telNum: String, countryCode: String, smsCode: String): NResponse<Boolean> {
        return withContext(Dispatchers.IO) {
            val request = checkSmsSuspendLambda(telNum, countryCode, smsCode)
            val info = request.invoke()
            info
        }
    }

    /**
     * 开始倒计时
     */
    suspend fun clickGetVer(telNum: String, countryCode: String): NResponse<Boolean> {
        // The old timer is cancelled first so two timers never post to downTime at once. The
        // countdown starts before the SMS request and keeps running even if sending fails.
        cancelTimerJob()
        startCountdown()
        return sendSms(telNum, countryCode)
    }

    /**
     * 上传文件
     */
    suspend fun updateFile(file: File): NResponse<UploadFileResult> {
        return withContext(Dispatchers.IO) {
            val request = UpdateFileCoroutine(file)
            val data = request.startActionSuspendCoroutine().await()
            data
        }
    }

    /**
     * 上传日志文件
     */
    suspend fun logUpload(file: File, type: Int): NResponse<Any> {
        return withContext(Dispatchers.IO) {
            // The file is tagged with the stored user id from userId2(), which is 0 when no user
            // is stored.
            val request = logUploadSuspendLambda(type, userId2(), file)
            val data = request.invoke()
            data
        }
    }

    /**
     * 获取SPA配置，一小时内优先使用本地缓存
     */
    suspend fun getSPAConfig(): Map<String, SPAConfigBean>? {
        var result: Map<String, SPAConfigBean>? = null
        // Cached configs are used only when their timestamp is positive and under 3600*1000 ms
        // old. For example, saved 30 minutes ago gives 1,800,000 < 3,600,000, so the cache is
        // read. This method only reads these keys; it never writes them.
        val spaConfigsTime = SPUtils.get("spa_configs_time", 0L)
        if (spaConfigsTime > 0L && (System.currentTimeMillis() - spaConfigsTime < 3600 * 1000)) {
            //小于1小时
            val spaConfigsJson = SPUtils.get("spa_configs", "")
            if (spaConfigsJson.isNotEmpty()) {
                // Gson throws on malformed JSON, and that exception leaves this method.
                val spaConfig: Map<String, SPAConfigBean>? = Gson().fromJson(spaConfigsJson, object : TypeToken<Map<String, SPAConfigBean>>() {}.type)
                result = spaConfig
                // The cache is returned only when it parsed to exactly 2 entries. Any other cached
                // value is replaced by the network answer below.
                if (spaConfig != null && spaConfig.size == 2) {
                    return spaConfig
                }
            }
        }
        withContext(Dispatchers.IO) {
            result = SPAConfigCoroutine().startActionSuspendCoroutine().await()
        }
        return result
    }


    /**
     * 销毁计时器
     */
    fun cancelTimerJob() {
        // Posting null clears any shown countdown. cancel() is skipped when no timer was ever
        // started, and the old timer object is kept.
        downTime.postValue(null)
        countDownTimer?.cancel()
    }

    /**
     * 检验订单的支付状况
     */
    suspend fun checkOrderStatus(orderNo: String): OrderStatus? {
        return withContext(Dispatchers.IO) {
            val request = checkOrderStatusSuspendLambda(orderNo)
            val orderStatus = request.invoke()
            orderStatus
        }
    }

    /**
     * 加载游戏帮助
     */
    suspend fun gameHelps(gameBaseId: String): List<GameHelpBean>? {
        return withContext(Dispatchers.IO) {
            val request = GameHelpsCoroutine(gameBaseId)
            val gameHelps = request.invoke()
            gameHelps
        }
    }



    //check phone
    internal suspend fun checkTelNum(telNum: String?, result: NResponse<String>) {
        // Fills the passed answer instead of returning one. A null or empty number gives ERROR
        // with the input prompt text.
        if (TextUtils.isEmpty(telNum)) {
            result.status = ResponseStatus.ERROR
            result.retMsg = BaseApplication.context.resources.getString(R.string.input_phone_number)
            return
        }
        //phone number: starts with 1, then a digit from 3 to 9, then 9 more digits
        val p = Pattern.compile("^1[3-9]\\d{9}\$")
        // Because the pattern is anchored, find() only succeeds when the whole string matches.
        // "13812345678" passes; "12812345678" fails on the second digit, and a leading "+" or
        // spaces also fail.
        val m = p.matcher(telNum)
        when (m.find()) {
            true -> result.status = ResponseStatus.SUCCESS
            false -> {
                result.status = ResponseStatus.ERROR
                result.retMsg =
                    BaseApplication.context.resources.getString(R.string.phone_format_error)
            }
        }
    }

    //user login and register
    internal suspend fun loginRegisterCall(
        telNum: String,
        countryNumber: String,
        checkCode: String
    ): NResponse<UserBean> {
        val map = mapOf(
            "appId" to "YOUR_APP_ID",
            "telNum" to telNum,
            "areaPhoneNumber" to countryNumber,
            "smsCode" to checkCode
        )
        return Api.getInstance().loginRegister(param = map)
    }

    //generate order
    internal suspend fun createOrderCall(
        consumerType: Int,
        goodsId: String?,
        nbAmount: Int?,
        orderType: Int,
        targetAccount: String?
    ): NResponse<DurationOrderBean> {
        // Null arguments are still put into the map as null values.
        val map = mapOf(
            "consumerType" to consumerType,
            "goodsId" to goodsId,
            "nbAmount" to nbAmount,
            "orderType" to orderType,
            "targetAccount" to targetAccount
        )
        return Api.getInstance().createOrder(param = map)
    }

    //recall cancel
    internal suspend fun recallCancelCall(): NResponse<String> {
        return Api.getInstance().recallCancel()
    }

    //order pay
    internal suspend fun payOrderCall(
        orderNo: String?,
        payType: Int,
        reserve: String?,
        targetAccount: String?
    ): NResponse<DurationOrderPayedBean> {
        val map = mapOf(
            "orderNo" to orderNo,
            "payType" to payType,
            "reserve" to reserve,
            "targetAccount" to targetAccount
        )
        return Api.getInstance().payOrder(param = map)
    }

    //open login
    internal suspend fun openLoginCall(openType: Int, unionId: String): NResponse<UserBean> {
        val result = Api.getInstance().openLogin(
            mapOf(
                "openType" to openType,
                "unionId" to unionId
            )
        )
        // Only retCode "100" completes a login. Any other code is returned unchanged and leaves
        // the stored user and cache alone.
        if (result.retCode == "100") {
            // keep the current token when the response carries none
            Constants.TEMP_TOKEN = result.retData?.token ?: Constants.TEMP_TOKEN
            return handleLoginResult(result)
        }
        return result
    }

    //open register
    internal suspend fun openRegisterCall(
        countryCode: String, needLoginTag: Boolean, openType: Int, telNum: String,
        unionId: String, smsCode: String
    ): NResponse<UserBean> {
        var result = Api.getInstance().openRegister(
            mapOf(
                "countryCode" to countryCode,
                "needLoginTag" to needLoginTag,
                "openType" to openType,
                "telNum" to telNum,
                "unionId" to unionId,
                "smsCode" to smsCode
            )
        )
        // This runs before the status check. A failed answer also overwrites the cached token with
        // an empty string, and token() then falls back to the stored user.
        Constants.TEMP_TOKEN = result.retData?.token ?: ""
        // Two gates in turn: a non-SUCCESS answer is returned at once; a SUCCESS answer without a
        // token becomes EMPTY in handleRegisterResult. Only a SUCCESS answer with a token reaches
        // handleLoginResult.
        if (result.status == ResponseStatus.SUCCESS) {
            result = handleRegisterResult(result)
        } else {
            return result
        }
        return if (result.status == ResponseStatus.SUCCESS) {
            handleLoginResult(result)
        } else result
    }

    companion object {
        @Volatile
        private var instance: MineRepository? = null

        @JvmStatic
        fun getInstance(database: AppDatabase) =
            instance ?: synchronized(this) {
                instance ?: MineRepository(database).also {
                    instance = it
                }
            }
    }
}
