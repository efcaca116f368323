package com.nn.accelerator.overseas.ui.other.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives "reset_download_state" (sent when stale downloading records were set back to paused)
 * and runs [onReset].
 */
class ResetDownloadStateReceiver(private val onReset: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        onReset()
    }
}
