package basepay

import androidx.fragment.app.Fragment

/**
 * One way to pay an order. [cenName] picks the pay channel's branch and [orderStr] is the order data the channel is
 * handed; the result comes back to the page on its own path (the purchase listener, or a PayEvent).
 */
abstract class BasePay {
    abstract fun pay(fragment: Fragment, cenName: String, orderStr: String)
}
