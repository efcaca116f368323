/*
 * Shows the membership screen with the user's VIP status, a horizontal list of time packages, a
 * banner and a pay button, and runs in-app purchases through the Play Billing client. A purchase
 * flows from purchasesUpdatedListener, which records each token with the current orderNo and
 * productId, to handlePurchase for server verification, then to purchaseConsume and
 * consumeListener, which deletes the record once consumption succeeds. When the billing connection
 * is set up, queryNotConsumePurchase sends still-owned purchases down the same path, using the
 * saved record to restore orderNo and productId. Failed consumes are retried through
 * MemberCenterHandler, first after a delay and then through a dialog, and its pending messages are
 * cleared in onDestroy.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import app.data.constant.PayType
import com.nn.accelerator.overseas.data.db.table.GooglePayHistoryBean
import com.nn.accelerator.overseas.data.coroutine.dispatcher.AppDispatchers
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import app.acc.repository.AccViewModel
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import app.databinding.ActivityMemberCenterBinding
import app.ui.adapter.AppBannerAdapter
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import app.locale.BannerActionUtil
import app.country.adapter.PackageItemAdapter
import com.nn.accelerator.overseas.ui.mine.bean.AcceleratePackageBean2
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderBean
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderPayedBean
import com.nn.accelerator.overseas.ui.mine.bean.PayEvent
import com.nn.accelerator.overseas.ui.mine.bean.VipInfoBean
import app.pay.dialog.PayDialog
import app.pay.dialog.PayStateDialog
import googlepay.GooglePlayChecker
import app.util.ApkUtils
import app.util.AppUtil
import app.util.DialogUtil
import app.util.EventTracker
import app.util.LogUtils
import app.util.SafeClickListener
import app.util.setLightStatusBar
import app.widget.LoadingDialog
import app.widget.SpaceItemDecoration
import app.widget.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MemberCenterActivity : BaseActivity<ActivityMemberCenterBinding>() {

    /**
     * Set when the pay button sends the user to the login page, so onResume reloads the VIP status
     * once on return.
     */
    private var needRefreshData = false
    /**
     * Created on first use by showLoading and reused after that; its text is set only when it is
     * created.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the job launched by checkPayState, so that a new check cancels the previous one.
     */
    private var payJob: Job? = null

    /**
     * When true, the pay dialog callback returns at once without acting on the chosen type.
     */
    private var isPaying = false

    /**
     * Built in initBillingClient; purchaseConsume reconnects it on demand when it is not ready.
     */
    var mBillingClient: BillingClient? = null
    private var mTypetag = PayType.PAYPAL
    /**
     * orderNo and productId are shared by the purchase path. googleRecharge or
     * queryNotConsumePurchase writes them, each token's pay history row stores them, and
     * handlePurchase sends them to the server.
     */
    private var orderNo = ""
    private var productId = ""

    /**
     * Counts consume failures for the current token; it is reset to 0 on success or after the
     * second failure.
     */
    private var retryTimes = 0

    val mineViewModel: MineViewModel by viewModels {
        ViewModelFactories.provideFactory(this)
    }
    val accViewModel: AccViewModel by viewModels {
        ViewModelFactories.provideFactory(this)
    }

    private val packageItemAdapter: PackageItemAdapter by lazy { PackageItemAdapter() }
    private val memberBannerAdapter: AppBannerAdapter by lazy { AppBannerAdapter() }
    /**
     * Called by the billing client after a purchase flow. A null or empty list means nothing was
     * bought, so the loading dialog closes and the response code is shown. An OK result with
     * purchases stores each token and starts verification. Any other result that has purchases
     * only closes the dialog.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->
            LogUtils.log("GoogleInnerPay billingResult=$billingResult")
            LogUtils.log("GoogleInnerPay purchases size=${list?.size}")
            if (null == list || list.size <= 0) {
                dismissLoading()
                showResponseCode(billingResult.responseCode)
                return@PurchasesUpdatedListener
            }
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in list) {
                    // The history row keeps orderNo and productId with the token, so
                    // queryNotConsumePurchase can still verify the purchase if the app closes
                    // before consumption.
                    lifecycleScope.launch(AppDispatchers.main) {
                        val historyBean = GooglePayHistoryBean(
                            purchase.purchaseToken,
                            this@MemberCenterActivity.orderNo,
                            this@MemberCenterActivity.productId
                        )
                        mineViewModel.saveGooglePayHistory(historyBean)
                    }
                    handlePurchase(purchase.purchaseToken)
                }
                return@PurchasesUpdatedListener
            }
            dismissLoading()
        }
    private val consumeListener =
        ConsumeResponseListener { billingResult, purchaseToken ->
            LogUtils.log("ConsumeResponseCode=${billingResult.responseCode}")
            // ITEM_NOT_OWNED is handled like OK: the history row is deleted, the counter is reset
            // and the dialog closes.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK
                && billingResult.responseCode != BillingClient.BillingResponseCode.ITEM_NOT_OWNED
            ) {
                // consume failed: retry after a delay first, then ask the user
                if (++retryTimes < 2) {
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putString("purchase_token", purchaseToken)
                    message.what = purchaseErrorMsgWhat
                    message.data = bundle
                    handler.sendMessageDelayed(message, 6000L)
                    return@ConsumeResponseListener
                }
                retryTimes = 0
                showResponseCode(billingResult.responseCode)
                val message = Message()
                val bundle = Bundle()
                bundle.putString("purchase_token", purchaseToken)
                message.what = purchaseRetryMsgWhat
                message.data = bundle
                // The handler turns this message into a dialog whose button calls handlePurchase
                // again, which restarts verification and consumption for the same token.
                handler.sendMessage(message)
            } else {
                lifecycleScope.launch(AppDispatchers.main) {
                    // Deleting by token ends recovery for this purchase: queryNotConsumePurchase
                    // will no longer find saved order data for it.
                    mineViewModel.deleteGooglePayHistory(purchaseToken)
                }
                retryTimes = 0
                dismissLoading()
            }
        }

    @SuppressLint("HandlerLeak")
    private val handler = MemberCenterHandler(Looper.getMainLooper())

    private val iconArgbEvaluator = ArgbEvaluator()
    /**
     * setArgbEvaluator blends between these toolbar colours as the page scrolls: startColor at the
     * top, endColor once the page has scrolled one toolbar height.
     */
    private val startColor by lazy {
        ContextCompat.getColor(
            this,
            R.color.common_00FFFFFF
        )
    }
    private val endColor by lazy { ContextCompat.getColor(this, R.color.color_272627) }

    /**
     * Message codes read by MemberCenterHandler and removed in onDestroy.
     */
    private val purchaseErrorMsgWhat = 0
    private val purchaseRetryMsgWhat = 1

    override fun isUseBottomInsets(): Boolean {
        return true
    }

    /**
     * The order matters: the adapter is attached before loadTimePackages submits data, and the
     * billing client connects here, so pending purchases are checked each time the page opens.
     */
    override fun initData() {
        super.initData()

        EventTracker.reportMembershipPageBrowsing()

        initMemberStatus()

        initPackageAdapter()
        loadTimePackages()

        initBillingClient()

        initBanner()
    }

    /**
     * Binds the view model and the user to the layout. The name line shows the nickname, a default
     * name when the nickname is null, or the logged-out text.
     */
    override fun initViewModel() {
        binding.vipInfo = mineViewModel
        mineViewModel.getUserInfo().observe(this) { user ->
            binding.user = user

            if (mineViewModel.isLogin()) {
                binding.idText.text = user?.nickName ?: getString(R.string.user_name_default)
            } else {
                binding.idText.text = getString(R.string.unlogin)
            }

        }
    }

    override fun initListener() {
        super.initListener()
        setLightStatusBar(false)
        // Registered here and unregistered in onDestroy, so onEvent receives PayEvent only while
        // the activity exists.
        EventBus.getDefault().register(this)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Pay button: without a login it opens the login page and sets needRefreshData. With no
        // package loaded, or none selected, it shows the same toast. Otherwise it opens the pay
        // dialog.
        binding.levelText.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (!mineViewModel.isLogin()) {
                    needRefreshData = true
                    ApkUtils.gotoLoginPage(this@MemberCenterActivity)
                    return
                }
                if (packageItemAdapter.itemCount <= 0) {
                    ToastUtil.show(getString(R.string.no_package_select))
                }else{
                    if (packageItemAdapter.getSelectedBean() == null){
                        ToastUtil.show(getString(R.string.no_package_select))
                    }else{
                        recharge()
                    }
                }
            }
        })

        // loadTimePackages shows this retry button on failure or on an empty list; the click hides
        // it first and then repeats the request.
        binding.toolbarInclude.actionButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                binding.toolbarInclude.root.visibility = View.GONE
                loadTimePackages()
            }
        })
        // Maps the scroll position to a ratio from 0 to 1 over the toolbar height. Example: with a
        // 120 px toolbar, scrollY 60 gives 0.5, and scrollY 300 is clamped to 120 and gives 1.0.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val clamp = MathUtils.clamp(
                scrollY.toFloat(),
                0f,
                binding.toolbar.measuredHeight.toFloat()
            )
            val clampProgress = clamp / binding.toolbar.measuredHeight
            setArgbEvaluator(clampProgress)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Drops pending consume retries and retry dialogs, so neither runs after the activity is
        // gone.
        handler.removeMessages(purchaseErrorMsgWhat)
        handler.removeMessages(purchaseRetryMsgWhat)
    }

    /**
     * Code 0 starts a result check. Any other code is treated as a cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PayEvent) {
        if (event.code == 0) {
            checkPayResult()
        } else {
            ToastUtil.show(getString(R.string.pay_cancel))
        }
    }

    override fun onResume() {
        super.onResume()

        // Only the pay button's login redirect sets this flag, so ordinary returns to the page do
        // not reload the status.
        if (needRefreshData) {
            needRefreshData = false
            initMemberStatus()
        }

    }

    /**
     * Fetches VIP info and compares the expiry with the server time from the same response, not
     * with device time. When remainTime is above 0, the VIP icon, name and expiry are shown. A
     * remainTime of zero or less, a failed request or null data all show the non-member state.
     */
    fun initMemberStatus() {
        lifecycleScope.launch(AppDispatchers.main) {
            val resp = mineViewModel.getVipInfo()
            val vipInfoBean = resp.retData as VipInfoBean?
            if (resp.status == ResponseStatus.SUCCESS && null != vipInfoBean) {
                val expireTime = vipInfoBean.vipExpiredTime
                val serverTime = resp.retTime ?: ""
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

                val expireTimeDate = sdf.parse(expireTime)
                val serverTimeDate = sdf2.parse(serverTime)

                // A null parse result becomes 0, so a missing expiry gives a remainTime of 0 or
                // less and falls into the non-member branch.
                val expireTimeMillis = expireTimeDate?.time ?: 0
                val serverTimeMillis = serverTimeDate?.time ?: 0

                val remainTime = expireTimeMillis - serverTimeMillis

                if (remainTime > 0) {
                    //已经是会员了
                    binding.nameText.visibility = View.VISIBLE
                    binding.vipIcon.setImage(R.mipmap.icon_vip)
                    // The expiry string is shown exactly as returned, with a fixed UTC+8 suffix.
                    binding.expireText.text = getString(R.string.expiration) + expireTime + "(UTC+8)"
                } else {
                    binding.nameText.visibility = View.GONE
                    binding.vipIcon.setImage(R.mipmap.icon_vip_not)
                    binding.expireText.text = getString(R.string.member_recharge_tip)
                }
            } else {
                binding.nameText.visibility = View.GONE
                binding.vipIcon.setImage(R.mipmap.icon_vip_not)
                binding.expireText.text = getString(R.string.member_recharge_tip)
            }
        }
    }

    private fun initPackageAdapter() {
        // 使用一个线性管理器
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerView.layoutManager = layoutManager

        val end = resources.getDimensionPixelOffset(R.dimen.dp_15)
        val top = resources.getDimensionPixelOffset(R.dimen.dp_10)
        val start = resources.getDimensionPixelOffset(R.dimen.dp_15)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(top, start, end))
        binding.recyclerView.adapter = packageItemAdapter
    }

    /**
     * Loads packages only while the list is empty, so neither the retry button nor initData can
     * add duplicates. The empty layout covers the list during the request and is hidden in every
     * outcome; a failed request or an empty list reveals the retry toolbar.
     */
    private fun loadTimePackages() {
        if (packageItemAdapter.itemCount != 0) {
            return
        }

        binding.emptyInclude.root.visibility = View.VISIBLE

        lifecycleScope.launch(AppDispatchers.main) {
            val baseResp = mineViewModel.getTimePackages()
            if (baseResp.status == ResponseStatus.SUCCESS) {
                if (((baseResp.retData as List<AcceleratePackageBean2>?)?.size ?: 0) > 0) {
                    packageItemAdapter.submitList(baseResp.retData!! as List<AcceleratePackageBean2>)
                } else {
                    binding.toolbarInclude.root.visibility = View.VISIBLE
                }
            } else {
                binding.toolbarInclude.root.visibility = View.VISIBLE
            }
            binding.emptyInclude.root.visibility = View.GONE
        }
    }

    /**
     * Creates a server payment order for the selected package with the PAYPAL type. The loading
     * dialog is shown before the selection check and dismissed on every path. A success response
     * needs both cenName and payParam to be non-empty, or the params error toast is shown; when
     * both are present, only mTypetag is updated.
     */
    private fun paypalRecharge() {
        lifecycleScope.launch(AppDispatchers.main) {
            showLoading()
            val selectedDBPackage = packageItemAdapter.getSelectedBean()
            if (null == selectedDBPackage) {
                dismissLoading()
                return@launch
            }

            val createOrderDetail =
                mineViewModel.createPaymentOrder(selectedDBPackage.dbId.toString(), PayType.PAYPAL.type)
            dismissLoading()
            if (createOrderDetail.status == ResponseStatus.SUCCESS) {
                val pkid = (createOrderDetail.retData as DurationOrderPayedBean?)?.cenName
                val params = (createOrderDetail.retData as DurationOrderPayedBean?)?.payParam
                if (pkid.isNullOrEmpty() || params.isNullOrEmpty()) {
                    ToastUtil.show(getString(R.string.pay_params_error))
                    return@launch
                }
                mTypetag = PayType.PAYPAL
            } else {
                ToastUtil.show(createOrderDetail.retMsg)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initBanner() {
        binding.banner.setAdapter(memberBannerAdapter)

        lifecycleScope.launch(AppDispatchers.main) {
            val banners = accViewModel.getBanners("5")
            memberBannerAdapter.setDatas(banners)
            memberBannerAdapter.notifyDataSetChanged()
        }

        binding.banner.setOnBannerListener { data, _ ->
            BannerActionUtil.onBannerClick(this, data as BannerBean)
        }
    }

    /**
     * Enables pending purchases, and purchasesUpdatedListener receives every purchase flow result.
     * Once setup finishes, whatever its result, owned purchases are queried; a disconnect
     * reconnects at once with the same listener.
     */
    private fun initBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                LogUtils.log("GoogleInnerPay billingResult=$billingResult")
                //却需要更新一下之前未消耗的订单
                queryNotConsumePurchase()
            }

            override fun onBillingServiceDisconnected() {
                mBillingClient?.startConnection(this)
            }
        })
    }

    /**
     * Checks the selected package's Google product id (null and empty give the same toast), stores
     * it in productId, then creates a duration order with the GOOGLE type. On success orderNo
     * comes from the response and the loading dialog stays up. On failure the dialog closes and
     * the server message is shown.
     */
    private fun googleRecharge() {
        lifecycleScope.launch(AppDispatchers.main) {
            showLoading()
            val selectedDBPackage = packageItemAdapter.getSelectedBean()
            if (selectedDBPackage?.googleProductId == null) {
                ToastUtil.show(getString(R.string.product_error))
                dismissLoading()
                return@launch
            }
            if (selectedDBPackage?.googleProductId.isNullOrEmpty()) {
                ToastUtil.show(getString(R.string.product_error))
                dismissLoading()
                return@launch
            }
            this@MemberCenterActivity.productId = selectedDBPackage.googleProductId ?: ""
            val currentOrderDetail = mineViewModel.createDurationOrder(
                selectedDBPackage.dbId.toString(),
                PayType.GOOGLE.type
            )
            if (currentOrderDetail.status == ResponseStatus.SUCCESS) {
                val data = currentOrderDetail.retData!! as DurationOrderBean
                this@MemberCenterActivity.orderNo = data.orderNo ?: ""
                mTypetag = PayType.GOOGLE
            } else {
                dismissLoading()
                ToastUtil.show(currentOrderDetail.retMsg)
            }
        }
    }

    private fun handlePurchase() {
        this@MemberCenterActivity.productId = "ceshishangpin2"

        lifecycleScope.launch(AppDispatchers.main) {
            mineViewModel.verifyGooglePurchase(
                "PURCHASE_TOKEN_PLACEHOLDER",
                "2022051269401",
                this@MemberCenterActivity.productId,
                PayType.GOOGLE.type
            )
        }
    }

    /**
     * Goes through the purchases the client still reports as owned. For each one, the saved
     * history row supplies orderNo and productId: with both present the purchase goes through
     * server verification, otherwise it is consumed directly. Each coroutine rewrites the shared
     * fields before it moves on.
     */
    private fun queryNotConsumePurchase() {
        mBillingClient?.queryPurchases("inapp").also {
            if (it?.responseCode == BillingClient.BillingResponseCode.OK) {
                it.purchasesList?.forEach { purchase ->
                    LogUtils.log("queryNotConsumePurchase")
                    lifecycleScope.launch(AppDispatchers.main) {
                        val ghBean = mineViewModel.getGooglePayHistory(purchase.purchaseToken)
                        this@MemberCenterActivity.orderNo = ghBean?.orderNo ?: ""
                        this@MemberCenterActivity.productId = ghBean?.productId ?: ""
                        showLoading(
                            getString(R.string.check_last_recharge_event)
                        )
                        if (this@MemberCenterActivity.orderNo.isNotEmpty() && this@MemberCenterActivity.productId.isNotEmpty()) {
                            handlePurchase(purchase.purchaseToken)
                        } else {
                            //这里直接消耗
                            purchaseConsume(purchase.purchaseToken)
                        }
                    }
                }
            }
        }
    }

    /**
     * Queries the in-app purchase history and, when the result is OK, logs one line per returned
     * record.
     */
    private fun queryHistoryNotConsumePurchase() {
        mBillingClient?.queryPurchaseHistoryAsync(
            "inapp"
        ) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (null != list) {
                    for (purchaseHistoryRecord in list) {
                        LogUtils.log("queryHistoryNotConsumePurchase")
                    }
                }
            }
        }
    }

    /**
     * Verifies the token with the server using the current orderNo and productId, then consumes it
     * on every outcome. Success refreshes the status and shows the success toast. A retCode of 320
     * or 301 refreshes the status with no toast. Anything else, including a null response, shows
     * the server message.
     */
    private fun handlePurchase(purchaseToken: String) {
        lifecycleScope.launch(AppDispatchers.main) {
            val baseResp = mineViewModel.verifyGooglePurchase(
                purchaseToken,
                this@MemberCenterActivity.orderNo,
                this@MemberCenterActivity.productId,
                PayType.GOOGLE.type
            )
            if (baseResp?.status == ResponseStatus.SUCCESS) {
                initMemberStatus()
                purchaseConsume(purchaseToken)
                ToastUtil.show(getString(R.string.pay_success))
            } else {
                if (baseResp?.retCode == "320" || baseResp?.retCode == "301") {
                    initMemberStatus()
                    purchaseConsume(purchaseToken)
                } else {
                    ToastUtil.show(baseResp?.retMsg)
                    purchaseConsume(purchaseToken)
                }
            }
        }
    }

    /**
     * Consumes the token when the client is ready. Otherwise it reconnects and, after an OK setup,
     * calls itself again so the consume runs once connected. Setup code 3 and other failures close
     * the loading dialog and show a toast, and a disconnect during this reconnects again.
     */
    fun purchaseConsume(purchaseToken: String) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        if (mBillingClient?.isReady == true) {
            LogUtils.log("purchase consumeAsync")
            mBillingClient?.consumeAsync(consumeParams, consumeListener)
        } else {
            mBillingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    LogUtils.log("GoogleInnerPay billingResult=$billingResult")
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        purchaseConsume(purchaseToken)
                    } else if (billingResult.responseCode == 3) {
                        dismissLoading()
                        ToastUtil.show(getString(R.string.unsupport_card_type_retry))
                    } else {
                        dismissLoading()
                        ToastUtil.show(billingResult.debugMessage)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    mBillingClient?.startConnection(this)
                }
            })
        }
    }

    /**
     * Opens the payment chooser, and each branch that cannot go on shows a toast. The ALIPAY and
     * WX branches only check that a package is installed. PAYPAL and GOOGLE start their order
     * flows, and GOOGLE first checks that Play services are available.
     */
    private fun recharge() {
        PayDialog(this) {
            if (isPaying) {
                return@PayDialog true
            }
            when (it) {
                PayType.ALIPAY -> {
                    if (!AppUtil.checkAppInstalled(this, "com.eg.android.AlipayGphone")) {
                        ToastUtil.show(getString(R.string.uninstalled_alipay))
                        return@PayDialog true
                    }
                }
                PayType.WX -> {
                    if (!AppUtil.checkAppInstalled(this, "com.tencent.mm")) {
                        ToastUtil.show(getString(R.string.uninstalled_wechat))
                        return@PayDialog true
                    }
                }
                PayType.PAYPAL -> {
                    paypalRecharge()
                }
                PayType.GOOGLE -> {
                    if (!GooglePlayChecker.isAvailable(this)) {
                        ToastUtil.show(getString(R.string.no_service_google))
                        return@PayDialog true
                    }
                    googleRecharge()
                }
                else -> {
                }
            }
            return@PayDialog true
        }.show()
    }

    /**
     * Shows the loading state and waits 6000 ms in MainScope, which is not tied to this activity's
     * lifecycle, then passes the dialog to checkPayState.
     */
    private fun checkPayResult() {
        val d = PayStateDialog(this)
        d.switchType(PayStateDialog.UiType.LOADING)
        d.show()

        MainScope().launch {
            delay(6000)
            checkPayState(d, false)
        }
    }

    /**
     * Cancels any earlier check and launches a new one in lifecycleScope that dismisses the
     * dialog; the showLoading argument is not read.
     */
    private fun checkPayState(dialog: PayStateDialog? = null, showLoading: Boolean = true) {
        payJob?.cancel()
        payJob = lifecycleScope.launch {
            dialog?.dismiss()
        }
    }

    /**
     * Blends the toolbar colour for a ratio from 0 to 1 and switches the status bar only at the
     * exact ends: it calls setLightStatusBar(true) at 1 and false at 0, and values in between keep
     * the last setting.
     */
    private fun setArgbEvaluator(ratio: Float) {
        val argb = iconArgbEvaluator.evaluate(
            ratio,
            startColor,
            endColor
        ) as Int
        binding.toolbar.setBackgroundColor(argb)
        if (ratio == 1f) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
            setLightStatusBar(true)
        } else if (ratio == 0f) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
            setLightStatusBar(false)
        }
    }

    /**
     * Maps billing codes to toasts. The three service errors share the timeout text, and OK or any
     * unlisted code shows nothing.
     */
    fun showResponseCode(responseCode: Int) {
        when (responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                ToastUtil.show(getString(R.string.pay_cancel))
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                ToastUtil.show(getString(R.string.unsupport_card_type_retry))
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                ToastUtil.show(getString(R.string.product_not_exist))
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                ToastUtil.show(getString(R.string.server_connect_timeout))
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                ToastUtil.show(getString(R.string.server_connect_timeout))
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                ToastUtil.show(getString(R.string.server_connect_timeout))
            }
            else -> {}
        }
    }

    /**
     * The text applies only when the dialog is first created; later calls with another text reuse
     * the existing dialog unchanged. Errors from show are swallowed.
     */
    fun showLoading(loadingText: String = getString(R.string.paying)) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setLoadingText(loadingText)
        }
        if (loadingDialog?.isShowing == false) {
            try {
                loadingDialog?.show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Does nothing when no dialog exists or when it is hidden; errors from dismiss are swallowed.
     */
    fun dismissLoading() {
        if (loadingDialog != null && loadingDialog?.isShowing == true) {
            try {
                loadingDialog?.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    override fun dataBinding(): ActivityMemberCenterBinding {
        return DataBindingUtil.setContentView<ActivityMemberCenterBinding>(
            this,
            R.layout.activity_member_center
        )
    }

    /**
     * Routes the two consume messages. purchaseErrorMsgWhat retries the consume directly;
     * purchaseRetryMsgWhat shows a one-button dialog whose action runs handlePurchase again for
     * the token. A missing token becomes an empty string.
     */
    private inner class MemberCenterHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            if (msg.what == purchaseErrorMsgWhat) {
                val purchaseToken = msg.data.getString("purchase_token") ?: ""
                purchaseConsume(purchaseToken)
            } else if (msg.what == purchaseRetryMsgWhat) {
                val purchaseToken = msg.data.getString("purchase_token") ?: ""
                DialogUtil.showSingleButtonDialog(
                    this@MemberCenterActivity,
                    getString(R.string.pay_fail),
                    getString(R.string.retry_now),
                    getString(R.string.retry),
                    false
                ) {
                    handlePurchase(purchaseToken)
                }
            }
        }
    }
}
