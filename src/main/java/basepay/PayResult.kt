package basepay

/**
 * The map that the Alipay SDK's payV2 returns: resultStatus ("9000" when the order is paid), result and memo.
 */
class PayResult(private val raw: Map<String, String>?) {
    var resultStatus: String? = null
        private set
    var result: String? = null
        private set
    var memo: String? = null
        private set

    fun parse() {
        resultStatus = raw?.get("resultStatus")
        result = raw?.get("result")
        memo = raw?.get("memo")
    }

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
