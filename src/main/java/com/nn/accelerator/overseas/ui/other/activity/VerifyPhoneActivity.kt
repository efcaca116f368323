/*
 * Verifies the signed-in user's phone number with an SMS code. It reads the user from
 * MineViewModel, shows the number masked, and sends a code only after the robot-check dialog
 * passes. It then submits the typed code and finishes with RESULT_OK when the server accepts it. A
 * countdown LiveData in the view model switches the send button between its idle and resend
 * states.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.internal.TextWatcherAdapter
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.nn.accelerator.overseas.data.coroutine.dispatcher.AppDispatchers
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import app.databinding.ActivityVerifyPhoneBinding
import app.util.LogUtils
import app.util.SafeClickListener
import app.widget.ToastUtil
import app.ui.robotcheck.RobotCheckDialog
import com.nn.accelerator.overseas.widget.robotcheck.RobotCheckerView
import kotlinx.coroutines.launch

class VerifyPhoneActivity : BaseActivity<ActivityVerifyPhoneBinding>() {
    /**
     * The factory gets this activity, so the user, timer and network calls all go through this one
     * instance.
     */
    private val mineViewModel: MineViewModel by viewModels { ViewModelFactories.provideFactory(this) }
    /**
     * Filled only by showPhone; both fields must be non-empty before either the send or the verify
     * call goes out.
     */
    private var phoneNumber: String? = null
    private var countryCode: String? = null

override fun dataBinding(): ActivityVerifyPhoneBinding {
    return DataBindingUtil.setContentView<ActivityVerifyPhoneBinding>(
        this, R.layout.activity_verify_phone
    )
}

override fun isUseToolbar(): Boolean {
    return true
}

override fun initListener() {
    binding.btnVcGet.setOnClickListener(object : SafeClickListener() {
        public override fun onSafeClick(v: View?) {
            // Taps are ignored until the user has loaded, since there is no number to send to
            // before then.
            if (mineViewModel.user.value != null) {
                clickGetVer()
            }
        }
    })
    binding.btnConfirm.setOnTextClick {
        onConfirmNext(binding.etVCode.text.toString())
    }
    binding.etVCode.addTextChangedListener(object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The confirm button stays disabled while the code field is empty.
            binding.btnConfirm.setTextEnable(!s.isNullOrEmpty())
        }
    })
}

override fun initData() {
    mineViewModel.user.observe(this, object : Observer<UserBean?> {
        override fun onChanged(t: UserBean?) {
            showPhone()
        }
    })
    // The timer is cancelled before observing downTime, so the send button starts from whatever
    // state the view model reports after the reset.
    mineViewModel.cancelTimer()
    mineViewModel.downTime.observe(this) { downTime(it) }
    showPhone()
}

private fun showPhone() {
    mineViewModel.user.value?.let {user->
        user.telNum?.run {
            // Keeps the first three and last four characters and stars out the middle, e.g.
            // 13812345678 (11 chars) becomes 138 + 4 stars + 5678.
            val begin = this.substring(0, 3)
            val end = this.substring(this.length - 4, this.length)
            val sb = StringBuilder()
            sb.append(begin)
            for (i in 0 until this.length - 7) {
                sb.append("*")
            }
            sb.append(end)
            binding.tvPhone.text = sb.toString()
            phoneNumber = this
            countryCode =mineViewModel.user.value?.countryCode
        }
    }

}

//验证短信验证码
private fun onConfirmNext(vCode: String) {
    // With no number or country code loaded, the tap does nothing and shows no message.
    if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(countryCode)) {
        lifecycleScope.launch(AppDispatchers.main) {
            val it = mineViewModel.checkSms(phoneNumber!!, countryCode!!, vCode)
            // Only a retCode of "100" counts as success; any other code shows the server message,
            // or the no-network text when retMsg is null.
            if (it.retCode == "100") {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtil.show(it.retMsg ?: getString(R.string.no_network_tip))
                // Clears the confirm button's loading state so the user can try again.
                binding.btnConfirm.setLoading(false)
            }
        }
    }
}

//发送短信
private fun getVcCode() {
    if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(countryCode)) {
        //发送
        lifecycleScope.launch {
            val it = mineViewModel.clickGetVer(phoneNumber!!, countryCode!!)
            if (it.retCode == "100") {
                ToastUtil.show(R.string.send_sms_success)
            } else {
                ToastUtil.show(it.retMsg ?: getString(R.string.no_network_tip))
                binding.btnConfirm.setLoading(false)
            }
        }

    }
}

private fun clickGetVer() {
    // The SMS is requested only when the robot check reports success; a failed check is only
    // logged.
    RobotCheckDialog.show(this, object : RobotCheckerView.OnCheckedListener {
        override fun onChecked(success: Boolean) {
            LogUtils.log("OnCheckedListener success=$success")
            if (success) {
                getVcCode()
            }
        }
    }) {}
}

private fun downTime(it: Long?) {
    // A null or -1 value means no countdown is running, so the button is enabled; any other value
    // is formatted into the resend text and the button is disabled.
    if (it == null || it == -1L) {
        binding.btnVcGet.text = getString(R.string.send_code)
        binding.btnVcGet.setTextColor(textColorEnable)
        setVcEnable(true)
    } else {
        binding.btnVcGet.text = String.format(getString(R.string.resend), it)
        binding.btnVcGet.setTextColor(textColorDisable)
        setVcEnable(false)
    }
}

private fun setVcEnable(enable: Boolean) {
    binding.btnVcGet.isEnabled = enable
}

/**
 * Lazy, because the colour lookup needs the activity's context and can't run while the field is
 * being set up.
 */
private val textColorDisable by lazy {
    ContextCompat.getColor(this, R.color.common_B2B2B2)
}
private val textColorEnable by lazy {
    ContextCompat.getColor(this, R.color.common_20C5CE)
}

}
