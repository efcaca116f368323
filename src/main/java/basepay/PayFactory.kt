/*
 * Maps each PayType to a payment implementation through its getInstance; because the when is an
 * expression, each new PayType constant needs a branch.
 */
package basepay

import alipay.AliPay
import app.data.constant.PayType
import app.pay.wx.WxPay
import googlepay.GooglePay
import paypal.PaypalPay

object PayFactory {

    fun createPay(payType: PayType) = when (payType) {
        PayType.ALIPAY -> AliPay.getInstance()
        PayType.WX -> WxPay.getInstance()
        PayType.GOOGLE -> GooglePay.getInstance()
        PayType.PAYPAL -> PaypalPay.getInstance()
    }
}
