// Stand-in for the PayPal payment (a pay service that can't be had here): it takes no payment and answers unpaid.
package paypal

import android.util.Log
import androidx.fragment.app.Fragment
import basepay.BasePay
import com.nn.accelerator.overseas.ui.mine.bean.PayEvent
import org.greenrobot.eventbus.EventBus

/** PayPal can't be reached from here: the order stays unpaid, which the page hears as a PayEvent that is not 0. */
class PaypalPay : BasePay() {

    override fun pay(fragment: Fragment, cenName: String, orderStr: String) {
        Log.i("PaypalPay", "PayPal not available; order $orderStr not paid")
        EventBus.getDefault().post(PayEvent(-1))
    }

    companion object {
        fun getInstance() = PaypalPay()
    }
}
