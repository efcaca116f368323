/*
 * Draws a TextView's plain String text justified. Each laid-out line except the last is drawn one
 * character at a time, with equal gaps so it fills the width between the paddings, and the last
 * line is drawn left-aligned. onDraw relies on the normal TextView layout for line breaks and
 * baselines. handleString walks those lines, and drawScaledText spaces out the characters.
 * Non-String text, and any exception while drawing, fall back to the default TextView rendering.
 */
package com.nn.accelerator.overseas.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.nn.accelerator.overseas.R

class MultilineTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    private var alignOnlyOneLine: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.TextAppearance
        )
        // Reads entry 3 of the TextAppearance styleable as an int and uses it as the paint colour,
        // or 0 if it is absent.
        paint.setColor(typedArray.getInt(3, 0))
        typedArray.recycle()
    }

    private fun drawScaledText(canvas: Canvas?, line: String, lineBaseLine: Float, width: Float) {
        var x = paddingLeft.toFloat()
        if (line.isEmpty()) {
            return
        }
        // A line that ends in a newline, or that has one character, is drawn without spreading.
        // The one-character check also keeps the gap division below from dividing by zero.
        if (line[line.length - 1] == '\n' || line.length - 1 == 0) {
            canvas?.drawText(line, x, lineBaseLine, paint)
            return
        }

        // spread the remaining width evenly between the characters
        val gap = (measuredWidth - width - paddingLeft - paddingRight) / (line.length - 1)
        // Example: a view 300 wide with paddings of 10 each and a 5-character line measuring 200
        // gives a gap of (300-200-20)/4 = 20 px after each character.
        for (c in line.toCharArray()) {
            val letter = java.lang.String.valueOf(c)
            val letterWidth = StaticLayout.getDesiredWidth(letter, paint)
            canvas?.drawText(letter, x, lineBaseLine, paint)
            x += letterWidth + gap
        }
    }

    private fun handleString(text: String, canvas: Canvas?) {
        val layout: Layout = layout
        val numLines = layout.lineCount
        var counter = 0
        while (counter < numLines) {
            // Layout baselines do not include the top padding, so paddingTop is added.
            val lineBaseLine: Float = paddingTop.toFloat() + layout.getLineBaseline(counter)
            val lineStart = layout.getLineStart(counter)
            val lineEnd = layout.getLineEnd(counter)
            if (alignOnlyOneLine && layout.lineCount == 1) {
                val line = text.substring(lineStart, lineEnd)
                val width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint)
                drawScaledText(
                    canvas,
                    line, lineBaseLine, width
                )
            } else if (counter == layout.lineCount - 1) {
                // The last line is drawn from its start to the end of the string without
                // stretching, so a short final line stays left-aligned.
                canvas?.drawText(
                    text.substring(lineStart),
                    paddingLeft.toFloat(), lineBaseLine, paint
                )
            } else {
                val line = text.substring(lineStart, lineEnd)
                val width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint)
                drawScaledText(
                    canvas,
                    line, lineBaseLine, width
                )
            }
            counter++
        }
    }

    override fun onDraw(canvas: Canvas) {
        try {
            val text = text
            // Spanned or other CharSequence text uses the standard drawing, because the justified
            // path only works on a plain String.
            if (text is String) {
                handleString(text, canvas)
            } else {
                super.onDraw(canvas)
            }
        } catch (ignored: Exception) {
            // On any failure during the justified drawing, the standard TextView drawing runs
            // instead.
            super.onDraw(canvas)
        }
    }
}
