package com.nn.accelerator.overseas.data.network.handler

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Handler for coroutines that screens launch: a failure is logged instead of crashing the app.
 * Subclasses add what the screen shows on failure.
 */
open class BaseCoroutineExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("Coroutine", "coroutine failed", exception)
    }
}
