// Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout; the served build needs the old support library).
package com.alibaba.android.vlayout

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Lays out each sub-adapter of a DelegateAdapter in the columns of its LayoutHelper: a grid of
 * SPANS spans in which an item of a helper with n columns takes SPANS / n.
 */
class VirtualLayoutManager(context: Context) : GridLayoutManager(context, SPANS) {

    internal var delegateAdapter: DelegateAdapter? = null

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val columns = delegateAdapter?.findLayoutHelper(position)?.spanCount ?: 1
                return SPANS / columns.coerceIn(1, SPANS)
            }
        }
    }

    companion object {
        /** Divisible by every column count from 1 to 6. */
        const val SPANS = 60
    }
}
