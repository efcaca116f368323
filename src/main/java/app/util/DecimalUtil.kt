/*
 * Formats a double with exactly two decimal places and at least one integer digit.
 */
package app.util

import java.text.DecimalFormat

object DecimalUtil {

    fun decimalValue(value: Double): String {
        val decimalFormat = DecimalFormat("#0.00") // 保留两位小数
        return decimalFormat.format(value)
    }
}
