/*
 * Runs a Google Play in-app purchase from a MemberCenterFragment using its mBillingClient. pay
 * treats cenName as the product id and calls querySkuDetails. That method queries product details
 * when the client is ready and otherwise connects first, and a successful connection calls
 * querySkuDetails again. The details response launches the billing flow for the matching product.
 * Failures dismiss the fragment's loading state and show a toast or the response code.
 */
package googlepay

import androidx.fragment.app.Fragment
import app.util.LogUtils
import app.widget.ToastUtil
import basepay.BasePay
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.mine.fragment.MemberCenterFragment

class GooglePay : BasePay() {

    private fun googleBillingClientConnect(
        act: MemberCenterFragment,
        productId: String,
        orderStr: String
    ) {
        // A connection is started only when a client exists and is not ready; in every other case
        // control goes back to querySkuDetails.
        if (act.mBillingClient != null && act.mBillingClient!!.isReady == false) {
            act.mBillingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    LogUtils.log("GoogleInnerPay billingResult=${billingResult}")
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        querySkuDetails(act, productId, orderStr)
                    } else if (billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                        act.dismissLoading()
                        ToastUtil.show(act.getString(R.string.unsupport_card_type_retry))
                    } else {
                        act.dismissLoading()
                        ToastUtil.show(billingResult.debugMessage)
                    }
                }

                // Reconnects with this same listener, so a later successful setup also re-runs
                // querySkuDetails for the same product and order.
                override fun onBillingServiceDisconnected() {
                    act.mBillingClient?.startConnection(this)
                }
            })
        } else {
            querySkuDetails(act, productId, orderStr)
        }
    }

    private fun querySkuDetails(fragment: Fragment, productId: String, orderStr: String) {

        // The fragment must be a MemberCenterFragment; any other type makes this cast throw
        // ClassCastException.
        val act = fragment as MemberCenterFragment

        LogUtils.log("GoogleInnerPay isReady=${act.mBillingClient?.isReady}")

        if (act.mBillingClient != null && act.mBillingClient!!.isReady == true) {
            val skuList = ArrayList<String>()
            skuList.add(productId)
            val params = SkuDetailsParams.newBuilder()
            // Only the single requested product id is queried, and only as an INAPP product, not a
            // subscription.
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

            LogUtils.log("GoogleInnerPay productId=$productId")
            LogUtils.log("GoogleInnerPay orderStr=$orderStr")

            // The result arrives asynchronously in the lambda and is forwarded together with the
            // original product id and order string.
            act.mBillingClient?.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                onSkuDetailsResponse(
                    act,
                    productId,
                    orderStr,
                    billingResult,
                    skuDetailsList
                )
            }
        } else {
            googleBillingClientConnect(act, productId, orderStr)
        }
    }

    // 接口回调, onSkuDetailsResponse()接口回调返回可用商品的列表，这里需要判断是否能够成功获取数据
    private fun onSkuDetailsResponse(
        act: MemberCenterFragment,
        productId: String,
        orderStr: String,
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        LogUtils.log("GoogleInnerPay billingResult=${billingResult}")
        // A non-OK code or a null list shows the response code through the fragment; an OK code
        // with an empty list reports the product as not found.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            LogUtils.log("GoogleInnerPay skuDetailsList size=${skuDetailsList.size}")
            if (skuDetailsList.size == 0) {
                ToastUtil.show(act.getString(R.string.not_found_product))
                act.dismissLoading()
            } else {
                for (skuDetails in skuDetailsList) {
                    val sku = skuDetails.sku
                    LogUtils.log("GoogleInnerPay sku=$sku")
                    // For the matching product, the user id and the order string are attached to
                    // the purchase parameters as account and profile ids, so the purchase carries
                    // this order's string.
                    if (productId == sku) {
                        val purchaseParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .setObfuscatedAccountId("${act.mineViewModel.userId()}")
                            .setObfuscatedProfileId(orderStr)
                            .build()
                        act.mBillingClient?.launchBillingFlow(
                            act.requireActivity(),
                            purchaseParams
                        )
                    } else {
                        ToastUtil.show(act.getString(R.string.not_found_product))
                        act.dismissLoading()
                    }
                }
            }
        } else {
            act.showResponseCode(billingResult.responseCode)
            act.dismissLoading()
        }
    }

    override fun pay(fragment: Fragment, cenName: String, orderStr: String) {
        // cenName is passed through unchanged as the Google Play product id.
        querySkuDetails(fragment, cenName, orderStr)
    }

    companion object {
        /**
         * Each call returns a new GooglePay instance.
         */
        fun getInstance() = GooglePay()
    }
}
