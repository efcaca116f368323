/*
 * Fills the wheel with each year from 1900 through an end year, and maps a year to the position
 * that is its offset from 1900.
 */
package com.nn.accelerator.overseas.widget.wheelpicker.widgets

import android.content.Context
import android.util.AttributeSet
import com.nn.accelerator.overseas.widget.wheelpicker.WheelPicker
import java.util.Calendar

/**
 * Wheel of the years from yearStart to yearEnd (by default 1900 to this year).
 */
class WheelYearPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelPicker(context, attrs) {

    private val yearStart = 1900
    private var yearEnd = Calendar.getInstance().get(Calendar.YEAR)

    init {
        updateYears()
    }

    fun setYearEnd(end: Int) {
        // Read before the data is replaced, so the same year is selected again afterwards.
        val selected = getCurrentYear()
        yearEnd = end
        updateYears()
        setSelectedYear(selected)
    }

    fun setSelectedYear(year: Int) {
        // Position is the offset from yearStart: 2000 gives 100.
        setSelectedItemPosition(year - yearStart)
    }

    fun getCurrentYear(): Int = data[currentItemPosition] as Int

    private fun updateYears() {
        setData((yearStart..yearEnd).toList())
    }
}
