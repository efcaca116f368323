/*
 * Stacks a centred spinner over a full-size text inside a frame. textEnable and loading are the
 * two states, and every setter funnels through updateState. updateState sets visibility, enabled
 * state and fade from those two values, so the state of the button stays consistent whatever the
 * order of calls.
 */
package com.nn.accelerator.overseas.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.nn.accelerator.overseas.R

/**
 * Button with a text and a progress spinner. While loading the spinner replaces the text; clicks
 * reach the setOnTextClick block only while the text is enabled and nothing is loading.
 */
class ProgBotton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView = TextView(context)
    private val progressBar = ProgressBar(context)
    private var textEnable = true
    private var loading = false
    private var onTextClick: ((View) -> Unit)? = null

    /**
     * Reads and writes the inner TextView's text, so setting it does not touch the loading or
     * enabled state.
     */
    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ProgBotton)
        textView.text = ta.getText(R.styleable.ProgBotton_android_text)
        textView.setTextColor(
            ta.getColorStateList(R.styleable.ProgBotton_android_textColor)
                ?: ColorStateList.valueOf(Color.WHITE)
        )
        // The default is 16sp converted to pixels by the display density, e.g. 32 px at a scale of
        // 2. The size is set in pixels so that it is not scaled a second time.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ta.getDimension(
                R.styleable.ProgBotton_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
            )
        )
        ta.recycle()
        textView.gravity = Gravity.CENTER
        // The text fills the frame, so the whole button area shows it.
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        progressBar.isIndeterminate = true
        progressBar.visibility = GONE
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // This repeats the rule that updateState applies through isEnabled, so a performClick call
        // on a disabled or loading button also reaches no block.
        setOnClickListener { v ->
            if (textEnable && !loading) onTextClick?.invoke(v)
        }
        // Applies the starting state (enabled, not loading) before any setter runs.
        updateState()
    }

    fun setOnTextClick(listener: (View) -> Unit) {
        onTextClick = listener
    }

    fun setTextEnable(enable: Boolean) {
        textEnable = enable
        updateState()
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        updateState()
    }

    private fun updateState() {
        // INVISIBLE rather than GONE keeps the text's space in the layout while the spinner shows,
        // so a wrap_content button does not shrink.
        textView.visibility = if (loading) INVISIBLE else VISIBLE
        progressBar.visibility = if (loading) VISIBLE else GONE
        // Both conditions must hold: a loading button is not enabled even while textEnable is
        // true.
        isEnabled = textEnable && !loading
        // A disabled button is drawn faded, so it reads as not clickable.
        alpha = if (textEnable) 1f else 0.5f
    }
}
