/*
 * Runs the membership page: it shows the user's membership expiry, lists the time packages in a
 * horizontal list, shows a banner, and sells the selected package through Alipay, WeChat Pay,
 * PayPal or Google Play. The three app payments hand a server order to PayFactory, and their
 * result comes back as a PayEvent on the EventBus, after which the order status is polled. Google
 * Play purchases go through a BillingClient: each new purchase is stored locally with the shared
 * orderNo and productId fields, reported to the server by handlePurchase, and then consumed by
 * purchaseConsume. A Handler drives a delayed retry of a failed consumption. Unconsumed purchases
 * are looked for again when the page resumes for the first time or becomes visible, so a purchase
 * left unconsumed can be reported or consumed later.
 */
package com.nn.accelerator.overseas.ui.mine.fragment

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.base.BaseFragment
import app.data.constant.AppConfig
import app.data.constant.PayType
import com.nn.accelerator.overseas.data.db.table.GooglePayHistoryBean
import com.nn.accelerator.overseas.data.coroutine.dispatcher.AppDispatchers
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.acc.repository.AccViewModel
import app.mine.repository.MineViewModel
import app.databinding.ActivityMemberCenterBinding
import app.ui.adapter.AppBannerAdapter
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import app.locale.BannerActionUtil
import app.country.adapter.PackageItemAdapter
import com.nn.accelerator.overseas.ui.mine.bean.AcceleratePackageBean2
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderBean
import com.nn.accelerator.overseas.ui.mine.bean.DurationOrderPayedBean
import com.nn.accelerator.overseas.ui.mine.bean.OrderStatus
import com.nn.accelerator.overseas.ui.mine.bean.PayEvent
import app.pay.dialog.PayDialog
import app.pay.dialog.PayStateDialog
import basepay.PayFactory
import googlepay.GooglePlayChecker
import app.util.ApkUtils
import app.util.AppUtil
import app.util.DialogUtil
import app.util.EventTracker
import app.util.LogUtils
import app.util.SafeClickListener
import app.util.setLightStatusBar
import app.util.invisible
import app.widget.LoadingDialog
import app.widget.SpaceItemDecoration
import app.widget.ToastUtil
import com.sobot.chat.SobotApi
import com.sobot.chat.api.model.Information
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat

class MemberCenterFragment : BaseFragment<ActivityMemberCenterBinding>() {
    /**
     * Set when the user is sent to the login page, so that the next onResume reloads the
     * membership status once and clears the flag.
     */
    private var needRefreshData = false

    /**
     * Counts consecutive consumption failures: the first failure schedules one delayed retry, and
     * the second resets the count to 0 and asks the user instead.
     */
    private var retryTimes = 0 //订单消费重试次数，0/1

    private var loadingDialog: LoadingDialog? = null

    /**
     * Both view models are scoped to this fragment and built by the same factory from the current
     * context, so they are only usable once the fragment is attached.
     */
    val mineViewModel: MineViewModel by viewModels {
        ViewModelFactories.provideFactory(requireContext())
    }

    val accViewModel: AccViewModel by viewModels {
        ViewModelFactories.provideFactory(requireContext())
    }

    private val packageItemAdapter: PackageItemAdapter by lazy {
        PackageItemAdapter()
    }
    private val memberBannerAdapter: AppBannerAdapter by lazy {
        AppBannerAdapter(BaseApplication.context)
    }

    override fun dataBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityMemberCenterBinding {
        return DataBindingUtil.inflate(
            inflater,
            R.layout.activity_member_center,
            container, false
        )
    }


