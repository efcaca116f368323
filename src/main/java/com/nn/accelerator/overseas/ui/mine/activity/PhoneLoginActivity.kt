/*
 * Runs a two-step phone login screen: the user enters a number, passes a robot check, gets an SMS
 * code and enters it, either to log in or to bind the phone to another account. A text watcher
 * strips separators from the number, reformats it with libphonenumber's as-you-type formatter for
 * the current locale, and enables the next button only for valid numbers. clickGetVer saves the
 * stripped number in telNum and requests the code. nextToVerify then swaps the phone field for the
 * code field and follows the view model's countdown, and login sends telNum with the entered code.
 * Picking a country in CountryCodeActivity replaces countryCode, locale and the formatter.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import app.login.constants.PHONE_LOGIN_SUCCESS
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.material.internal.TextWatcherAdapter
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.base.BaseApplication
import app.data.constant.Constants
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import app.databinding.PhoneLoginBinding as ActivityPhoneLoginBinding
import com.nn.accelerator.overseas.ui.other.activity.CountryCodeActivity
import com.nn.accelerator.overseas.ui.other.bean.Country
import app.util.DeviceUtils
import app.util.DialogUtil
import app.util.LogUtils
import app.util.clear
import app.util.gone
import app.util.isNumber
import app.util.visible
import com.nn.accelerator.overseas.widget.CodeInputEditText
import app.widget.ToastUtil
import com.nn.accelerator.overseas.ui.mine.activity.CodeInputCallback
import app.ui.robotcheck.RobotCheckDialog
import com.nn.accelerator.overseas.widget.robotcheck.RobotCheckerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both back paths, the system back and the iv_back view, ask for confirmation while the code field
 * is visible. Otherwise they close the screen at once.
 */
class PhoneLoginActivity : BaseActivity<ActivityPhoneLoginBinding>(), View.OnClickListener {
    /**
     * Built in initData before any text can be typed, and rebuilt whenever a country is picked, so
     * it always formats for the current locale.
     */
    private lateinit var formatter: AsYouTypeFormatter
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * The defaults "86" and "CN" match the flag_cn icon set in initData. Both are replaced
     * together from the picked Country.
     */
    private var countryCode = "86"
    /**
     * Filled only by clickGetVer, so login depends on a code having been requested first. It holds
     * digits without spaces, dashes or brackets.
     */
    private var telNum = ""
    private var locale = "CN"
    /**
     * Cleared while the watcher writes the formatted text back into the field. The onTextChanged
     * call that the write triggers then does nothing, which stops the formatter from re-entering
     * itself.
     */
    private var textFlag = true

    private val mineViewModel: MineViewModel by viewModels { ViewModelFactories.provideFactory(this) }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The same extra is read again in login to choose between binding and plain login.
        val isBind = intent.extras?.getBoolean("other_login_bind", false) ?: false
        if (isBind) {
            binding.tip1Text.text = getString(R.string.bind_phone)
        } else {
            binding.tip1Text.text = getString(R.string.sign_by_sms_code)
        }

