/*
 * Drives the GameFragment's top background from AppBarLayout scrolling. On each state change it
 * stores in AccManager whether the bar is fully expanded and posts an AppBarEventApp carrying the
 * accelerating flag. On each offset change it sets the top background height in proportion to how
 * far the bar has scrolled. Both Ref.IntRef sizes are read at every call, so later writes to them
 * take effect.
 */
package com.nn.accelerator.overseas.ui.acc.fragment

import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.nn.accelerator.overseas.ui.acc.bean.AppBarEventApp
import com.nn.accelerator.overseas.ui.acc.listener.AppBarStateChangeListener
import com.nn.accelerator.overseas.ui.acc.manager.AccManager
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

class AppBarOffsetListener(
    private val headerHeight: Ref.IntRef,
    private val totalScrollRange: Ref.IntRef,
    private val fragment: GameFragment
) : AppBarStateChangeListener() {

    override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
        if (state == State.EXPANDED) {
            AccManager.isExpanded = true
        } else {
            AccManager.isExpanded = false
        }
        EventBus.getDefault().post(
            AppBarEventApp(AccManager.isAccelerating)
        )
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        super.onOffsetChanged(appBarLayout, verticalOffset)
        // Example: header 200, range 400, offset -100 gives 200 * 100/400 = 50 px; with a zero
        // range any nonzero offset gives Infinity, which the cap clamps.
        var newHeight: Float = headerHeight.element * (abs(verticalOffset)
            .toFloat() / totalScrollRange.element)
        // Header height follows the scrolled fraction, capped at its full height
        if (newHeight > headerHeight.element) {
            newHeight = headerHeight.element.toFloat()
        }
        val layoutParams: ViewGroup.LayoutParams? = fragment.binding.topBackgroundLayout.layoutParams
        if (layoutParams != null) {
            layoutParams.height = newHeight.toInt()
            fragment.binding.topBackgroundLayout.layoutParams = layoutParams
        }
    }
}
