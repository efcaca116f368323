/*
 * Returns the activity's ViewModelStore when invoked, fetched fresh from the activity on each
 * call.
 */
package com.nn.accelerator.overseas.ui.acc.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GameAccStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
