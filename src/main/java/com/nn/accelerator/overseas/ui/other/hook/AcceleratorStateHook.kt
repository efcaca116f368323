package com.nn.accelerator.overseas.ui.other.hook

/**
 * A named action that AcceleratorState runs when the hook of that name is triggered.
 */
abstract class AcceleratorStateHook(val name: String) {
    abstract fun onTrigger()
}
