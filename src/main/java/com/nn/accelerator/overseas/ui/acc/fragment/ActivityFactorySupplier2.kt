/*
 * Lazily supplies the host activity's default ViewModel factory to whoever invokes it.
 */
package com.nn.accelerator.overseas.ui.acc.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactorySupplier2(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if the fragment is not attached to an activity.
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
