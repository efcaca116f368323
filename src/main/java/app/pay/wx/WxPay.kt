package app.pay.wx

import androidx.fragment.app.Fragment
import app.data.constant.Constants
import basepay.BasePay
import com.google.gson.Gson
import com.nn.accelerator.overseas.ui.mine.bean.PayBean
import com.nn.accelerator.overseas.ui.mine.bean.PayEvent
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import org.greenrobot.eventbus.EventBus

class WxPay : BasePay() {

    companion object {
        /**
         * Returns a new instance on every call, so no state carries over from one payment to the
         * next.
         */
        fun getInstance(): WxPay {
            return WxPay()
        }
    }

    /**
     * 调用微信支付；cenName 不是 wx 时交由渠道 "01" 的支付 SDK 处理
     */
    override fun pay(fragment: Fragment, cenName: String, orderStr: String) {
        if (cenName == "wx") {
            val gson = Gson()
            val payBean: PayBean = gson.fromJson(orderStr, PayBean::class.java)
            // The order's appId replaces the stored key before the API is created, so registration
            // and the request use the same app id.
            Constants.WX_APP_KEY = payBean.appId ?: ""
            val msgApi = WXAPIFactory.createWXAPI(fragment.requireContext(), Constants.WX_APP_KEY)
                ?.apply { registerApp(Constants.WX_APP_KEY) }

            val payReq = PayReq()
            payReq.appId = payBean.appId
            payReq.partnerId = payBean.partnerId
            payReq.prepayId = payBean.prepayId
            payReq.nonceStr = payBean.nonceStr
            payReq.packageValue = payBean.packageValue
            payReq.timeStamp = payBean.timeStamp
            payReq.sign = payBean.sign

            // If createWXAPI returned null, or no WeChat app takes the request, nothing is sent: the order stays unpaid,
            // which the page hears as a PayEvent that is not 0, as from Alipay.
            if (msgApi?.sendReq(payReq) != true) EventBus.getDefault().post(PayEvent(-1))
        } else {
            val request = UnifyPayRequest()
            request.payChannel = "01"
            request.payData = orderStr
            UnifyPayPlugin.getInstance(fragment.requireContext()).sendPayRequest(request)
        }
    }

}
