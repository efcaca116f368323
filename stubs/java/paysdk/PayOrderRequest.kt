// Stand-in for the maker's own pay module (paysdk, not served by any registry): an order handed to PaySdk.
package paysdk

/** One order for the pay module: its pay channel ("02": Alipay) and order number. */
class PayOrderRequest {
    var payType: String? = null
    var orderNo: String? = null
}
