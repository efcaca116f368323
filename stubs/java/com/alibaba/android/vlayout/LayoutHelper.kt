// Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout; the served build needs the old support library).
package com.alibaba.android.vlayout

/**
 * How the items of one DelegateAdapter.Adapter are laid out: in spanCount columns.
 */
abstract class LayoutHelper(val spanCount: Int)
