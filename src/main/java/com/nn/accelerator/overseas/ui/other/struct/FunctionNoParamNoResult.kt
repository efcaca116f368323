package com.nn.accelerator.overseas.ui.other.struct

/**
 * A function without parameters or result, known by the key it runs under.
 */
abstract class FunctionNoParamNoResult(val functionName: String) {
    abstract fun function()
}
