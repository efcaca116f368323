package com.nn.accelerator.overseas.ui.mine.fragment

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.data.constant.PayType
import app.data.net.adapter.Api
import app.mine.repository.MineViewModel
import app.mine.repository.checkOrderStatusSuspendLambda
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.AppDatabase
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import com.nn.accelerator.overseas.ui.mine.bean.OrderStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.Accounts
import stubs.server.BackendStub
import java.time.Duration

/**
 * The VIP tab (J17) against the backend stand-in. This machine has no Play Store, so Google Play billing answers that it
 * is unavailable and nothing is paid; only test code here plays a store that delivers a purchase, or marks an order paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class MemberCenterFragmentTest {

    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStub(0)
            // The users here are sent no free VIP time at their first log-in, so they start without VIP.
            backend.accounts.freeVipSeconds = 0
            Api.setBaseUrl(backend.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val mainLooper get() = shadowOf(Looper.getMainLooper())
    private val viewModel by lazy { ViewModelFactories.provideFactory(app).create(MineViewModel::class.java) }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            mainLooper.idle()
            Thread.sleep(10)
        }
    }

    /** Logs a new phone number in through the app's view model, as the phone login screen does; returns the user. */
    private fun login(tel: String): Accounts.User = runBlocking {
        viewModel.clickGetVer(tel, "86")
        val userId = viewModel.registerLogin(tel, BackendStub.lastSmsCode(tel)!!, "86").retData!!.userId
        backend.accounts.users[userId]!!
    }

    private fun openVipTab(): MemberCenterFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MemberCenterFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil("the time packages") { fragment.binding.recyclerView.adapter!!.itemCount > 0 }
        waitUntil("the stored user") { fragment.mineViewModel.isLoggedIn() }
        waitUntil("the member status") { fragment.binding.expireText.text.isNotEmpty() }
        return fragment
    }

    /** Taps recharge, keeps the chosen package and Google Pay, taps pay: the order the backend made for [user]. */
    private fun buyWithGooglePay(fragment: MemberCenterFragment, user: Accounts.User): Accounts.Order {
        fragment.binding.levelText.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_pay).performClick()
        waitUntil("the order") { backend.accounts.orders.values.any { it.userId == user.userId } }
        waitUntil("the billing answer") { ShadowToast.getTextOfLatestToast() != null }
        return backend.accounts.orders.values.single { it.userId == user.userId }
    }

    private fun assertNotVip(fragment: MemberCenterFragment) {
        assertEquals(View.GONE, fragment.binding.nameText.visibility)
        assertEquals(app.getString(R.string.member_recharge_tip), fragment.binding.expireText.text.toString())
    }

    @Test
    fun googlePayCreatesAnOrderThatBillingLeavesUnpaid() {
        val user = login("13900000001")
        val vipUntil = user.vipUntil
        val fragment = openVipTab()
        assertNotVip(fragment)
        // The user chooses the second package: its card is marked as the chosen one, the first one's no more.
        val card = { i: Int -> fragment.binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView }
        card(1).performClick()
        mainLooper.idle()
        assertTrue(card(1).findViewById<View>(R.id.view_bg).isSelected)
        assertFalse(card(0).findViewById<View>(R.id.view_bg).isSelected)

        val order = buyWithGooglePay(fragment, user)

        assertEquals("2", order.pack.get("dbId").asString)
        assertEquals(1, order.status)
        assertEquals(app.getString(R.string.unsupport_card_type_retry), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNotVip(fragment)
        assertEquals(vipUntil, user.vipUntil)
    }

    @Test
    fun aPurchaseIsKeptUntilItsOrderIsPaidThenTheVipTimeGrows() {
        val user = login("13900000002")
        val vipUntil = user.vipUntil
        val fragment = openVipTab()
        val order = buyWithGooglePay(fragment, user)
        val token = "token-" + order.orderNo

        // Test code stands in for a store that took the payment: the purchase reaches the page's listener.
        val listener = MemberCenterFragment::class.java.getDeclaredField("purchasesUpdatedListener")
            .apply { isAccessible = true }.get(fragment) as PurchasesUpdatedListener
        val purchase = Purchase(
            """{"orderId":"GPA.1","productId":"vip_7d","purchaseState":0,"purchaseToken":"$token",""" +
                """"obfuscatedProfileId":"${order.orderNo}"}""", "signature"
        )
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))

        // The backend's order is unpaid, so the purchase is refused; it stays on record for a later retry.
        waitUntil("the retry dialog") { ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_retry) != null }
        val dao = AppDatabase.getInstance(app).googlePayHistoryDao
        val record = { runBlocking(Dispatchers.IO) { dao.queryHistoryFromToken(token) } }
        waitUntil("the purchase record") { record() != null }
        assertEquals(order.orderNo, record()!!.orderNo)
        assertEquals("vip_7d", record()!!.productId)
        assertEquals(vipUntil, user.vipUntil)
        assertNotVip(fragment)

        backend.accounts.orders[order.orderNo]!!.status = 2
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_retry).performClick()

        waitUntil("the VIP state") { fragment.binding.nameText.visibility == View.VISIBLE }
        assertEquals((7 * Accounts.DAY).toDouble(), (user.vipUntil - maxOf(vipUntil, order.createTime)).toDouble(), 60_000.0)
        assertEquals(
            app.getString(R.string.expiration) + BackendStub.time(user.vipUntil) + "(UTC+8)",
            fragment.binding.expireText.text.toString()
        )
    }

    @Test
    fun alipayWechatPayAndPaypalMakeOrdersThatStayUnpaid() {
        // The pay apps are on the phone, signed as every installed package is; the build comes from a channel with PayPal.
        for (name in listOf("com.eg.android.AlipayGphone", "com.tencent.mm")) {
            @Suppress("DEPRECATION")
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name; signatures = arrayOf(Signature(name.toByteArray())) })
        }
        BaseApplication.channel = "official"
        try {
            val user = login("13900000005")
            val fragment = openVipTab()
            for ((option, type) in listOf(R.id.ll_ali to PayType.ALIPAY, R.id.ll_wechat to PayType.WX, R.id.ll_paypal to PayType.PAYPAL)) {
                val toasts = ShadowToast.shownToastCount()
                mainLooper.idleFor(Duration.ofSeconds(1)) // a person's taps on recharge are seconds apart
                fragment.binding.levelText.performClick()
                val dialog = ShadowDialog.getLatestDialog()
                dialog.findViewById<View>(option).performClick()
                dialog.findViewById<View>(R.id.tv_pay).performClick()
                waitUntil("the $type answer") { ShadowToast.shownToastCount() > toasts }
                assertEquals(app.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast())
                assertEquals(1, backend.accounts.orders.values.single { it.userId == user.userId && it.payType == type.type }.status)
            }
            assertNotVip(fragment)
        } finally {
            BaseApplication.channel = BaseApplication.defaultChannel
        }
    }

    /**
     * Polls [orderNo] on the main looper, whose clock the test moves from task to task; the backend marks the order
     * paid once [paidAfter] ms have passed. Returns the answer and the time the polling took.
     */
    private fun pollOrder(orderNo: String, paidAfter: Long?): Pair<OrderStatus?, Long> {
        val start = SystemClock.uptimeMillis()
        val result = CoroutineScope(Dispatchers.Main).async { checkOrderStatusSuspendLambda(orderNo)() }
        while (!result.isCompleted) {
            mainLooper.idle()
            if (paidAfter != null && SystemClock.uptimeMillis() - start >= paidAfter) {
                backend.accounts.orders[orderNo]!!.status = 2
            }
            val next = mainLooper.nextScheduledTaskTime.toMillis()
            if (!result.isCompleted && next > SystemClock.uptimeMillis()) {
                mainLooper.idleFor(Duration.ofMillis(next - SystemClock.uptimeMillis()))
            }
        }
        return result.getCompleted() to SystemClock.uptimeMillis() - start
    }

    private fun newOrder(tel: String): String {
        login(tel)
        return runBlocking { viewModel.googleRecharge("2", PayType.GOOGLE.type) }.retData!!.orderNo!!
    }

    @Test
    fun orderPollingStopsOnceTheBackendSaysPaid() {
        val orderNo = newOrder("13900000003")

        val (status, waited) = pollOrder(orderNo, paidAfter = 6_000)

        assertNotNull(status)
        assertEquals(2, status!!.status)
        assertEquals(12_000, waited)
    }

    @Test
    fun orderPollingGivesUpAfterTwentyTries() {
        val orderNo = newOrder("13900000004")

        val (status, waited) = pollOrder(orderNo, paidAfter = null)

        assertNull(status)
        assertEquals(20 * 6_000L, waited)
        assertTrue(backend.accounts.orders[orderNo]!!.status == 1)
    }
}
