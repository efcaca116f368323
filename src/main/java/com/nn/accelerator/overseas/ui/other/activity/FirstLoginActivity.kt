package com.nn.accelerator.overseas.ui.other.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.DialogUtil

/**
 * Opened by MainActivity on the FirstLogin event: tells a new user that VIP time was sent, and closes with the dialog.
 */
class FirstLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogUtil.showTimeSendDialog(this) { finish() }
    }
}
