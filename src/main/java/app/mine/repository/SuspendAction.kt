package app.mine.repository

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * One repository request. startActionSuspendCoroutine() runs it as a child of the caller's
 * coroutine and returns once it has finished, so await() hands on its answer or rethrows what it
 * threw; cancelling the caller cancels the request.
 */
class SuspendAction<T>(private val action: suspend () -> T) {

    suspend fun startActionSuspendCoroutine(): Deferred<T> = coroutineScope {
        async { action() }
    }
}
