package com.nn.accelerator.overseas.ui.other.activity

import androidx.databinding.DataBindingUtil
import app.databinding.TokenExpiredBinding
import app.util.ApkUtils
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity

/**
 * Opened by LoginStateUtil when the session was ended by the server (token expired or logged in elsewhere): the user
 * closes the prompt or goes to log in again.
 */
class TokenExpiredActivity : BaseActivity<TokenExpiredBinding>() {

    override fun dataBinding(): TokenExpiredBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_token_expired)
    }

    override fun initData() {
        binding.tipView.text = getString(R.string.pls_login)
    }

    override fun initListener() {
        binding.cancelView.setOnClickListener { finish() }
        binding.goLoginView.setOnClickListener {
            ApkUtils.gotoLoginPage(this)
            finish()
        }
    }
}
