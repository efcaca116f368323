/*
 * Shows a dialog with no title and the send-time-lost message on the given activity.
 */
package com.nn.accelerator.overseas.ui

import app.util.DialogUtil
import com.nn.accelerator.overseas.R

/**
 * VIP到期提醒
 */
class ShowSendTimeLostDialog(private val activity: MainActivity) {
    fun show() = DialogUtil.showDialog(activity, null, activity.getString(R.string.common_send_time_lost))
}
