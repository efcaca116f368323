// Stand-in for Anko's doAsync (org.jetbrains.anko, not served by any registry).
package org.jetbrains.anko

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

/** Runs task on a background thread; an exception it throws is printed and dropped. */
fun <T> T.doAsync(task: T.() -> Unit): Future<*> {
    val receiver = this
    return backgroundExecutor.submit {
        try {
            receiver.task()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