        // launcherCallback is a property initializer that runs when the activity is constructed,
        // so it is already set when initData registers it here.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), launcherCallback
        )
        binding.flagIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this, R.drawable.flag_cn
            )
        )
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(locale)
        binding.codeText.text = "+$countryCode"
        binding.ieCode.setCustomTypeface(
            Typeface.createFromAsset(
                BaseApplication.context.assets, "fonts/cera_pro_black_italic.otf"
            )
        )
        //添加斜体
        binding.codeText.typeface = Typeface.createFromAsset(
            BaseApplication.context.assets, "fonts/cera_pro_black_italic.otf"
        )
        binding.nextButton.text = getString(R.string.next)
    }

    override fun initListener() {
        binding.flagArea.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Separators are removed so the formatter and parser only get the raw number, e.g.
                // "(010) 1234-5678" becomes "01012345678".
                val phoneNumber =
                    s.toString().replace(" ", "").replace("-", "").replace("(", "")
                        .replace(")", "")
                // When textFlag is false and the text is non-empty, neither branch runs; that is
                // the call caused by the setText below.
                if (phoneNumber.isNotEmpty() && textFlag) {
                    //添加斜体
                    binding.etPhoneNumber.typeface = Typeface.createFromAsset(
                        BaseApplication.context.assets, "fonts/cera_pro_black_italic.otf"
                    )
                    try {
                        formatter.clear()
                        // Non-digit characters are skipped. If the last character is not a digit,
                        // no formatted text is written back.
                        for (i in phoneNumber.indices) {
                            if (phoneNumber[i].toString().isNumber()) {
                                //  逐位输入，最后一位时格式化后显示
                                if (i != phoneNumber.length - 1) {
                                    formatter.inputDigit(phoneNumber[i])
                                } else {
                                    // All digits are fed in on every change, and only the result
                                    // of the last one is shown, so edits in the middle of the
                                    // number are reformatted too.
                                    val number =
                                        formatter.inputDigit(phoneNumber[phoneNumber.length - 1])
                                    textFlag = false
                                    binding.etPhoneNumber.setText(number)
                                    // The cursor goes to the end because setText replaces the
                                    // whole text and the formatted text may be longer than what
                                    // was typed.
                                    binding.etPhoneNumber.setSelection(number.length)
                                    formatter.clear()
                                    textFlag = true
                                }
                            }
                        }

                        val phoneUtils = PhoneNumberUtil.getInstance()
                        // parse can throw for input it cannot read; the catch below then disables
                        // the button and removes the length cap.
                        val phoneNum = phoneUtils.parse(phoneNumber, locale)
                        val validNumber = phoneUtils.isValidNumber(phoneNum)
                        binding.nextButton.setTextEnable(validNumber)
                        if (validNumber) {
                            // Once the number is valid, the field is capped at its current
                            // formatted length, e.g. 13 characters, so further digits are rejected
                            // until one is deleted. The cap is lifted again when the number
                            // becomes invalid.
                            binding.etPhoneNumber.filters =
                                arrayOf<InputFilter>(InputFilter.LengthFilter(binding.etPhoneNumber.length()))
                        } else {
                            binding.etPhoneNumber.filters = arrayOf<InputFilter>()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.nextButton.setTextEnable(false)
                        binding.etPhoneNumber.filters = arrayOf<InputFilter>()
                    }
                } else if (phoneNumber.isEmpty()) {
                    // The italic font is used only while text is present, and the length cap goes
                    // back to 20 characters.
                    binding.etPhoneNumber.typeface = Typeface.DEFAULT
                    binding.etPhoneNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                }
            }
        })

        // The code is requested only after the robot check reports success. If the check dialog is
        // dismissed, the keyboard comes back for the phone field.
        binding.nextButton.setOnTextClick {
            DeviceUtils.hideKeyboard(this@PhoneLoginActivity)
            RobotCheckDialog.show(this@PhoneLoginActivity, object : RobotCheckerView.OnCheckedListener {
                override fun onChecked(success: Boolean) {
                    LogUtils.log("OnCheckedListener success=$success")
                    if (success) {
                        binding.nextButton.setLoading(true)
                        clickGetVer()
                    }
                }
            }, onDismissListener = {
                DeviceUtils.showKeyboard(binding.etPhoneNumber)
            })
        }

        binding.ieCode.setCodeInputListener(object : CodeInputCallback<CodeInputEditText> {
            override fun onInput(ci: CodeInputEditText?, currentChar: Char?) {}

            // Login starts as soon as the code field reports the full code, with no extra tap on
            // the next button.
            override fun onInputFinish(ci: CodeInputEditText?, inputResult: String) {
                binding.nextButton.setLoading(true)
                DeviceUtils.hideKeyboard(this@PhoneLoginActivity)
                login(inputResult)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the resend countdown started when the code was sent.
        mineViewModel.cancelTimer()
    }

    override fun onPause() {
        super.onPause()
        DeviceUtils.hideKeyboard(this)
    }

    override fun onResume() {
        super.onResume()
        // Both fields are asked to show the keyboard, whichever of them is currently visible.
        DeviceUtils.showKeyboard(binding.etPhoneNumber)
        DeviceUtils.showKeyboard(binding.ieCode)
    }

    override fun dataBinding(): ActivityPhoneLoginBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_phone_login)
    }

    override fun onBackPressed() {
        // A true result from the dialog keeps the user on the code step and reopens its keyboard,
        // and a false result closes the screen.
        if (binding.ieCode.visibility == View.VISIBLE) {
            DeviceUtils.hideKeyboard(this)
            DialogUtil.showSureDlg(
                this,
                getString(R.string.confirm_back),
                getString(R.string.sms_code_maybe_late),
                false,
                getString(R.string.back),
                getString(R.string.wait_a_minute),
                true
            ) {
                if (it) {
                    DeviceUtils.showKeyboard(binding.ieCode)
                } else {
                    finish()
                }
            }

        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.flag_area -> {
                val intent = Intent(this, CountryCodeActivity::class.java)
                activityResultLauncher.launch(intent)
            }
            R.id.iv_back -> {
                if (binding.ieCode.visibility == View.VISIBLE) {
                    DeviceUtils.hideKeyboard(this)
                    DialogUtil.showSureDlg(this,
                        getString(R.string.confirm_back),
                        getString(R.string.sms_code_maybe_late),
                        false,
                        getString(R.string.back),
                        getString(R.string.wait_a_minute),
                        true,
                        listener = {
                            if (it) {
                                DeviceUtils.showKeyboard(binding.ieCode)
                            } else {
                                finish()
                            }
                        })
                } else {
                    finish()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private val launcherCallback = ActivityResultCallback<ActivityResult?> {
        val resultCode = it.resultCode
        val intent = it.data
        if (resultCode == RESULT_OK) {
            val bundle = intent?.extras?.getBundle("data")
            val country: Country? = bundle?.getParcelable("country")
            if (country != null) {
                binding.apply {
                    flagIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@PhoneLoginActivity, country.flag
                        )
                    )
                    countryCode = country.code
                    locale = country.locale
                    etPhoneNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                    formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(locale)
                    codeText.text = "+$countryCode"
                    codeText.requestLayout()
                }
            }
        }
    }

    private fun login(code: String) {
        lifecycleScope.launch {

            // Bind mode needs a non-zero open_type and a non-empty union_id from the starting
            // intent. Without them the screen goes back to phone entry.
            val isBind = intent.extras?.getBoolean("other_login_bind", false) ?: false
            if (isBind) {
                // 绑定手机号
                val openType = intent.extras?.getInt("open_type", 0) ?: 0
                val unionId = intent.extras?.getString("union_id", "") ?: ""
                if (openType != 0 && unionId.isNotEmpty()) {
                    val response = mineViewModel.loginWithOpenId(
                        countryCode, telNum, openType, unionId, code
                    )
                    // The user data and the open id values go back to the caller under result code
                    // 100. finish is posted 100 ms later instead of being called at once.
                    if (response?.status == ResponseStatus.SUCCESS) {
                        val bean = response?.retData
                        if (bean != null) {
                            val data = Intent()
                            data.putExtra("open_type", openType)
                            data.putExtra("union_id", unionId)

                            val bundle = Bundle()
                            bundle.putParcelable("user_bundle", bean)
                            data.putExtra("user_info", bundle)
                            setResult(100, data)
                            Handler(Looper.getMainLooper()).postDelayed({
                                finish()
                            }, 100)
                        }
                    } else {
                        // If there is no message, the no-network text is shown. A retCode of
                        // "10002" goes back to phone entry, and any other failure clears the code
                        // so it can be typed again.
                        Toast.makeText(
                            this@PhoneLoginActivity,
                            response?.retMsg ?: getString(
                                R.string.no_network_tip,
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        if (response?.retCode == "10002") {
                            backToPhoneInput()
                        } else {
                            binding.ieCode.clear()
                            binding.nextButton.setLoading(false)
                            DeviceUtils.showKeyboard(binding.ieCode)
                        }
                    }
                } else {
                    backToPhoneInput()
                }
            } else {
                // Plain login runs two calls in order: checkSms must return true before
                // registerLogin is tried. A failure in either clears the code field and stops the
                // button's loading state.
                val data = mineViewModel.checkSms(telNum, countryCode, code)
                if (data.retData == true) {
                    val loginRegister = mineViewModel.registerLogin(telNum, code, countryCode)
                    if (loginRegister.status == ResponseStatus.SUCCESS) {
                        ToastUtil.show(getString(R.string.login_success))
                        mineViewModel.refreshUserInfo()
                        mineViewModel.notifyFirstLogin()
                        mineViewModel.isNewUser()
                        // A missing token is stored as an empty string.
                        Constants.TEMP_TOKEN = loginRegister.retData?.token ?: ""
                        // PHONE_LOGIN_SUCCESS tells the caller a plain SMS login succeeded, after
                        // the token has been stored in Constants.TEMP_TOKEN.
                        setResult(PHONE_LOGIN_SUCCESS)
                        finish()
                    } else {
                        Toast.makeText(
                            this@PhoneLoginActivity,
                            loginRegister.retMsg ?: getString(R.string.no_network_tip,),
                            Toast.LENGTH_SHORT
                        ).show()
                        binding.ieCode.clear()
                        binding.nextButton.setLoading(false)
                        DeviceUtils.showKeyboard(binding.ieCode)
                    }
                } else {
                    Toast.makeText(
                        this@PhoneLoginActivity,
                        data.retMsg ?: getString(R.string.no_network_tip,),
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.ieCode.clear()
                    binding.nextButton.setLoading(false)
                    DeviceUtils.showKeyboard(binding.ieCode)
                }
            }
        }
    }

    /**
     * Each call observes downTime so the next button shows the resend countdown. The phone input
     * layout is hidden and the code field is shown in its place.
     */
    private fun nextToVerify() {
        lifecycleScope.launch {
            binding.nextButton.setLoading(false)
            val data = mineViewModel.downTime
            data.observe(this@PhoneLoginActivity) {
                downTime(it)
            }

            binding.ieCode.visible()
            binding.ieCode.requestFocus()
            DeviceUtils.showKeyboard(binding.ieCode)

            binding.clLayout.gone()
            binding.tip1Text.setText(R.string.pls_input_verify_code)
            // Uses the formatted text as displayed, not telNum, e.g. "+86" followed by the spaced
            // number.
            binding.tvTip2.text = getString(
                R.string.verify_code_sent, "+$countryCode ${binding.etPhoneNumber.text}"
            )
            binding.tvTip3.gone()
        }
    }

    /**
     * Reverses nextToVerify: it cancels the countdown, clears both fields and restores the
     * phone-entry texts and button label.
     */
    private fun backToPhoneInput() {
        binding.nextButton.setLoading(false)
        binding.ieCode.clear()
        binding.ieCode.gone()
        mineViewModel.cancelTimer()
        DeviceUtils.showKeyboard(binding.etPhoneNumber)

        binding.clLayout.visible()
        binding.tvTip2.visible()
        binding.tvTip3.visible()
        binding.etPhoneNumber.clear()
        binding.tip1Text.text = getString(R.string.sign_by_sms_code)
        binding.tvTip2.text = getString(R.string.pls_enter_phone_number)
        binding.tvTip3.text = getString(R.string.register_tip)
        binding.nextButton.text = getString(R.string.next)
    }

    private fun clickGetVer() {
        lifecycleScope.launch {
            telNum = binding.etPhoneNumber.text.toString().replace(" ", "").replace("-", "")
                .replace("(", "").replace(")", "")
            // A retCode of "100" counts as sent. Any other code shows the server message and
            // leaves the user on phone entry.
            val data = mineViewModel.clickGetVer(telNum, countryCode)
            if (data.retCode != "100") {
                ToastUtil.show(
                    data.retMsg ?: getString(R.string.no_network_tip,)
                )
                binding.nextButton.setLoading(false)
            } else {
                ToastUtil.show(R.string.send_sms_success)
                delay(100)
                nextToVerify()
            }
        }
    }

    /**
     * A null or -1 value ends the countdown, and the button becomes a re-send action, but only
     * while the code field is shown. Any other value is shown in the button label and keeps the
     * button disabled.
     */
    private fun downTime(it: Long?) {
        if (it == null || it == -1L) {
            if (binding.ieCode.visibility == View.VISIBLE) {
                binding.nextButton.text = resources.getString(R.string.login_regain)
                binding.nextButton.setTextEnable(true)
            }
        } else {
            binding.nextButton.text = resources.getString(R.string.login_recapture, it)
            binding.nextButton.setTextEnable(false)
        }
    }
}
