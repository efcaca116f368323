/*
 * Measures sizes for layout. It gives a text width where each character in one CJK ideograph range
 * counts double, converts dp to pixels using the application context's display density, and
 * returns the screen's shorter side in pixels.
 */
package app.util

import com.nn.accelerator.overseas.base.BaseApplication

val String.charLength: Int
    get() {
        var count = 0
        for (i in this.indices) {
            //一个中文算2个字符
            if (substring(i, i + 1).matches(Regex("[\u4E00-\u9FA5]"))) {
                count += 2
            } else {
                count += 1
            }
        }
        return count
    }

val Float.dp: Int
    get() {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10f at density
        // 2.75 is 27.5 + 0.5, which becomes 28.
        return (this * BaseApplication.context.resources.displayMetrics.density + 0.5f).toInt()
    }

val Int.dp: Int
    get() = this.toFloat().dp

fun getMinEdge(): Int {
    // For example, a 1080 × 2400 display gives 1080 in either orientation.
    val minEdge = BaseApplication.context.resources.displayMetrics.widthPixels.coerceAtMost(
        BaseApplication.context.resources.displayMetrics.heightPixels
    )

    return minEdge
}

val Float.px: Int
    get() {
        return (this * BaseApplication.context.resources.displayMetrics.density + 0.5f).toInt()
    }

val Int.px: Int
    get() = this.toFloat().px

/** [value] dp in pixels. */
fun getDp(value: Number): Float = value.toFloat() * BaseApplication.context.resources.displayMetrics.density
