/*
 * Returns the same wrapped Fragment on every call, as a producer function.
 */
package com.nn.accelerator.overseas.ui.mine.fragment

import androidx.fragment.app.Fragment

class MineStoreOwner(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
