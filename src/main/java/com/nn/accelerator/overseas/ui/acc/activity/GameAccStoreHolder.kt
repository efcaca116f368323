/*
 * A function object whose every call returns the given activity's ViewModelStore, read at that
 * moment.
 */
package com.nn.accelerator.overseas.ui.acc.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GameAccStoreHolder(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
