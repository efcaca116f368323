/*
 * Invoking it hands back the activity's ViewModelStore, looked up on each call instead of stored.
 */
package com.nn.accelerator.overseas.ui.acc.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GameAccViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
