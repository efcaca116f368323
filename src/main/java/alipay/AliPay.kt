/*
 * Starts a payment for an order string. With an empty cenName it runs the Alipay SDK and posts a
 * PayEvent on EventBus; otherwise it passes the order to PaySdk.
 */
package alipay

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.util.LogUtils
import basepay.BasePay
import basepay.PayResult
import com.alipay.sdk.app.PayTask
import com.nn.accelerator.overseas.ui.mine.bean.PayEvent
import paysdk.PayOrderRequest
import paysdk.PaySdk
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync

class AliPay : BasePay() {
    companion object {
        /**
         * Each call returns a new AliPay, so no instance is shared.
         */
        fun getInstance() = AliPay()
    }

    override fun pay(fragment: Fragment, cenName: String, orderStr: String) {

        when(cenName) {
            "" -> {
                // payV2 waits for the payment to finish, so it runs inside doAsync, off the
                // calling thread, and the event is posted from that background thread.
                doAsync {
                    val alipay = PayTask(fragment.requireActivity())
                    val result = alipay.payV2(orderStr, true)
                    val payResult = PayResult(result)
                    payResult.parse()
                    val resultStatus = payResult.resultStatus
                    LogUtils.logWithTag("", "PayResult::${payResult}")
                    // A resultStatus equal to "9000" posts PayEvent(0); any other status,
                    // including null, posts PayEvent(-1).
                    EventBus.getDefault().post(PayEvent(if (TextUtils.equals(resultStatus, "9000")) 0 else -1))
                }
            }
            else -> {
                val request = PayOrderRequest().apply {
                    payType = "02"
                    orderNo = orderStr
                }

                PaySdk.getInstance(fragment.requireContext())
                    .startPay(request)
            }
        }

    }
}
