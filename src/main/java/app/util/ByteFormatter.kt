/*
 * Turns byte counts and byte-per-second rates into short strings with a binary unit, and turns a
 * downloaded/total pair into a percentage. Values are divided by 1024 four times, and the largest
 * unit whose scaled value is strictly above 1 wins. Both percent helpers compute already/total
 * only when total is positive and use zero otherwise.
 */
package app.util

import java.text.DecimalFormat
import java.text.NumberFormat

object ByteFormatter {
    /**
     * Uses two decimals; exactly 1024 gives kb equal to 1, which is not above 1, so it prints as
     * 1024.00 B, while 1536 gives 1.50 KB.
     */
    private fun formatSize(size: Long): String {
        var size = size.toDouble()
        val s = size * 1.0
        val kb = s / 1024
        val mb = kb / 1024
        val gb = mb / 1024
        val tb = gb / 1024
        val decimalFormat = DecimalFormat("0.00") //设置保留位数
        if (tb > 1) {
            size = tb
            return decimalFormat.format(size) + " TB"
        } else if (gb > 1) {
            size = gb
            return decimalFormat.format(size) + " GB"
        } else if (mb > 1) {
            size = mb
            return decimalFormat.format(size) + " MB"
        } else if (kb > 1) {
            size = kb
            return decimalFormat.format(size) + " KB"
        } else if (s > 1) {
            size = s
            return decimalFormat.format(size) + " B"
        }
        // Reached for 0, 1 and negative sizes, which print in bytes unscaled.
        return decimalFormat.format(size) + " B"
    }

    fun formatSpeed(speed: Double): String {
        val kb = speed / 1024
        val mb = kb / 1024
        val gb = mb / 1024
        val tb = gb / 1024
        val decimalFormat = DecimalFormat("0.0") //设置保留位数
        return if (tb > 1) {
            decimalFormat.format(tb) + " TB/s"
        } else if (gb > 1) {
            decimalFormat.format(gb) + " GB/s"
        } else if (mb > 1) {
            decimalFormat.format(mb) + " MB/s"
        } else if (kb > 1) {
            decimalFormat.format(kb) + " KB/s"
        } else if (speed > 1) {
            decimalFormat.format(speed) + " B/s"
        } else decimalFormat.format(speed) + " B/s"
    }

    /**
     * 格式化已下载大小/总大小
     */
    fun formatSizeProgress(already: Long, total: Long): String {
        return formatSize(already) + "/" + formatSize(total)
    }

    fun formatSpeedOnly(speed: Double): String {
        return formatSpeed(speed)
    }

    fun formatPercent(already: Long, total: Long): String {
        var size = 0.0
        if (total > 0) {
            size = already * 1.0 / total
        }
        val nf = NumberFormat.getPercentInstance()
        nf.minimumFractionDigits = 2
        return nf.format(size)
    }

    /**
     * 已下载大小
     *
     * @param already 已下载字节数
     * @param total   总字节数
     * @return 已下载百分比
     */
    fun getPercentInt(already: Long, total: Long): Int {
        var size = 0.0
        if (total > 0) {
            size = already * 1.0 / total
        }
        // Truncates toward zero, so 999 of 1000 gives 99, and already above total gives more than
        // 100.
        return (size * 100).toInt()
    }
}
