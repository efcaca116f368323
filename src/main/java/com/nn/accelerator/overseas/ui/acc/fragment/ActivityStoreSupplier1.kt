/*
 * Returns the host activity's ViewModelStore on invoke, so view models are shared at activity
 * scope; fails if detached.
 */
package com.nn.accelerator.overseas.ui.acc.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreSupplier1(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
