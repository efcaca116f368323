// Stand-in for vlayout's GridLayoutHelper (com.alibaba.android.vlayout; the served build needs the old support library).
package com.alibaba.android.vlayout.layout

import com.alibaba.android.vlayout.LayoutHelper

/** spanCount items a row. */
class GridLayoutHelper(spanCount: Int) : LayoutHelper(spanCount)
