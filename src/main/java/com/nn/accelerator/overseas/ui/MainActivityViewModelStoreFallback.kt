/*
 * Invoking it returns the activity's own ViewModelStore, read at call time rather than when this
 * object is built.
 */
package com.nn.accelerator.overseas.ui

import androidx.activity.ComponentActivity

class MainActivityViewModelStoreFallback(private val activity: ComponentActivity) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}
