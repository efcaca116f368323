/*
 * Draws a banner page indicator from the base class's config. onMeasure and onDraw use the same
 * sizes, so the drawn row fills the measured strip exactly: normalWidth for each dot,
 * selectedWidth for the current page, and indicatorSpace between them.
 */
package com.nn.accelerator.overseas.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator

/**
 * Banner indicator: a dot for each page, the current page drawn as a wider ellipse.
 */
class EllipseIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {

    /**
     * Reused by every onDraw, so no rect is allocated per frame.
     */
    private val rect = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count = config.indicatorSize
        // With one page or none, the indicator takes no space and draws nothing.
        if (count <= 1) {
            setMeasuredDimension(0, 0)
            return
        }
        // For example, 4 pages with normalWidth 10, selectedWidth 20 and space 6 give 3×10 + 20 +
        // 3×6 = 68 px wide and 10 px high.
        val width = config.normalWidth * (count - 1) + config.selectedWidth + config.indicatorSpace * (count - 1)
        setMeasuredDimension(width, config.normalWidth)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return
        val h = config.normalWidth.toFloat()
        var left = 0f
        for (i in 0 until count) {
            val selected = i == config.currentPosition
            val w = if (selected) config.selectedWidth.toFloat() else h
            mPaint.color = if (selected) config.selectedColor else config.normalColor
            rect.set(left, 0f, left + w, h)
            // A corner radius of half the height makes each dot a circle and the selected page a
            // pill.
            canvas.drawRoundRect(rect, h / 2, h / 2, mPaint)
            left += w + config.indicatorSpace
        }
    }
}
