package com.nn.accelerator.overseas.ui

import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.data.constant.SpKey
import app.databinding.WelcomeActivityBinding
import app.prefs.PrefsHelper
import app.widget.PrivacyDialog
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity

/**
 * The launcher: on the first start it asks for consent to the agreements (PrivacyDialog). Agreeing is stored and
 * opens MainActivity, so later starts go straight on; disagreeing closes the app.
 */
class WelcomeActivity : BaseActivity<WelcomeActivityBinding>() {

    override fun dataBinding(): WelcomeActivityBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_welcome)
    }

    override fun initData() {
        if (PrefsHelper.getBoolean(SpKey.PRIVACY_AGREED, false)) {
            toMain()
            return
        }
        PrivacyDialog(this) { agree ->
            if (agree) {
                PrefsHelper.putBoolean(SpKey.PRIVACY_AGREED, true)
                toMain()
            } else {
                finish()
            }
        }.show()
    }

    private fun toMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
