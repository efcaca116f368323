/*
 * Supplies the activity's default ViewModelProvider.Factory on each invocation, reading it from
 * the activity at call time.
 */
package com.nn.accelerator.overseas.ui.acc.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class GameAccProviderFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
