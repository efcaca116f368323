package com.nn.accelerator.overseas.data.network.handler

/** The handler for coroutines whose failure only needs logging. */
object DefaultCoroutineExceptionHandler : BaseCoroutineExceptionHandler()
