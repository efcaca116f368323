/*
 * Tests ClearEditText's trailing clear button with synthetic taps on a field 600 pixels wide and
 * 100 high. A tap at x 20 keeps the text. A tap at x 595, inside the end drawable, empties the
 * field, calls OnClearListener exactly once and removes the drawable.
 */
package com.nn.accelerator.overseas.widget

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClearEditTextTest {

    /**
     * Sends a down and an up 50 ms apart at the given x and at half the view's height, so the view
     * sees one complete tap.
     */
    private fun tap(view: View, x: Float) {
        val t = SystemClock.uptimeMillis()
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun clearButtonEmptiesTheFieldAndTellsTheListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val edit = ClearEditText(activity)
        activity.setContentView(edit)
        var cleared = 0
        edit.setOnClearListener(object : ClearEditText.OnClearListener {
            override fun onClear() {
                cleared++
            }
        })
        edit.requestFocus()
        edit.setText("genshin")
        // Without measure and layout the view's width and height stay 0, and a tap at x 595 would
        // fall outside the view.
        edit.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        edit.layout(0, 0, 600, 100)

        // A tap on the text keeps it; the button shows only while there is text.
        tap(edit, 20f)
        assertEquals("genshin", edit.text.toString())
        assertTrue(edit.compoundDrawablesRelative[2] != null)

        tap(edit, 595f)
        assertEquals("", edit.text.toString())
        assertEquals(1, cleared)
        assertNull(edit.compoundDrawablesRelative[2])
    }
}
