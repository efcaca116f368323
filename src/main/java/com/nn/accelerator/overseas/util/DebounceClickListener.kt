package com.nn.accelerator.overseas.util

import android.view.View
import app.util.SafeClickListener

/**
 * A click listener that ignores a second tap within its interval.
 */
abstract class DebounceClickListener : SafeClickListener() {
    abstract fun onDebounceClick(view: View?)

    override fun onSafeClick(view: View?) = onDebounceClick(view)
}
