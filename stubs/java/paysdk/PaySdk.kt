// Stand-in for the maker's own pay module (paysdk, not served by any registry): takes no payment, the order stays unpaid.
package paysdk

import android.content.Context
import android.util.Log

/** The pay module's service can't be reached from here, so a request is only logged and nothing is paid. */
class PaySdk private constructor() {

    fun startPay(request: PayOrderRequest) {
        Log.i("PaySdk", "pay channel ${request.payType} not available; order ${request.orderNo} not paid")
    }

    companion object {
        private val instance = PaySdk()

        fun getInstance(context: Context): PaySdk = instance
    }
}
