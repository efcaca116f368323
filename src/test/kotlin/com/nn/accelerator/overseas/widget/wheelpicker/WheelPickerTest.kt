/*
 * Puts the year, month and day wheel pickers in a Robolectric activity and runs two checks. The
 * first is that slow touch drags move each wheel by whole rows, with only the day wheel's listener
 * reporting. The second is that month and day limits, and a month too short for the chosen day,
 * pull the selection back into range.
 */
package com.nn.accelerator.overseas.widget.wheelpicker

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.nn.accelerator.overseas.widget.wheelpicker.widgets.WheelDayPicker
import com.nn.accelerator.overseas.widget.wheelpicker.widgets.WheelMonthPicker
import com.nn.accelerator.overseas.widget.wheelpicker.widgets.WheelYearPicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WheelPickerTest {

    /** Drags the wheel up by rows rows, slowly enough not to fling, and lets it settle. */
    private fun dragUp(wheel: WheelPicker, rows: Int) {
        // The drag distance assumes five rows span the wheel's height. With a 300 px wheel, rows =
        // 2 moves the finger 120 px up, and a negative rows drags down instead.
        val rowHeight = wheel.height / 5f
        val t = SystemClock.uptimeMillis()
        val y = wheel.height / 2f
        val x = wheel.width / 2f
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The UP event repeats the MOVE's point 500 ms later, so the finger ends at rest.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - rows * rowHeight, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - rows * rowHeight, 0))
        // Advances the paused main looper by 2 s so the wheel's posted scroll steps run and it
        // settles before anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun draggingTheWheelsPicksTheDate() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val year = WheelYearPicker(activity)
        val month = WheelMonthPicker(activity)
        val day = WheelDayPicker(activity)
        val row = LinearLayout(activity)
        listOf(year, month, day).forEach { row.addView(it) }
        activity.setContentView(row)
        year.setYearEnd(2024)
        year.setSelectedYear(2001)
        month.setSelectedMonth(3)
        day.setSelectedDay(7)
        // Without this measure and layout each wheel's height is 0, so dragUp's row height would
        // be 0 and no drag could move a row.
        row.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        row.layout(0, 0, row.measuredWidth, row.measuredHeight)
        val picked = mutableListOf<Any>()
        // Only the day wheel reports, so the year drag below adds nothing to picked.
        day.setOnItemSelectedListener(WheelPicker.OnItemSelectedListener { _, data, _ -> picked.add(data) })

        dragUp(day, 2)
        dragUp(year, -1)

        // Day 7 dragged up two rows gives 9, reported once; year 2001 dragged down one row gives
        // 2000.
        assertEquals(listOf<Any>(9), picked)
        assertEquals(2000, year.getCurrentYear())
        assertEquals(3, month.getCurrentMonth())
        assertEquals(9, day.getCurrentDay())
    }

    @Test
    fun limitsMoveTheSelectionIntoRange() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val month = WheelMonthPicker(activity)
        val day = WheelDayPicker(activity)
        month.setSelectedMonth(8)
        month.setLimitMonth(5)
        assertEquals(5, month.getCurrentMonth())

        day.setYear(2001)
        day.setMonth(1)
        day.setSelectedDay(31)
        // 2001 is not a leap year, so February's 28 days pull the selected 31 down to 28.
        day.setMonth(2)
        assertEquals(28, day.getCurrentDay())
        day.setLimitDay(10)
        assertEquals(10, day.getCurrentDay())
        // A new month lifts the limit.
        day.setMonth(3)
        day.setSelectedDay(31)
        assertEquals(31, day.getCurrentDay())
    }
}
