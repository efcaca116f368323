// Stand-in for vlayout's LinearLayoutHelper (com.alibaba.android.vlayout; the served build needs the old support library).
package com.alibaba.android.vlayout.layout

import com.alibaba.android.vlayout.LayoutHelper

/** One item a row. */
class LinearLayoutHelper : LayoutHelper(1)
