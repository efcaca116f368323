package com.nn.accelerator.overseas.widget.wheelpicker.widgets

import android.content.Context
import android.util.AttributeSet
import com.nn.accelerator.overseas.widget.wheelpicker.WheelPicker
import java.util.Calendar

/**
 * Wheel of the days of one month (by default this month), or of its days up to a limit day.
 */
class WheelDayPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelPicker(context, attrs) {

    private var year = Calendar.getInstance().get(Calendar.YEAR)
    private var month = Calendar.getInstance().get(Calendar.MONTH) + 1
    private var limitDay = 0

    init {
        updateDays()
    }

    /** Shows the days of month in year; it lifts the limit day. */
    fun setYear(year: Int) {
        this.year = year
        limitDay = 0
        updateDays()
    }

    /** Shows the days of month (1..12); it lifts the limit day. */
    fun setMonth(month: Int) {
        this.month = month
        limitDay = 0
        updateDays()
    }

    /** Offers days 1..day only; a later selection moves to day. */
    fun setLimitDay(day: Int) {
        limitDay = day
        updateDays()
    }

    fun setSelectedDay(day: Int) {
        setSelectedItemPosition(day - 1)
    }

    fun getCurrentDay(): Int = data[currentItemPosition] as Int

    private fun updateDays() {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        var days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (limitDay in 1 until days) days = limitDay
        setData((1..days).toList())
    }
}
