/*
 * Provides a SmartRefreshLayout pull-to-refresh header built from R.layout.refresh_header, with a
 * RefreshHeaderIndicatorView beside the classic arrow, progress and title views. The init block
 * reads a colour from the SmartRefreshHeaderColor styleable and applies it to the indicator. While
 * the user drags, onMoving moves the indicator one step for each change of more than 0.1 in pull
 * percent. The Refreshing state starts the indicator, and onFinish stops it before the base class
 * finishes.
 */
package com.nn.accelerator.overseas.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.nn.accelerator.overseas.R
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class CustomSmartRefreshHeader @SuppressLint("CustomViewStyleable") constructor(
    context: Context,
    attrs: AttributeSet?
) : ClassicsAbstract<CustomSmartRefreshHeader>(context, attrs, 0), RefreshHeader {

    private lateinit var loadingView: RefreshHeaderIndicatorView
    /**
     * Pull percent at the last indicator step. onMoving measures against this value, not the
     * previous frame, so a slow drag still adds up to a step.
     */
    private var draggedPercent = 0F
    private var mColor = 0

    constructor(context: Context) : this(context, null)

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SmartRefreshHeaderColor,
            0,
            0
        )
        // Index 0 is the first attribute of the styleable. If that attribute is not set, mColor
        // keeps its initial 0.
        mColor = typedArray.getColor(0, mColor)

        val view = inflate(context, R.layout.refresh_header, this)
        // The non-null assertion throws during construction if the layout has no iv_loading view.
        loadingView = view.findViewById<RefreshHeaderIndicatorView>(R.id.iv_loading)!!

        //箭头视图
        mArrowView = view.findViewById(R.id.srl_classics_arrow)
        //进度视图
        mProgressView = view.findViewById(R.id.srl_classics_progress)

        mTitleText = view.findViewById(R.id.srl_classics_title)
        loadingView.setColor(mColor)
        typedArray.recycle()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            // Only entering Refreshing triggers anything here; the indicator is stopped in
            // onFinish.
            RefreshState.Refreshing -> loadingView.start()
            else -> {}
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        loadingView.stop()
        return super.onFinish(layout, success)
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (isDragging) {
            // Example: if the last step was at 0.30, a percent of 0.45 steps forward and stores
            // 0.45, while 0.35 does nothing.
            if (percent - draggedPercent > 0.1) {
                loadingView.stepForward()
                draggedPercent = percent
            } else if (percent - draggedPercent < -0.1) {
                loadingView.stepBackward()
                draggedPercent = percent
            }
        }
        // Calls the base class so the classic header still handles the movement itself.
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
    }
}
