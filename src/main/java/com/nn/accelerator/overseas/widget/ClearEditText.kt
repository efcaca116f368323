package com.nn.accelerator.overseas.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.nn.accelerator.overseas.R

/**
 * EditText with a clear button at its end, shown while it has focus and text. Tapping the button
 * empties the field and tells the OnClearListener.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnClearListener {
        fun onClear()
    }

    private val clearIcon: Drawable
    private var onClearListener: OnClearListener? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)
        val iconRes = ta.getResourceId(R.styleable.ClearEditText_cet_clearIcon, 0)
        ta.recycle()
        // The icon is, in this order: the attribute, the drawable given at the end, a grey dot.
        val icon = (if (iconRes != 0) ContextCompat.getDrawable(context, iconRes) else null)
            ?: compoundDrawablesRelative[2] ?: compoundDrawables[2]
            ?: GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.GRAY)
                val size = textSize.toInt()
                setSize(size, size)
            }
        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        clearIcon = icon
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
        updateClearIcon()
    }

    fun setOnClearListener(listener: OnClearListener?) {
        onClearListener = listener
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelative(d[0], d[1], if (show) clearIcon else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && compoundDrawablesRelative[2] != null) {
            // The end of the field, as wide as the icon and its padding, is the clear button.
            val iconStart = width - totalPaddingEnd
            val hit = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x < totalPaddingEnd
            else event.x > iconStart
            if (hit) {
                setText("")
                onClearListener?.onClear()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
