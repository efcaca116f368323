/*
 * Login screen offering phone, Google, Facebook and WeChat sign-in, with every login button
 * blocked until the privacy checkbox has been ticked. Each third-party flow ends in otherLogin
 * with a provider type (1 Facebook, 2 Google, 4 WeChat) and an account id. otherLogin asks the
 * view model whether that identity already has a bound phone, then either logs in directly or
 * opens PhoneLoginActivity to bind one, whose result returns through handleBindPhoneCallback.
 * Google and phone results come back through activity-result launchers, Facebook through
 * CallbackManager fed from onActivityResult, and WeChat through an EventBus WXLoginEvent. A
 * successful login sets Constants.isNewUser and finishes the activity.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import app.login.constants.PHONE_LOGIN_SUCCESS
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.UserBean
import app.mine.repository.MineViewModel
import app.databinding.LoginBinding as ActivityLoginBinding
import com.nn.accelerator.overseas.ui.other.activity.WebActivity
import com.nn.accelerator.overseas.ui.other.bean.WXLoginEvent
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.data.constant.AgreementUrls
import app.data.constant.Constants
import app.data.net.RetrofitProvider
import app.util.ApkUtils
import app.util.LogUtils
import app.util.gone
import app.util.visible
import app.widget.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity<ActivityLoginBinding>(), View.OnClickListener {

    private val mineViewModel by viewModels<MineViewModel> { ViewModelFactories.provideFactory(this@LoginActivity) }

    /**
     * Property initializers run at construction, before initGoogleLogin registers the launchers,
     * so these callbacks already exist when they are handed to registerForActivityResult.
     */
    private val launcherCallback = ActivityResultCallback<ActivityResult> { result -> handleGoogleSignInResult(result) }

    private val bindPhoneCallback = ActivityResultCallback<ActivityResult> { result -> handleBindPhoneCallback(result) }

    private val phoneLoginCallback = ActivityResultCallback<ActivityResult> { result -> handlePhoneLoginResult(result) }

    /**
     * The lateinit fields are assigned in initGoogleLogin or onCreate; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private lateinit var bindPhoneLauncher: ActivityResultLauncher<Intent>

    private lateinit var phoneLoginLauncher: ActivityResultLauncher<Intent>

    private lateinit var wxApi: IWXAPI

    /**
     * Mirrors the agreement checkbox. It starts false, is changed only by onClickPrivacy, and
     * onClick checks it before running any login flow.
     */
    private var isCheck = false

    override fun dataBinding(): ActivityLoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)

    /**
     * initGoogleLogin registers the result launchers. registerForActivityResult throws once the
     * activity has reached STARTED, so this call must stay in early setup.
     */
    override fun initData() {
        initGoogleLogin()
        initFacebookLogin()
        initPrivacy()


        // Paired with the unregister in onDestroy. Without registration, onSubscribe never
        // receives WXLoginEvent.
        EventBus.getDefault().register(this)
        // Resets the box so it matches the initial isCheck value of false.
        binding.cbPrivacy.isChecked = false
        // Any Play Services status other than SUCCESS hides the Google button, so signWithGoogle
        // is reachable only when the Google client can run.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            binding.googleLogin.visible()
        } else {
            binding.googleLogin.gone()
        }
    }

    /**
     * Builds the agreement line as prefix text, a privacy-policy link, the joining word, and a
     * user-service link. Each link opens WebActivity with its title and URL.
     */
    private fun initPrivacy() {
        val linkColor = ContextCompat.getColor(this, R.color.common_20C5CE)

        val privacyPolicy = SpannableStringBuilder(getString(R.string.privacy_policy))
        // The span covers the whole builder, from 0 to its length, so every character of the
        // policy title is clickable.
        privacyPolicy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(this@LoginActivity,
                    getString(R.string.privacy_policy),
                    AgreementUrls.privacyPolicyUrl(),
                    null)
            }

            // Recolors the link and removes the default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, 0, privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val userService = SpannableStringBuilder(getString(R.string.user_service_clause))
        userService.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(this@LoginActivity,
                    getString(R.string.user_service_clause),
                    AgreementUrls.userServiceUrl(),
                    null)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, 0, userService.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // The plain prefix is set first, and the spanned parts are appended after it. append keeps
        // their spans intact.
        binding.tvPrivacy.text = getString(R.string.login_agree_privacy)
        binding.tvPrivacy.append(privacyPolicy)
        binding.tvPrivacy.append(getString(R.string.and_word))
        binding.tvPrivacy.append(userService)
    }

    override fun initListener() {
        binding.phoneLogin.setOnClickListener(this)
        binding.googleLogin.setOnClickListener(this)
        binding.facebookLogin.setOnClickListener(this)
        binding.wechatLogin.setOnClickListener(this)
        binding.cbPrivacy.setOnClickListener(this)
    }

    /**
     * The Facebook SDK returns its result through this legacy callback. Forwarding it to
     * callbackManager is what triggers the FacebookCallback registered in initFacebookLogin.
     * Google and phone results use the launchers instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The first when handles the checkbox and the agreement gate; its return stops the second when
     * from dispatching. Example: with isCheck false, tapping google_login shows the toast and no
     * sign-in starts. A checkbox tap matches no branch in the second when.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cb_privacy -> onClickPrivacy()

            R.id.phone_login, R.id.google_login, R.id.facebook_login, R.id.wechat_login -> {
                if (!isCheck) {
                    ToastUtil.show(getString(R.string.pls_agree_protocol))
                    return
                }
            }
        }

        when (v.id) {
            R.id.facebook_login -> signWithFaceBook()
            R.id.google_login -> signWithGoogle()
            R.id.phone_login -> signByPhone()
            R.id.wechat_login -> signWithWechat()
        }
    }

    /**
     * Hides the loading overlay half a second after each resume. This also covers returns from
     * external apps where no result path hides it, such as an unhandled bind-phone result code.
     */
    override fun onResume() {
        super.onResume()
        // 延迟0.5秒隐藏进度框
        Handler(Looper.getMainLooper()).postDelayed({
            binding.layoutLoading.root.gone()
        }, 500)
    }

    /**
     * Delivered on the main thread, so the handler can touch views. A non-null openId continues as
     * provider type 4; otherwise the event's error message is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribe(event: WXLoginEvent) {
        binding.layoutLoading.root.gone()
        if (event.openId != null) {
            otherLogin(4, event.openId)
        } else ToastUtil.show(event.errMessage)
    }

    /**
     * WeChat must be installed. sendReq hands control to the WeChat app and returns no login data
     * itself; the outcome is handled in onSubscribe.
     */
    private fun signWithWechat() {
        if (wxApi.isWXAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            binding.layoutLoading.root.visible()
            wxApi.sendReq(req)
        } else {
            ToastUtil.show(getString(R.string.pls_install_wechat))
        }
    }

    /**
     * wxApi is created and registered with the same app key. It is first used in signWithWechat
     * after a click, so it is always assigned by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_KEY)
        wxApi.registerApp(Constants.WX_APP_KEY)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The sign-in intent is captured first. Signing out before launching it makes Google show the
     * account chooser instead of silently reusing the last account. Binding the listener to this
     * activity ties it to the activity's lifecycle.
     */
    private fun signWithGoogle() {
        binding.layoutLoading.root.visible()
        val signInIntent = mGoogleSignInClient.signInIntent
        mGoogleSignInClient.signOut()
            .addOnCompleteListener(this) { task -> launchGoogleSignIn(signInIntent, task) }
    }

    // google登录处理Activity跳转回调返回值
    private fun handleGoogleSignInResult(result: ActivityResult) {
        // Any result other than RESULT_OK, including the user backing out, only hides the overlay
        // and shows the failure toast.
        val resultCode = result.resultCode
        binding.layoutLoading.root.gone()
        if (resultCode == RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            val account = task.getResult(ApiException::class.java)
            account.let {
                LogUtils.log("account ${account.account}")
                // The Google account id becomes the unionId for provider type 2. A null id is
                // dropped by otherLogin's guard.
                otherLogin(2, account.id)
            }
        } else {
            ToastUtil.show(getString(R.string.google_login_failure))
        }
    }

    // google登录
    private fun launchGoogleSignIn(signInIntent: Intent, task: Task<Void>) {
        resultLauncher.launch(signInIntent)
    }

    /**
     * The same server client id is used for both the server auth code and the ID token. Besides
     * the Google client, this method also registers all three activity-result launchers.
     */
    private fun initGoogleLogin() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(getString(R.string.google_server_client_id))
            .requestIdToken(getString(R.string.google_server_client_id))
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), launcherCallback)

        bindPhoneLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), bindPhoneCallback)

        phoneLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), phoneLoginCallback)
    }

    /**
     * Created in initFacebookLogin and fed by onActivityResult.
     */
    private lateinit var callbackManager: CallbackManager


    /**
     * Registers the callback on the LoginManager singleton. On success, the access token's user id
     * becomes the unionId for provider type 1.
     */
    private fun initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    binding.layoutLoading.root.gone()
                    LogUtils.log("facebook result userId: ${loginResult.accessToken.userId}")
                    otherLogin(1, loginResult.accessToken.userId)
                }

                override fun onCancel() {
                    LogUtils.log("onCancel")
                    binding.layoutLoading.root.gone()
                    ToastUtil.show(getString(R.string.facebook_login_failure))
                }

                // On error, checks the installed user packages for the Facebook app and shows a
                // generic failure if it is present, or the not-installed message if it is not.
                override fun onError(exception: FacebookException) {
                    LogUtils.log("error: $exception")
                    binding.layoutLoading.root.gone()
                    lifecycleScope.launch {
                        val packageNames = ApkUtils.getUserPackages(BaseApplication.context)
                        if (packageNames.contains("com.facebook.katana")) {
                            ToastUtil.show(getString(R.string.facebook_login_failure))
                        } else {
                            ToastUtil.show(getString(R.string.facebook_uninstalled))
                        }
                    }
                }
            })
    }

    // 处理跳转 绑定手机号 Activity的回调
    private fun handleBindPhoneCallback(it: ActivityResult) {
        // Only result code 100 is handled; any other code is ignored. The extras read here use the
        // open_type and union_id keys that otherLogin puts into the bind-phone intent.
        if (it.resultCode == 100) {
            lifecycleScope.launch {
                // A missing intent or missing extras ends the coroutine without a toast.
                val data = it.data ?: return@launch
                val bundle = data.extras ?: return@launch
                // The defaults of 0 and an empty string mark absent values, which the guard below
                // rejects.
                val openType = bundle.getInt("open_type", 0)
                val unionId = bundle.getString("union_id", "")
                val userInfoBundle = bundle.getBundle("user_info")
                // A UserBean in the nested bundle means the phone screen already completed the
                // login, so there is no second request.
                val userBean = userInfoBundle?.get("user_bundle") as UserBean?
                if (userBean != null) {
                    // 如果手机号返回了用户信息，代表其他方式绑定的手机号登录成功
                    ToastUtil.show(getString(R.string.login_success))
                    Constants.isNewUser = true
                    mineViewModel.refreshUserInfo()
                    finish()
                } else {
                    // If open_type is 0 or union_id is empty, nothing happens.
                    if (openType == 0 || unionId.isEmpty()) return@launch
                    // 如果没有用户信息，则用第三方账号再登录一次
                    val openUserBean = mineViewModel.openLogin(openType, unionId)
                    if (openUserBean == null) {
                        ToastUtil.show(getString(R.string.bind_phone_failure))
                    } else {
                        ToastUtil.show(getString(R.string.login_success))
                        Constants.isNewUser = true
                        mineViewModel.refreshUserInfo()
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Facebook login runs only if the Facebook app package is installed. logOut clears any earlier
     * session, and KATANA_ONLY forces login through the native app. The result arrives through
     * onActivityResult.
     */
    private fun signWithFaceBook() {
        lifecycleScope.launch {
            val packageNames = ApkUtils.getUserPackages(BaseApplication.context)
            if (packageNames.contains("com.facebook.katana")) {
                binding.layoutLoading.root.visible()
                LoginManager.getInstance().logOut()
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.KATANA_ONLY)
                LoginManager.getInstance()
                    .logInWithReadPermissions(this@LoginActivity, listOf("public_profile", "email"))
            } else {
                ToastUtil.show(getString(R.string.facebook_uninstalled))
            }
        }
    }

    /**
     * The outcome reaches handlePhoneLoginResult, which finishes this screen only on
     * PHONE_LOGIN_SUCCESS; any other code leaves it open.
     */
    private fun signByPhone() {
        val intent = Intent(this, PhoneLoginActivity::class.java)
        phoneLoginLauncher.launch(intent)
    }

    // 手机号登录的回调
    private fun handlePhoneLoginResult(it: ActivityResult) {
        if (it.resultCode == PHONE_LOGIN_SUCCESS) finish()
    }

    // 第三方登录
    private fun otherLogin(openType: Int, unionId: String?) {
        // A null or empty id returns before the overlay appears, so a failed provider lookup
        // causes no network call.
        if (unionId == null || unionId.isEmpty()) return
        lifecycleScope.launch {
            binding.layoutLoading.root.visible()
            // If checkOpenInfo returns false, the identity has no bound phone. The user is sent to
            // PhoneLoginActivity in bind mode, and the flow resumes in handleBindPhoneCallback.
            val isBindPhone = mineViewModel.checkOpenInfo(openType, unionId)
            if (!isBindPhone) {
                val intent = Intent(this@LoginActivity, PhoneLoginActivity::class.java)
                intent.putExtra("other_login_bind", true)    // 代表第三方登录后需要绑定手机号
                intent.putExtra("open_type", openType)
                intent.putExtra("union_id", unionId)
                bindPhoneLauncher.launch(intent)
            } else {
                // On a non-null user, the screen shows success, marks the user as new, and
                // finishes after 100 ms. A null user gets no toast here and leaves the screen
                // open.
                val userBean = mineViewModel.openLogin(openType, unionId)
                if (userBean != null) {
                    ToastUtil.show(getString(R.string.login_success))
                    Constants.isNewUser = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.layoutLoading.root.gone()
                        finish()
                    }, 100)
                }
                // Runs right after openLogin for either outcome. On success, the delayed runnable
                // then hides the overlay again and finishes.
                binding.layoutLoading.root.gone()
            }
        }
    }

    override fun isUseBottomInsets(): Boolean = true

    override fun isUseToolbar(): Boolean = true

    /**
     * The CheckBox has already toggled itself before this click listener runs. Writing isChecked
     * from the flag, rather than reading it, keeps the view and the flag equal. Example: if
     * isCheck is false, the box is set to true and isCheck becomes true.
     */
    private fun onClickPrivacy() {
        binding.cbPrivacy.isChecked = !isCheck
        isCheck = !isCheck
    }

}
