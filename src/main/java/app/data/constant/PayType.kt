package app.data.constant

/**
 * The pay methods, with the payType number that the backend takes.
 */
enum class PayType(val type: Int) {
    GOOGLE(1),
    PAYPAL(2),
    WX(3),
    ALIPAY(4)
}
