/*
 * Returns the given activity's ViewModelStore each time it is invoked, as a no-argument function.
 */
package com.nn.accelerator.overseas.ui

import androidx.activity.ComponentActivity

class MainActivityViewModelStore(private val activity: ComponentActivity) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}
