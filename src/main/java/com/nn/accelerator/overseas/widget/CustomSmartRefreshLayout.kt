package com.nn.accelerator.overseas.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Pull-to-refresh layout of the lists: the app's spinner header (CustomSmartRefreshHeader), refresh
 * only, no load-more.
 */
class CustomSmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    init {
        setRefreshHeader(CustomSmartRefreshHeader(context))
        setEnableLoadMore(false)
    }
}
