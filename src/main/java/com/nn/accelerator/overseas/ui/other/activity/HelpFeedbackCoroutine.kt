package com.nn.accelerator.overseas.ui.other.activity

import android.content.Context
import app.mine.repository.MineViewModel
import app.util.EnvTool

/**
 * The page half of help and feedback: opens the feedback web page, signed with the user's token.
 */
class HelpFeedbackCoroutine(private val activity: MenuActivity) {

    suspend fun run() = open(activity, activity.mineViewModel)

    companion object {
        suspend fun open(context: Context, mineViewModel: MineViewModel) {
            WebActivity.start(context, null, EnvTool.switchFeedback(context, mineViewModel.getUserToken()), null)
        }
    }
}
