/*
 * Suspending callable that runs the activity's prepareHelpFeedback inside a coroutine.
 */
package com.nn.accelerator.overseas.ui.other.activity

class HelpFeedbackAsyncCoroutine(
    private val activity: MenuActivity
) {
    suspend operator fun invoke() {
        activity.prepareHelpFeedback()
    }
}
