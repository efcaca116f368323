/*
 * Launches two async jobs in the given scope, one running HelpFeedbackCoroutine and one
 * HelpFeedbackAsyncCoroutine, and appends both to the shared jobs list.
 */
package com.nn.accelerator.overseas.ui.other.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class HelpFeedbackJobsCoroutine(
    private val jobs: MutableList<Deferred<Unit>>,
    private val activity: MenuActivity,
) {
    operator fun invoke(coroutineScope: CoroutineScope): Boolean {
        val benefit = coroutineScope.async {
            HelpFeedbackCoroutine(activity).run()
        }

        val async = coroutineScope.async {
            HelpFeedbackAsyncCoroutine(activity).invoke()
        }

        jobs.add(benefit)
        // Returns only the second add's result; the first add's result is discarded.
        return jobs.add(async)
    }
}