    /**
     * The EventBus registration made in initListener is undone here, and pending consume-retry or
     * error messages are dropped so the handler cannot call purchaseConsume or open a dialog after
     * the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeMessages(purchaseRetryMsgWhat)
        handler.removeMessages(purchaseErrorMsgWhat)
    }

    /**
     * A code of 0 starts the delayed order check; any other code is reported as a cancelled
     * payment.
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
        if (needRefreshData) {
            needRefreshData = false
            initMemberStatus()
        }
        // needCheckHistoryData starts true, so only the first resume scans for unconsumed Google
        // purchases; after that, scans happen when the fragment is shown again through
        // onHiddenChanged.
        if (needCheckHistoryData) {
            needCheckHistoryData = false
            checkPayHistory()
        }
    }

    override fun initData() {
        super.initData()
        EventTracker.reportMembershipPageBrowsing()
        // The toolbar starts invisible, and the scroll listener below fades in its background
        // colour.
        binding.toolbar.invisible()
        initMemberStatus()
        initPackageAdapter()
        loadTimePackages()
        initBanner()
    }

    override fun initListener() {
        super.initListener()
        setLightStatusBar(false)
        EventBus.getDefault().register(this)
        binding.toolbar.setNavigationOnClickListener {

        }
        binding.levelText.setOnClickListener(object : SafeClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A logged-out user goes to login, and needRefreshData makes the status reload
                // after returning. A logged-in user needs a non-empty package list and a selected
                // package before the payment picker opens.
                if (!mineViewModel.isLoggedIn()) {
                    needRefreshData = true
                    ApkUtils.gotoLoginPage(requireContext())
                } else {
                    if (packageItemAdapter.itemCount <= 0) {
                        ToastUtil.show(getString(R.string.no_package_select))
                        return
                    }
                    val selectedBean = packageItemAdapter.getSelectedBean()
                    if (selectedBean == null) {
                        ToastUtil.show(getString(R.string.no_package_select))
                        return
                    }

                    recharge()
                }
            }
        })
        // The error view's action button hides itself and loads the packages again. itemCount is
        // still 0 after a failed load, so loadTimePackages does not skip the request.
        binding.toolbarInclude.actionButton.setOnClickListener(object : SafeClickListener() {
            override fun onNoDoubleClick(v: View?) {
                binding.toolbarInclude.root.visibility = View.GONE
                loadTimePackages()
            }
        })
        binding.scrollView.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The toolbar height sets the scroll distance over which the colour changes: with
                // a height of 168 px, scrollY 84 gives 84/168 = 0.5 (halfway from the start colour
                // to the end colour), and any scrollY of 168 or more gives 1.
                val h = binding.toolbar.measuredHeight
                val fraction = MathUtils.clamp(scrollY.toFloat(), 0f, h.toFloat())
                setArgbEvaluator(fraction / h)

            }
        })
    }

    override fun initViewModel() {
        binding.vipInfo = mineViewModel
        // The nickname appears only when logged in and falls back to the default name when it is
        // null; logged-out users see the unlogged text whatever the bean holds.
        mineViewModel.userLiveData().observe(this) { bean ->
            binding.user = bean
            if (mineViewModel.isLoggedIn()) {
                binding.idText.text = bean?.nickName ?: getString(R.string.user_name_default)
            } else {
                binding.idText.text = getString(R.string.unlogin)
            }
        }
    }

    private val iconArgbEvaluator = ArgbEvaluator()

    private val startColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.common_00FFFFFF)
    }

    private val endColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.color_272627)
    }

    /**
     * Mixes startColor and endColor by ratio (0 to 1). The navigation icon and status-bar style
     * change only at the two ends, so a ratio between them keeps whatever the last end set.
     */
    private fun setArgbEvaluator(ratio: Float) {
        val color = iconArgbEvaluator.evaluate(ratio, startColor, endColor) as Int
        binding.toolbar.setBackgroundColor(color)
        if (ratio == 1f) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
            setLightStatusBar(true)
        } else if (ratio == 0f) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
            setLightStatusBar(false)
        }
    }

    /**
     * Asks the server for membership info and compares the expiry with the server's own response
     * time, not the device clock, both parsed with the same pattern. For example, an expiry one
     * hour after retTime gives vipPeriod 3,600,000 ms, which is above 0, so the VIP badge and
     * expiry are shown. Zero or a negative value, a failed request or missing data all show the
     * recharge tip.
     */
    fun initMemberStatus() {
        lifecycleScope.launch(AppDispatchers.main) {
            val res = mineViewModel.getVipInfo()
            val vipInfo = res.retData
            if (res.status == ResponseStatus.SUCCESS && vipInfo != null) {
                val vipTime = vipInfo.vipExpiredTime
                val nowDateStr = res.retTime ?: ""
                val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val vipDate = sdf1.parse(vipTime)
                val nowDate = sdf2.parse(nowDateStr)
                // A null parse result turns into 0 ms, so a missing expiry date makes the period 0
                // or less and shows the page as non-member.
                val vipTimeMilli = vipDate?.time ?: 0
                val nowTimeMilli = nowDate?.time ?: 0
                val vipPeriod = vipTimeMilli - nowTimeMilli
                if (vipPeriod > 0) {
                    binding.nameText.visibility = View.VISIBLE
                    binding.editIcon.setImage(R.mipmap.icon_vip)
                    binding.expireText.text =
                        getString(R.string.expiration) + vipTime + "(UTC+8)"
                } else {
                    binding.nameText.visibility = View.GONE
                    binding.editIcon.setImage(R.mipmap.icon_vip_not)
                    binding.expireText.text = getString(R.string.member_recharge_tip)
                }
            } else {
                binding.nameText.visibility = View.GONE
                binding.editIcon.setImage(R.mipmap.icon_vip_not)
                binding.expireText.text = getString(R.string.member_recharge_tip)
            }
        }
    }

    /**
     * Horizontal list of package cards with 15dp edge spacing and 10dp between items, fed by
     * packageItemAdapter.submitList in loadTimePackages.
     */
    private fun initPackageAdapter() {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerView.layoutManager = layoutManager
        val edge = resources.getDimensionPixelOffset(R.dimen.dp_15)
        val common = resources.getDimensionPixelOffset(R.dimen.dp_10)
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                common,
                edge,
                edge
            )
        )
        binding.recyclerView.adapter = packageItemAdapter

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initBanner() {
        binding.banner.setAdapter(memberBannerAdapter)
        // The banner data loads asynchronously; the adapter is attached first and refreshed in
        // full once the list arrives.
        lifecycleScope.launch(AppDispatchers.main) {
            val banners = accViewModel.getBanner("5")
            memberBannerAdapter.setDatas(banners)
            memberBannerAdapter.notifyDataSetChanged()
        }
        binding.banner.setOnBannerListener { data, position ->
            BannerActionUtil.onBannerClick(requireContext(), data as BannerBean)
        }
    }


    /**
     * Builds the Play Billing client with purchasesUpdatedListener as the receiver of new
     * purchases. When setup finishes, queryNotConsumePurchase runs whatever the result code is. A
     * lost service connection is restarted with the same listener, which reruns the scan once it
     * reconnects.
     */
    private fun initBillingClient() {

        mBillingClient =
            BillingClient.newBuilder(requireContext()).setListener(purchasesUpdatedListener)
                .enablePendingPurchases().build()
        mBillingClient?.startConnection(object :
            BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                LogUtils.log("GoogleInnerPay billingResult=$billingResult")

                queryNotConsumePurchase()
            }

            override fun onBillingServiceDisconnected() {
                mBillingClient?.startConnection(this)
            }
        })
    }


    /**
     * Fetches packages only while the list is empty, so repeated calls do not reload a filled
     * list. The empty placeholder stays visible during the request, and a failed request or an
     * empty list shows the error view with its retry button.
     */
    private fun loadTimePackages() {
        if (packageItemAdapter.itemCount == 0) {
            binding.emptyInclude.root.visibility = View.VISIBLE
            lifecycleScope.launch(AppDispatchers.main) {
                val acceleratePackages = mineViewModel.fetchAcceleratePackages()
                if (acceleratePackages.status == ResponseStatus.SUCCESS) {
                    val list =
                        acceleratePackages.retData as? List<AcceleratePackageBean2>
                    if (list?.isNotEmpty() == true) {
                        packageItemAdapter.submitList(list)
                    } else {
                        binding.toolbarInclude.root.visibility = View.VISIBLE
                    }
                } else {
                    binding.toolbarInclude.root.visibility = View.VISIBLE
                }
                binding.emptyInclude.root.visibility = View.GONE
            }
        }

    }

    private var mTypetag = PayType.PAYPAL

    /**
     * Creates a server order for the selected package and starts PayPal only when the response
     * carries both cenName and payParam; otherwise it shows a parameter error or the server
     * message. The loading dialog is always dismissed before any of these outcomes.
     */
    private fun paypalRecharge() {
        lifecycleScope.launch(AppDispatchers.main) {
            showLoading()
            val bean = packageItemAdapter.getSelectedBean()
            if (bean == null) {
                dismissLoading()
                return@launch
            }
            val orderStatus =
                mineViewModel.checkOrderStatusPay(bean.dbId.toString(), PayType.PAYPAL.type)
            dismissLoading()
            if (orderStatus.status == ResponseStatus.SUCCESS) {
                val data = orderStatus.retData as? DurationOrderPayedBean
                val user = data?.cenName
                val payParam = data?.payParam

                if (user.isNullOrEmpty() || payParam.isNullOrEmpty()) {
                    ToastUtil.show(getString(R.string.pay_params_error))
                    return@launch
                }
                mTypetag = PayType.PAYPAL
                PayFactory.createPay(PayType.PAYPAL).pay(this@MemberCenterFragment, user, payParam)

            } else {
                ToastUtil.show(orderStatus.retMsg)
            }
        }
    }

    /**
     * Alipay and WeChat Pay, as PayPal: an order for the selected package, handed to the pay app's SDK. cenName picks the
     * SDK's branch ("" is Alipay's own), so only payParam must be present.
     */
    private fun appRecharge(payType: PayType) {
        lifecycleScope.launch(AppDispatchers.main) {
            val bean = packageItemAdapter.getSelectedBean() ?: return@launch
            showLoading()
            val order = mineViewModel.checkOrderStatusPay(bean.dbId.toString(), payType.type)
            dismissLoading()
            val data = order.retData as? DurationOrderPayedBean
            if (order.status != ResponseStatus.SUCCESS) {
                ToastUtil.show(order.retMsg)
            } else if (data?.payParam.isNullOrEmpty()) {
                ToastUtil.show(getString(R.string.pay_params_error))
            } else {
                mTypetag = payType
                PayFactory.createPay(payType).pay(this@MemberCenterFragment, data!!.cenName ?: "", data.payParam!!)
            }
        }
    }

    /**
     * The Handler message codes: 0 means retry the consumption automatically, and 1 means ask the
     * user before retrying. Both messages carry the purchase token in their bundle under
     * "purchase_token".
     */
    private var purchaseRetryMsgWhat = 0
    private val purchaseErrorMsgWhat = 1

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val token = msg.data.getString("purchase_token") ?: ""
            if (msg.what == purchaseRetryMsgWhat) {
                purchaseConsume(token)
            } else if (msg.what == purchaseErrorMsgWhat) {
                DialogUtil.showSingleButtonDialog(
                    requireContext(),
                    getString(R.string.pay_fail),
                    getString(R.string.retry_now),
                    getString(R.string.retry),
                    false
                ) {
                    purchaseConsume(token)
                }
            }

        }
    }

    /**
     * Consumes a Google purchase so it can be bought again; the outcome goes to consumeListener.
     * When the client is not ready, it reconnects and calls itself again on OK. If mBillingClient
     * is still null, nothing happens at all, because every call is null-safe.
     */
    fun purchaseConsume(purchaseToken: String) {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()

        if (mBillingClient?.isReady == true) {
            LogUtils.log("purchase consumeAsync")
            mBillingClient?.consumeAsync(consumeParams, consumeListener)
        } else {
            mBillingClient?.startConnection(object :
                BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    LogUtils.log("GoogleInnerPay billingResult=$billingResult")
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        purchaseConsume(purchaseToken)
                    } else if (billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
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
     * OK or ITEM_NOT_OWNED both count as done, and the local record for the token is cleared on
     * the IO dispatcher. Any other code is a failure: the first is retried after 6000 ms through
     * the handler, and the second shows the mapped error and a dialog whose button starts the
     * consumption again.
     */
    private val consumeListener = ConsumeResponseListener { billingResult, purchaseToken ->
        LogUtils.log("ConsumeResponseCode=${billingResult.responseCode}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK || billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
            lifecycleScope.launch(AppDispatchers.ioDispatcher) {
                mineViewModel.clearNotConsume(purchaseToken)
            }
            retryTimes = 0
            dismissLoading()
        } else {
            retryTimes++
            if (retryTimes >= 2) {
                dismissLoading()
                retryTimes = 0

                showResponseCode(billingResult.responseCode)

                val msg = Message()
                val bundle = Bundle()
                bundle.putString("purchase_token", purchaseToken)
                msg.what = purchaseErrorMsgWhat
                msg.data = bundle
                handler.sendMessage(msg)
            } else {
                val msg = Message()
                val bundle = Bundle()
                bundle.putString("purchase_token", purchaseToken)
                msg.what = purchaseRetryMsgWhat
                msg.data = bundle
                handler.sendMessageDelayed(msg, 6000)
            }
        }

    }


    /**
     * productId and orderNo belong to the purchase being processed. googleRecharge sets them
     * before the Play flow, and queryNotConsumePurchase restores them from the local history. They
     * are then stored with each new purchase and read by handlePurchase and checkOrderStatus.
     */
    private var productId: String = ""
    private var orderNo: String = ""
    private var needCheckHistoryData = true


    /**
     * For a successful result with purchases, each purchase is saved locally together with the
     * current orderNo and productId, so it can be reported again after a restart, and is then
     * reported to the server. The save runs on IO and is not awaited before handlePurchase starts.
     * In all other cases the loading dialog is closed and the response code is mapped to a
     * message.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        LogUtils.log("GoogleInnerPay billingResult=$billingResult")
        LogUtils.log("GoogleInnerPay purchases size=${purchases?.size}")
        if (purchases != null && purchases.isNotEmpty()) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in purchases) {
                    lifecycleScope.launch(AppDispatchers.ioDispatcher) {
                        val orderBean = GooglePayHistoryBean(
                            purchase.purchaseToken,
                            orderNo,
                            productId
                        )
                        mineViewModel.insertGooglePayHistory(orderBean)

                    }

                    handlePurchase(purchase.purchaseToken)

                }
                return@PurchasesUpdatedListener
            }
            dismissLoading()
            showResponseCode(billingResult.responseCode)

        } else {
            dismissLoading()
            showResponseCode(billingResult.responseCode)
        }
    }


    private fun queryHistoryNotConsumePurchase() {
        mBillingClient?.queryPurchaseHistoryAsync(
            BillingClient.SkuType.INAPP
        ) { billingResult, purchaseHistoryRecordList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchaseHistoryRecordList != null) {
                    for (purchase in purchaseHistoryRecordList) {
                        LogUtils.log("queryHistoryNotConsumePurchase, purchaseToken=${purchase.purchaseToken}")
                    }
                }
            }
        }
    }

    /**
     * For each in-app purchase the client still owns, it restores orderNo and productId from the
     * local history and asks the server about that order. Status 2 means the purchase is consumed
     * without reporting it again. If a stored order exists, it is reported again through
     * handlePurchase. With no local record, the purchase is only consumed.
     */
    private fun queryNotConsumePurchase() {
        val purchasesResult = mBillingClient?.queryPurchases(BillingClient.SkuType.INAPP)
        if (purchasesResult != null) {
            if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val purchases = purchasesResult.purchasesList
                if (purchases != null) {
                    for (purchase in purchases) {
                        LogUtils.log("queryNotConsumePurchase, purchaseToken=${purchase.purchaseToken}")
                        lifecycleScope.launch(AppDispatchers.main) {
                            val bean: GooglePayHistoryBean? =
                                mineViewModel.queryGooglePayHistory(purchase.purchaseToken)

                            // These assignments must happen before checkOrderStatus, which reads
                            // the orderNo field rather than taking a parameter.
                            orderNo = bean?.orderNo ?: ""
                            productId = bean?.productId ?: ""

                            showLoading(getString(R.string.check_last_recharge_event))
                            val orderStatus: OrderStatus? = checkOrderStatus()
                            if (orderStatus != null && orderStatus.status == 2) {
                                purchaseConsume(purchase.purchaseToken)
                            } else if (orderNo.isNotEmpty()
                                && productId.isNotEmpty()
                            ) {
                                handlePurchase(purchase.purchaseToken)
                            } else {
                                purchaseConsume(purchase.purchaseToken)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Opens the payment picker; every branch of the callback returns true. Alipay and WeChat are
     * used only if their apps are installed, and Google Play only if its services are available;
     * otherwise a toast explains why.
     */
    private fun recharge() {

        PayDialog(requireContext()) {
            if (isPaying) {
                return@PayDialog true
            }
            when (it) {

                PayType.ALIPAY -> {
                    if (!AppUtil.checkAppInstalled(
                            requireContext(),
                            "com.eg.android.AlipayGphone"
                        )
                    ) {
                        ToastUtil.show(getString(R.string.uninstalled_alipay))
                        return@PayDialog true
                    }
                    appRecharge(PayType.ALIPAY)
                }
                PayType.WX -> {
                    if (!AppUtil.checkAppInstalled(
                            requireContext(),
                            "com.tencent.mm"
                        )
                    ) {
                        ToastUtil.show(getString(R.string.uninstalled_wechat))
                        return@PayDialog true
                    }
                    appRecharge(PayType.WX)
                }
                PayType.PAYPAL -> {
                    paypalRecharge()
                }
                PayType.GOOGLE -> {
                    if (!GooglePlayChecker.isAvailable(requireContext())) {
                        ToastUtil.show(getString(R.string.no_service_google))
                        return@PayDialog true
                    }
                    googleRecharge()
                }
                else -> {
                }
            }

            true
        }.show()
    }


    /**
     * Requires a non-empty Google product ID on the selected package. It saves productId and
     * creates a server order whose number goes into orderNo, then starts the Play purchase with
     * both. The loading dialog stays open on success, and purchasesUpdatedListener or the consume
     * step closes it later.
     */
    private fun googleRecharge() {
        lifecycleScope.launch(AppDispatchers.main) {
            showLoading(getString(R.string.paying))
            val selectedBean = packageItemAdapter.getSelectedBean()
            if (selectedBean?.googleProductId == null) {
                ToastUtil.show(getString(R.string.product_error))
                dismissLoading()
                return@launch
            } else {
                if (selectedBean.googleProductId.isNullOrEmpty()) {
                    ToastUtil.show(getString(R.string.product_error))
                    dismissLoading()
                    return@launch
                }
            }

            productId = selectedBean.googleProductId!!

            val res = mineViewModel.googleRecharge(
                selectedBean.dbId.toString(),
                PayType.GOOGLE.type,
            )
            if (res.status == ResponseStatus.SUCCESS) {
                val data = res.retData!! as DurationOrderBean
                orderNo = data.orderNo ?: ""


                mTypetag = PayType.GOOGLE
                PayFactory.createPay(PayType.GOOGLE)
                    .pay(
                        this@MemberCenterFragment,
                        selectedBean.googleProductId,
                        orderNo
                    )

            } else {
                dismissLoading()
                ToastUtil.show(res.retMsg)
            }
        }
    }

    private fun purchaseTestProduct() {
        productId = "ceshishangpin2"
        lifecycleScope.launch(AppDispatchers.ioDispatcher) {
            mineViewModel.payWithGoogle(
                "PURCHASE_TOKEN_PLACEHOLDER",
                "2022051269401",
                productId,
                PayType.GOOGLE.type
            )
        }
    }


    /**
     * Reports a purchase token to the server with the current orderNo and productId. SUCCESS, or
     * retCode "320" or "301", refreshes the membership status, consumes the purchase and shows
     * success. Any other result shows the server message. On a first failure a dialog lets the
     * user check again, which calls this method with isRetry true; a failed retry instead shows
     * the order number with a way to reach customer service.
     */
    fun handlePurchase(purchaseToken: String, isRetry: Boolean? = false) {
        lifecycleScope.launch(AppDispatchers.main) {
            val payResp =
                mineViewModel.payWithGoogle(
                    purchaseToken,
                    orderNo,
                    productId,
                    PayType.GOOGLE.type
                )
            val retCode = payResp?.retCode

            if (payResp?.status == ResponseStatus.SUCCESS) {
                initMemberStatus()
                purchaseConsume(purchaseToken)

                ToastUtil.show(getString(R.string.pay_success))
            } else if (retCode == "320" || retCode == "301") {
                initMemberStatus()
                purchaseConsume(purchaseToken)
                ToastUtil.show(getString(R.string.pay_success))
            } else {
                ToastUtil.show(payResp?.retMsg)
                dismissLoading()

                if (isRetry == true) {
                    DialogUtil.showPaymentTimeoutDialog3(
                        requireContext(),
                        orderNo
                    ) {
                        callService()
                    }
                } else {
                    DialogUtil.showPaymentTimeoutDialog1(
                        requireContext()
                    ) {
                        showLoading(getString(R.string.check_last_recharge_event))
                        handlePurchase(purchaseToken, true)
                    }
                }
            }

        }
    }

    // Opens customer service when logged in, otherwise the login page
    private fun callService() {
        if (mineViewModel.isLoggedIn()) {
            val config = Information()
            config.setApp_key(AppConfig.getCustomerServiceKey())
            config.setShowCloseBtn(true)
            config.setUseVoice(false)
            config.setCanBackWithNotEvaluation(true)
            SobotApi.startSobotChat(requireContext(), config)
        } else {
            ApkUtils.gotoLoginPage(requireContext())
        }
    }

    /**
     * Looks up the order in orderNo, the most recent order set by googleRecharge or restored from
     * history; null is a possible result.
     */
    private suspend fun checkOrderStatus(): OrderStatus? {
        return mineViewModel.checkOrderStatus(orderNo)
    }


    private var isPaying = false
    private var payJob: Job? = null

    /**
     * Shows the pay-state dialog in its loading form, waits 6000 ms, and then checks the order
     * without the extra loading dialog. The wait runs in MainScope, not lifecycleScope, so it is
     * not cancelled when the fragment is destroyed.
     */
    private fun checkPayResult() {
        val dialog = PayStateDialog(requireContext())
        dialog.switchType(PayStateDialog.UiType.LOADING).show()

        MainScope().launch {
            delay(6000)
            checkPayState(dialog, false)
        }
    }

    /**
     * Cancels any earlier status check first, so only the latest one closes the dialogs or
     * refreshes the page. An order status of 2 reloads the membership display, and any other
     * status only closes the dialogs.
     */
    fun checkPayState(dialog: PayStateDialog? = null, showLoading: Boolean = true) {
        payJob?.cancel()
        payJob = lifecycleScope.launch {
            if (showLoading) {
                showLoading()
            }
            val orderStatus = checkOrderStatus()
            dismissLoading()
            dialog?.dismiss()
            if (orderStatus?.status == 2) {
                initMemberStatus()
            }
        }
    }


    /**
     * Becoming visible again reloads the membership status and scans for unconsumed Google
     * purchases.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initMemberStatus()
            checkPayHistory()
        }
    }


    /**
     * When the client is not ready, initBillingClient is used instead, and its setup callback runs
     * queryNotConsumePurchase, so the scan still happens.
     */
    private fun checkPayHistory() {
        if (mBillingClient?.isReady == true) {
            queryNotConsumePurchase()
        } else {
            initBillingClient()
        }
    }


    /**
     * A single LoadingDialog is created the first time and reused afterwards. The text is updated
     * on every call, even when the dialog is already showing, and the dialog cannot be cancelled
     * by the user. An exception thrown by show() is ignored.
     */
    fun showLoading(loadingText: String = getString(R.string.paying)) {
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog(requireContext())
        }
        loadingDialog?.setLoadingText(loadingText)
        loadingDialog?.setCancelable(false)

        if (loadingDialog?.isShowing != true) {
            try {
                loadingDialog?.show()
            } catch (e: Exception) {
            }
        }
    }

    fun dismissLoading() {
        if (null != loadingDialog && loadingDialog!!.isShowing) {
            try {
                loadingDialog?.dismiss()
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Stays null until initBillingClient runs from checkPayHistory; until then, every billing call
     * on it does nothing.
     */
    var mBillingClient: BillingClient? = null

    /**
     * Only timeout, disconnection and unavailable-service codes, user cancel, missing item and
     * unavailable billing produce a message; all other codes show nothing.
     */
    fun showResponseCode(responseCode: Int) {
        if (responseCode == BillingClient.BillingResponseCode.SERVICE_TIMEOUT ||
            responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED ||
            responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
        ) {
            showToast(R.string.server_connect_timeout)
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            showToast(R.string.pay_cancel)
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
            showToast(R.string.product_not_exist)
        } else if (responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            showToast(R.string.unsupport_card_type_retry)
        }
    }

    /**
     * Falls back to the application context when the fragment's getString fails, which happens
     * when the fragment is not attached, so billing callbacks that arrive late can still show
     * text.
     */
    private fun showToast(resId: Int) {
        var str = ""
        try {
            str = getString(resId)
        } catch (e: Exception) {
            try {
                str = BaseApplication.context.getString(resId)
            } catch (e1: Exception) {
            }
        }
        ToastUtil.show(str)
    }


}

/** The status-bar icons of the page's activity: dark when [light], light otherwise. */
private fun Fragment.setLightStatusBar(light: Boolean) {
    activity?.setLightStatusBar(light)
}
