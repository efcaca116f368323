package app.mine.repository

import app.data.net.adapter.Api

/** Hand a Google Play purchase (its token and product) to the backend to verify and credit the order. */
fun GooglePayCoroutine(token: String, orderNo: String, productId: String, payType: Int) = SuspendAction {
    Api.getInstance().googlePay(
        mapOf(
            "purchaseToken" to token,
            "orderNo" to orderNo,
            "productId" to productId,
            "payType" to payType
        )
    )
}
