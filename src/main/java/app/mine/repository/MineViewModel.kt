package app.mine.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import app.widget.ToastUtil
import com.nn.accelerator.overseas.data.db.table.GooglePayHistoryBean
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.ui.acc.bean.GameHelpBean
import com.nn.accelerator.overseas.ui.acc.bean.SPAConfigBean
import com.nn.accelerator.overseas.ui.mine.bean.AcceleratePackageBean2
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderBean
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderPayedBean
import com.nn.accelerator.overseas.ui.mine.bean.GeetestBean
import com.nn.accelerator.overseas.ui.mine.bean.OrderStatus
import com.nn.accelerator.overseas.ui.mine.bean.UploadFileResult
import com.nn.accelerator.overseas.ui.mine.bean.VipInfoBean
import com.nn.accelerator.overseas.ui.other.bean.CancelStatusBean
import com.nn.accelerator.overseas.ui.other.bean.ChangeCDK
import com.nn.accelerator.overseas.ui.other.bean.FirstLogin
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * ViewModel for the account, VIP and payment screens; nearly every method passes its arguments
 * straight to MineRepository and returns the repository's result unchanged, and only openLogin,
 * uploadFile, checkOpenInfo, getVipExpiredTime and isFirstLogin add logic of their own.
 */
class MineViewModel(
    private val repository: MineRepository
) : ViewModel() {
    /**
     * These fields hold the repository's own LiveData objects, not copies, so observers of the
     * ViewModel see every value the repository posts, and a value set on downTime here is set on
     * the repository's object.
     */
    val downTime: MutableLiveData<Long> = repository.downTime
    val user: LiveData<UserBean> = repository.user

    /**
     * Shared with the repository in the same way as downTime, so a response the repository stores
     * here reaches observers of the ViewModel.
     */
    val geetest: MutableLiveData<NResponse<GeetestBean>> = repository.geetest

    /**
     * Suspending check, unlike isLogin, which answers synchronously.
     */
    suspend fun isLogin2(): Boolean {
        return repository.isLogin2()
    }

    suspend fun isNewUser() {
        repository.isNewUser()
    }

    suspend fun isVip(): Boolean {
        return if (isLogin()) return true else false
    }

    suspend fun loadTimePackages2(): NResponse<List<AcceleratePackageBean2>> {
        return repository.loadTimePackages2()
    }

    /**
     * The result is nullable, so callers must treat null as a result they can get.
     */
    suspend fun logUpload(file: File, type: Int): NResponse<Any>? {
        return repository.logUpload(file, type)
    }

    suspend fun login(userBean: UserBean) {
        repository.login(userBean)
    }

    suspend fun loginRegister(
        telNum: String,
        countryCode: String,
        smsCode: String
    ): NResponse<UserBean> {
        return repository.loginRegister(telNum, countryCode, smsCode)
    }

    fun cancelTimerJob() {
        repository.cancelTimerJob()
    }

    suspend fun logout() {
        repository.logout()
    }

    fun nnNumber(): String? {
        return repository.nnNumber()
    }

    /**
     * Unwraps the response: on SUCCESS it returns retData, which may itself be null; on any other
     * status it shows retMsg as a toast and returns null, so callers get null both on failure and
     * on an empty success.
     */
    suspend fun openLogin(openType: Int, unionId: String): UserBean? {
        val response = repository.openLogin(openType, unionId)
        if (response.status == ResponseStatus.SUCCESS) {
            return response.retData
        } else {
            ToastUtil.show(response.retMsg)
            return null
        }
    }

    suspend fun openRegister(
        countryCode: String,
        telNum: String,
        openType: Int,
        unionId: String,
        smsCode: String,
        needLoginTag: Boolean = true
    ): NResponse<UserBean>? {
        // needLoginTag defaults to true and is passed on unchanged, so callers that omit it, such
        // as loginWithOpenId, get the repository's behaviour for true.
        return repository.openRegister(countryCode, telNum, openType, unionId, smsCode, needLoginTag)
    }

    suspend fun queryGooglePayHistory(token: String): GooglePayHistoryBean? {
        return repository.queryGooglePayHistory(token)
    }

    suspend fun recallCancel(): NResponse<String> {
        return repository.recallCancel()
    }

    suspend fun rechargeDuration(goodsId: String, payType: Int): NResponse<DurationOrderPayedBean> {
        return repository.rechargeDuration(goodsId, payType)
    }

    suspend fun registerLogin(
        telNum: String,
        smsCode: String,
        countryCode: String
    ): NResponse<UserBean> {
        return repository.registerLogin(telNum, smsCode, countryCode)
    }

    suspend fun requestCancel(): NResponse<String> {
        return repository.requestCancel()
    }

    /**
     * Moves repository.token() onto Dispatchers.IO, so a caller on the main thread suspends
     * instead of blocking; the caller resumes with the string once the IO work ends.
     */
    suspend fun token(): String {
        return withContext(Dispatchers.IO) {
            repository.token()
        }
    }

    /**
     * Same IO switch as token, for the repository's second token source.
     */
    suspend fun token2(): String {
        return withContext(Dispatchers.IO) {
            repository.token2()
        }
    }

    suspend fun updateUser(userBean: UserBean, isSetSex: Boolean = true): NResponse<String> {
        return repository.updateUser(userBean, isSetSex)
    }

    suspend fun uploadFile(file: File): UploadFileResult? {
        // Only an explicit true counts as success: success false or null both return null, and so
        // does a successful response whose retData is null.
        val response = repository.updateFile(file)
        if (response.success == true) {
            return response.retData
        } else {
            return null
        }
    }

    fun userId(): Int {
        return repository.userId()
    }

    suspend fun userId2(): Int {
        return repository.userId2()
    }

    suspend fun changeBindTelnum(
        countryCode: String,
        phoneNum: String,
        vCode: String,
        oldSmsCode: String
    ): NResponse<String> {
        return repository.changeBindTelnum(countryCode, phoneNum, vCode, oldSmsCode)
    }

    suspend fun changeCDK(cdKey: String): NResponse<ChangeCDK> {
        return repository.changeCDK(cdKey)
    }

    suspend fun checkCurOrderStatus(): OrderStatus? {
        return repository.checkCurOrderStatus()
    }

    /**
     * Returns true only when the status is SUCCESS and retData is exactly true; a SUCCESS with
     * retData null or false, or any other status, yields false, so a failed request looks the same
     * as a missing binding.
     */
    suspend fun checkOpenInfo(openType: Int, unionId: String): Boolean {
        val response = repository.checkOpenInfo(openType, unionId)
        return if (response.status == ResponseStatus.SUCCESS) {
            response.retData == true
        } else {
            false
        }
    }

    /**
     * Checks one order by its number; checkCurOrderStatus takes no number.
     */
    suspend fun checkOrderStatus(orderNo: String): OrderStatus? {
        return repository.checkOrderStatus(orderNo)
    }

    suspend fun checkSms(telNum: String, countryCode: String, smsCode: String): NResponse<Boolean> {
        return repository.checkSms(telNum, countryCode, smsCode)
    }

    suspend fun checkTelNum(telNum: String?): NResponse<String> {
        return repository.checkTelNum(telNum)
    }

    suspend fun clickGetVer(telNum: String, countryCode: String): NResponse<Boolean> {
        return repository.clickGetVer(telNum, countryCode)
    }

    suspend fun delFirstLoginTime() {
        repository.delFirstLoginTime()
    }

    suspend fun deleteGooglePayHistory(token: String) {
        repository.deleteGooglePayHistory(token)
    }

    suspend fun firstLoginTime(): Long? {
        return repository.firstLoginTime()
    }

    suspend fun gameHelps(gameBaseId: String): List<GameHelpBean>? {
        return repository.gameHelps(gameBaseId)
    }

    suspend fun getCancelProcess(): NResponse<CancelStatusBean> {
        return repository.getCancelProcess()
    }

    /**
     * Result is null or a map keyed by string; callers must handle null.
     */
    suspend fun getSPAConfig(): Map<String, SPAConfigBean>? = repository.getSPAConfig()

    /**
     * Returns null without a repository call when no one is logged in; otherwise a null response
     * or null retData also gives null, so null does not show which case happened.
     */
    suspend fun getVipExpiredTime(): String? {
        if (!isLogin()) return null
        val result = repository.findVipInfoByUserId()
        return result?.retData?.vipExpiredTime
    }

    suspend fun getVipInfo(): NResponse<VipInfoBean> {
        return repository.findVipInfo()
    }

    suspend fun googlePay(
        token: String,
        orderNo: String,
        productId: String,
        payType: Int
    ): NResponse<DurationOrderPayedBean>? {
        return repository.googlePay(token, orderNo, productId, payType)
    }

    suspend fun googleRecharge(
        goodsId: String,
        payType: Int
    ): NResponse<DurationOrderBean> {
        return repository.googleRecharge(goodsId, payType)
    }

    suspend fun insertGooglePayHistory(googlePayHistoryBean: GooglePayHistoryBean) {
        repository.insertGooglePayHistory(googlePayHistoryBean)
    }

    /**
     * Synchronous login check that getVipExpiredTime and the alias methods below rely on.
     */
    fun isLogin(): Boolean {
        return repository.isLogin()
    }

    /**
     * Returns at once without waiting: the work runs later in GlobalScope on the main dispatcher,
     * so it is not cancelled with this ViewModel. When the repository reports a first login, it
     * records the first-login time before posting a FirstLogin event on the default EventBus, so
     * subscribers reacting to the event can already read firstLoginTime.
     */
    suspend fun isFirstLogin() {
        GlobalScope.launch(Dispatchers.Main) {
            val isFirstLogin = repository.isFirstLogin()
            if (isFirstLogin) {
                repository.insertFirstLoginTime()
                EventBus.getDefault().post(FirstLogin())
            }
        }
    }

    // The names the screens call these by.

    fun hasLoginSession(): Boolean = isLogin()

    /**
     * Same answer as isLogin and hasLoginSession; all three read the repository synchronously.
     */
    fun isLoggedIn(): Boolean = isLogin()

    fun cancelTimer() = cancelTimerJob()

    /** Fetch the stored user's record again and store it, keeping the token. */
    suspend fun refreshUserInfo(): NResponse<UserBean> = repository.getUserInfoByUserIds()

    suspend fun notifyFirstLogin() = isFirstLogin()

    /** The stored user's type, which the acceleration session and the order list go by. */
    fun getSessionType(): String = user.value?.userType ?: ""

    /**
     * Every token alias goes through token(), so each one runs on Dispatchers.IO.
     */
    suspend fun getToken(): String = token()

    suspend fun getUserToken(): String = token()

    suspend fun getRemoteToken(): String = token()

    /**
     * These three accessors return the same user LiveData instance that the field holds.
     */
    fun getUserInfo(): LiveData<UserBean> = user

    fun userLiveData(): LiveData<UserBean> = user

    fun getUserLiveData(): LiveData<UserBean> = user

    /**
     * Uses updateUser's default isSetSex = true; call updateUser directly to pass false.
     */
    suspend fun saveUser(userBean: UserBean): NResponse<String> = updateUser(userBean)

    /**
     * Same as openRegister with needLoginTag left at its default of true.
     */
    suspend fun loginWithOpenId(
        countryCode: String,
        telNum: String,
        openType: Int,
        unionId: String,
        smsCode: String
    ): NResponse<UserBean>? = openRegister(countryCode, telNum, openType, unionId, smsCode)

    /** The first-login time, from which the VIP expiry reminder counts. */
    suspend fun getSmsCountdown(): Long? = firstLoginTime()

    /**
     * Removes the stored first-login time, so a later isFirstLogin check may report a first login
     * again, depending on the repository.
     */
    suspend fun clearFirstLoginTime() = delFirstLoginTime()

    /**
     * getTimePackages and fetchAcceleratePackages both call loadTimePackages2 and return the same
     * response type.
     */
    suspend fun getTimePackages(): NResponse<List<AcceleratePackageBean2>> = loadTimePackages2()

    suspend fun fetchAcceleratePackages(): NResponse<List<AcceleratePackageBean2>> = loadTimePackages2()

    /**
     * Returns a DurationOrderPayedBean response from rechargeDuration, unlike createDurationOrder,
     * which returns a DurationOrderBean from googleRecharge.
     */
    suspend fun createPaymentOrder(goodsId: String, payType: Int): NResponse<DurationOrderPayedBean> =
        rechargeDuration(goodsId, payType)

    suspend fun checkOrderStatusPay(goodsId: String, payType: Int): NResponse<DurationOrderPayedBean> =
        rechargeDuration(goodsId, payType)

    suspend fun createDurationOrder(goodsId: String, payType: Int): NResponse<DurationOrderBean> =
        googleRecharge(goodsId, payType)

    /**
     * verifyGooglePurchase and payWithGoogle both forward to googlePay with the same arguments and
     * return its nullable response.
     */
    suspend fun verifyGooglePurchase(token: String, orderNo: String, productId: String, payType: Int) =
        googlePay(token, orderNo, productId, payType)

    suspend fun payWithGoogle(token: String, orderNo: String, productId: String, payType: Int) =
        googlePay(token, orderNo, productId, payType)

    /**
     * Asks for the current order's status with no order number, through checkCurOrderStatus.
     */
    suspend fun queryOrderStatus(): OrderStatus? = checkCurOrderStatus()

    /**
     * Nullable lookup of the stored Google Play record for the given purchase token.
     */
    suspend fun getGooglePayHistory(token: String): GooglePayHistoryBean? = queryGooglePayHistory(token)

    suspend fun saveGooglePayHistory(googlePayHistoryBean: GooglePayHistoryBean) =
        insertGooglePayHistory(googlePayHistoryBean)

    /**
     * Deletes the stored Google Play record keyed by this token through deleteGooglePayHistory.
     */
    suspend fun clearNotConsume(token: String) = deleteGooglePayHistory(token)

    /**
     * Forwards to gameHelps; null or a list depending on the repository's result.
     */
    suspend fun getGameHelps(gameBaseId: String): List<GameHelpBean>? = gameHelps(gameBaseId)
}
