package com.nn.accelerator.overseas.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerTabStrip

/**
 * Tab strip of the home pagers: the page titles, the current one underlined.
 */
class CustomPagerTabStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PagerTabStrip(context, attrs)
