/*
 * Logs out from MenuActivity: shows a success toast, calls MineViewModel.logout, opens
 * MainActivity, then finishes the menu.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.content.Intent
import app.mine.repository.MineViewModel
import app.widget.ToastUtil
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.MainActivity

class LogoutCoroutine(
    private val activity: MenuActivity
) {

    suspend operator fun invoke() {
        ToastUtil.show(activity.getString(R.string.logout_success))
        val mineViewModel: MineViewModel = activity.mineViewModel
        mineViewModel.logout()
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // Finishing after starting MainActivity keeps the menu screen off the back stack.
        activity.finish()
    }
}
