package com.nn.accelerator.overseas.widget.wheelpicker.widgets

import android.content.Context
import android.util.AttributeSet
import com.nn.accelerator.overseas.widget.wheelpicker.WheelPicker

/**
 * Wheel of the months 1 to 12, or 1 to the limit month.
 */
class WheelMonthPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelPicker(context, attrs) {

    init {
        setLimitMonth(12)
    }

    /** Offers months 1..month only; a later selection moves to month. */
    fun setLimitMonth(month: Int) {
        setData((1..month).toList())
    }

    fun setSelectedMonth(month: Int) {
        setSelectedItemPosition(month - 1)
    }

    fun getCurrentMonth(): Int = data[currentItemPosition] as Int
}
