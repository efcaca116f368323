/*
 * Returns the activity's default ViewModel factory each time it is invoked, reading it when called
 * rather than when constructed.
 */
package com.nn.accelerator.overseas.ui

import androidx.activity.ComponentActivity

class MainActivityViewModelFactory(private val activity: ComponentActivity) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
