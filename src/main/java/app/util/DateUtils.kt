package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    enum class DATE_TYPE {
        /**
         * 年 月 日 时 分 秒
         */
        YMD_HMS,

        /**
         * 年 月 日 时 分
         */
        YMD_HM,

        /**
         * 年 月 日
         */
        YMD,

        /**
         * 时 分 秒
         */
        HMS,

        /**
         * 时
         */
        HH,

        /**
         * 分
         */
        MM,

        /**
         * 年 月 日 时 分 秒
         */
        YMD_HMS_DOT
    }

    private fun getPatternStr(type: DATE_TYPE): String {
        return when (type) {
            DATE_TYPE.YMD_HMS -> "yyyy-MM-dd HH:mm:ss"
            DATE_TYPE.YMD_HM -> "yyyy-MM-dd HH:mm"
            DATE_TYPE.YMD -> "yyyy-MM-dd"
            DATE_TYPE.HMS -> "HH:mm:ss"
            DATE_TYPE.HH -> "HH"
            DATE_TYPE.MM -> "mm"
            // Single "M" leaves the month unpadded while the day stays two digits.
            DATE_TYPE.YMD_HMS_DOT -> "yyyy.M.dd HH:mm:ss"
        }
    }

    /**
     * 将时间戳转为日期
     *
     * @param stamp 时间戳（毫秒为单位）
     * @param dateType 日期格式类型
     */
    fun stampToDate(stamp: Long, dateType: DATE_TYPE): String {
        // A new SimpleDateFormat per call, since instances are not thread-safe. Locale.CHINA keeps
        // the output the same whatever the device locale.
        val sdf = SimpleDateFormat(getPatternStr(dateType), Locale.CHINA)
        return sdf.format(Date(stamp))
    }

    /**
     * The input is split as a count of seconds: 3725 gives 01:02:05. Hours of 100 or more print in
     * full with no wrap.
     */
    fun timeFormatString(ms: Long): String {
        val hour = ms / 3600
        val minute = (ms - hour * 60 * 60) / 60
        val second = ms - hour * 60 * 60 - minute * 60

        val hourStr = if (hour < 10) "0$hour" else hour
        val minuteStr = if (minute < 10) "0$minute" else minute
        val secondStr = if (second < 10) "0$second" else second
        return "$hourStr:$minuteStr:$secondStr"
    }
}
