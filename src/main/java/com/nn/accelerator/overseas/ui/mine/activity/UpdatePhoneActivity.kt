/*
 * Runs a four-step change of the bound phone number. Step 1 checks an SMS code sent to the current
 * number; step 2 takes the new number; step 3 checks a code sent to the new number and submits the
 * change; step 4 shows completion. Each nextStepN call sets currentStep and flips the ViewFlipper
 * one page on. clickGetVer reads currentStep to pick which number gets the code. oldSmsCode,
 * newPhoneNumber and countryCode carry values from one step to the next. The view model's downTime
 * LiveData drives the countdown labels on both send buttons.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.internal.TextWatcherAdapter
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.base.BaseApplication
import app.util.SafeClickListener
import com.nn.accelerator.overseas.common.SessionHelper
import app.util.clear
import app.util.initToolbar
import app.util.isNumber
import app.acc.state.AcceleratorState
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.nn.accelerator.overseas.data.network.handler.DefaultCoroutineExceptionHandler
import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import app.databinding.UpdatePhoneBinding
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.other.activity.CountryCodeActivity
import com.nn.accelerator.overseas.ui.other.bean.Country
import app.widget.ToastUtil
import app.ui.robotcheck.RobotCheckDialog
import com.nn.accelerator.overseas.widget.robotcheck.RobotCheckerView
import kotlinx.coroutines.launch

/**
 * 修改手机号
 */
class UpdatePhoneActivity : BaseActivity<UpdatePhoneBinding>() {
    /**
     * Supplies the session check, the SMS and change-number calls, logout, and the countdown
     * (downTime plus cancelTimer).
     */
    private val mineViewModel: MineViewModel by viewModels { ViewModelFactories.provideFactory(this) }

    /**
     * Code accepted in step 1, sent again with the step 3 change request; empty until step 1
     * succeeds.
     */
    private var oldSmsCode: String = ""
    /**
     * Ranges from 1 to 4 and matches the page shown. Only clickGetVer and onBackPressed read it.
     */
    private var currentStep: Int = 1
    private var newPhoneNumber: String = ""
    /**
     * Assigned in initData from the intent; initData finishes the activity instead when the extra
     * is missing or empty.
     */
    private lateinit var phoneNumber: String
    /**
     * Holds the old number's code in step 1. nextStep2 resets it to 86 and a country pick replaces
     * it, so step 3 sends the new number's code.
     */
    private lateinit var countryCode: String
    /**
     * Stays false only while the formatting watcher writes text back, so the onTextChanged that
     * setText fires again does not format a second time.
     */
    private var textFlag = true
    /**
     * libphonenumber's formatter is stateful, so it is cleared before each full re-feed and
     * rebuilt when the region changes.
     */
    private lateinit var formatter: AsYouTypeFormatter
    /**
     * Region code passed to libphonenumber for formatting and parsing; a country pick replaces it.
     */
    private var locale: String = "CN"
    /**
     * Lazy because resolving a color needs the activity's resources, which are not ready when
     * fields are initialized.
     */
    private val textColorDisable: Int by lazy {
        ContextCompat.getColor(this, R.color.common_B2B2B2)
    }
    private val textColorEnable: Int by lazy {
        ContextCompat.getColor(this, R.color.common_20C5CE)
    }
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    @SuppressLint("SetTextI18n")
    override fun initData() {
        initToolbar(true)
        // Activity result launchers must be registered before the activity is started;
        // launcherCallback is already set here because property initializers run at construction.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), launcherCallback)
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(locale)
        val phone = intent?.getStringExtra("phone_number")
        val countryCode = intent?.getStringExtra("country_code")
        // Both extras are required. The toast text depends on whether a login session exists, and
        // the activity then closes.
        if (countryCode.isNullOrEmpty() || phone.isNullOrEmpty()) {
            if (mineViewModel.hasLoginSession()) {
                ToastUtil.show(getString(R.string.phone_error))
            } else {
                ToastUtil.show(getString(R.string.pls_login))
            }
            finish()
            return
        }
        phoneNumber = phone
        this.countryCode = countryCode
        showOldPhone()
        binding.includeStep1.vcInput.requestFocus()
    }

    override fun initListener() {
        binding.includeStep1.sendVcButton.setOnClickListener(::onStep1GetVcClick)
        binding.includeStep1.vcInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.includeStep1.nextButton.setTextEnable(!TextUtils.isEmpty(s))
            }
        })
        binding.includeStep1.nextButton.setOnTextClick(::onStep1NextClick)
        // Enables step 2's button only for exactly 11 characters. The formatting watcher added
        // later runs after this one and sets the button again from a real validity check, so
        // formatted text such as "138 0013 8000" (13 characters) can still enable it.
        binding.includeStep2.phoneInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s) && s.length == 11) {
                    binding.includeStep2.nextButton.setTextEnable(true)
                } else {
                    binding.includeStep2.nextButton.setTextEnable(false)
                }
            }
        })
        binding.includeStep2.nextButton.setOnTextClick(::onStep2NextClick)
        binding.includeStep3.resendButton.setOnClickListener(::onStep2GetVcClick)
        binding.includeStep3.vfStep3Vc.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.includeStep3.nextButton.setTextEnable(!TextUtils.isEmpty(s))
            }
        })
        binding.includeStep3.nextButton.setOnTextClick(::onStep3ReLoginClick)
        binding.includeStep4.doneButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                goToMain()
            }
        })
        binding.includeStep2.phoneInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Removes the separators the formatter inserts, so the digits alone are re-fed and
                // parsed.
                val newText = s.toString().replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
                if (newText.isNotEmpty() && textFlag) {
                    binding.includeStep2.phoneInput.typeface = Typeface.createFromAsset(BaseApplication.context.assets, "fonts/cera_pro_black_italic.otf")
                    try {
                        val length = newText.length
                        // Each change re-feeds every digit from a cleared formatter. Only the call
                        // for the last digit returns the full formatted string that is written
                        // back.
                        formatter.clear()
                        for (i in 0 until length) {
                            // Characters that isNumber rejects are skipped. If the last character
                            // is one of them, no write-back happens for this change.
                            if (newText[i].toString().isNumber()) {
                                if (i != newText.lastIndex) {
                                    formatter.inputDigit(newText[i])
                                } else {
                                    val inputDigit: String = formatter.inputDigit(newText[newText.lastIndex])
                                    // Set false around setText so the nested watcher call skips
                                    // this branch, then set back to true.
                                    textFlag = false
                                    binding.includeStep2.phoneInput.setText(inputDigit)
                                    // Puts the cursor at the end, since replacing the text would
                                    // otherwise move it.
                                    binding.includeStep2.phoneInput.setSelection(inputDigit.length)
                                    formatter.clear()
                                    textFlag = true
                                }
                            }
                        }
                        val phoneUtil = PhoneNumberUtil.getInstance()
                        // A parse failure throws and lands in the catch below, which disables the
                        // button and removes the length cap.
                        val validNumber = phoneUtil.isValidNumber(phoneUtil.parse(newText, locale))
                        binding.includeStep2.nextButton.setTextEnable(validNumber)
                        if (validNumber) {
                            // A valid number caps input at its current formatted length, so no
                            // further digit can be typed. An invalid one removes the cap so typing
                            // can go on.
                            val filter = InputFilter.LengthFilter(binding.includeStep2.phoneInput.length())
                            binding.includeStep2.phoneInput.filters = arrayOf(filter)
                        } else {
                            binding.includeStep2.phoneInput.filters = arrayOf()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.includeStep2.nextButton.setTextEnable(false)
                        binding.includeStep2.phoneInput.filters = arrayOf()
                    }
                } else if (newText.isEmpty()) {
                    // Empty input restores the default typeface and a 20-character cap.
                    binding.includeStep2.phoneInput.typeface = Typeface.DEFAULT
                    val filter = InputFilter.LengthFilter(20)
                    binding.includeStep2.phoneInput.filters = arrayOf(filter)
                }
            }
        })
        binding.includeStep2.countryCodeRow.setOnClickListener(::onCountryCodeClick)
    }

    override fun onBackPressed() {
        // super runs first. After step 4 the session has been ended, so leaving by back opens
        // MainActivity and posts the "setting_logout" event.
        super.onBackPressed()
        if (currentStep == 4) {
            startActivity(Intent(this, MainActivity::class.java))
            AcceleratorState.getInstance().postEvent("setting_logout")
        }
    }

    override fun onDestroy() {
        // Stops the countdown so it does not keep posting to a destroyed screen.
        mineViewModel.cancelTimer()
        super.onDestroy()
    }

    private fun onStep1GetVcClick(view: View) {
        // The code is requested only when the robot check reports success; a failed check does
        // nothing.
        RobotCheckDialog.show(this, object : RobotCheckerView.OnCheckedListener {
            override fun onChecked(isCheck: Boolean) {
                if (isCheck) {
                    onStep1GetVc(countryCode, phoneNumber)
                }
            }
        }) { }
    }

    private fun onStep1NextClick(view: View) {
        // Loading is cleared again only on failure; on success the page flips away.
        binding.includeStep1.nextButton.setLoading(true)
        onStep1Next(binding.includeStep1.vcInput.text.toString())
    }

    private fun onStep2GetVcClick(view: View) {
        // Resend on step 3. clickGetVer sends to newPhoneNumber because currentStep is 3 here.
        RobotCheckDialog.show(this, object : RobotCheckerView.OnCheckedListener {
            override fun onChecked(isCheck: Boolean) {
                if (isCheck) {
                    startGetVc(newPhoneNumber)
                }
            }
        }) { }
    }

    private fun onStep2NextClick(view: View) {
        // Separators are stripped so the comparison with the old number and the saved new number
        // hold digits only.
        onStep2Next(binding.includeStep2.phoneInput.text.toString().replace(" ", "").replace("-", "").replace("(", "").replace(")", ""))
    }

    private fun onStep3ReLoginClick(view: View) {
        onStep3ReLogin(binding.includeStep3.vfStep3Vc.text.toString())
    }

    private fun onCountryCodeClick(view: View) {
        activityResultLauncher.launch(Intent(this, CountryCodeActivity::class.java))
    }

    private fun onCountdownChanged(downTime: Long?) {
        // A null or -1 value means no countdown is running. Any other value is seconds left; for
        // example, 42 shows the resend label followed by "42s" on both buttons and disables them.
        if (downTime == null || downTime == -1L) {
            binding.includeStep1.sendVcButton.text = getString(R.string.send_code)
            binding.includeStep1.sendVcButton.setTextColor(textColorEnable)
            binding.includeStep3.resendButton.text = getString(R.string.send_code)
            binding.includeStep3.resendButton.setTextColor(textColorEnable)
            setVcEnable(true)
        } else {
            binding.includeStep1.sendVcButton.text = getString(R.string.resend_it) + downTime + "s"
            binding.includeStep1.sendVcButton.setTextColor(textColorDisable)
            binding.includeStep3.resendButton.text = getString(R.string.resend_it) + downTime + "s"
            binding.includeStep3.resendButton.setTextColor(textColorDisable)
            setVcEnable(false)
        }
    }

    private fun onCountrySelected(result: ActivityResult) {
        val data = result.data
        // Only RESULT_OK with a Country under the "data" bundle changes anything; a cancelled pick
        // keeps the current country.
        if (result.resultCode == RESULT_OK) {
            val bundle = data?.extras?.getBundle("data")
            val country = bundle?.getParcelable<Country>("country")
            if (country != null) {
                binding.includeStep2.flagImage.setImageDrawable(ContextCompat.getDrawable(this, country.flag))
                countryCode = country.code
                locale = country.locale
                val digitsFilter = InputFilter.LengthFilter(20)
                // Resets the cap to 20, because a cap set for the old region's format length could
                // block valid input for the new region.
                binding.includeStep2.phoneInput.filters = arrayOf(digitsFilter)
                formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(locale)
                binding.includeStep2.countryCodeText.text = "+$countryCode"
                binding.includeStep2.countryCodeText.requestLayout()
            }
        }
    }

    private fun onStep1GetVc(countryCode: String, telNum: String) {
        this.countryCode = countryCode
        // The number is chosen inside clickGetVer from currentStep, not from telNum.
        startGetVc(telNum)
    }

    fun onStep2GetVc(countryCode: String, telNum: String) {
        this.countryCode = countryCode
        startGetVc(telNum)
    }

    private fun onStep1Next(vCode: String) {
        // A retCode of "100" counts as success. On success the countdown stops and oldSmsCode
        // keeps this code for step 3. On failure the server message is shown, or a network tip
        // when it is null.
        lifecycleScope.launch(DefaultCoroutineExceptionHandler) {
            val checkSmsResponse: NResponse<*> = mineViewModel.checkSms(phoneNumber, countryCode, vCode)
            if (checkSmsResponse.retCode == "100") {
                mineViewModel.cancelTimer()
                oldSmsCode = vCode
                nextStep2()
            } else {
                ToastUtil.show(checkSmsResponse.retMsg ?: getString(R.string.no_network_tip))
                binding.includeStep1.nextButton.setLoading(false)
            }
        }
    }

    /**
     * Rejects a new number equal to the old one; otherwise saves it and moves on to step 3.
     */
    private fun onStep2Next(newPhone: String) {
        // The caller strips spaces, dashes and brackets, so the new number matches the old one
        // only if both hold the same remaining characters.
        if (TextUtils.equals(phoneNumber, newPhone)) {
            ToastUtil.show(getString(R.string.pls_input_other_phone))
            return
        }
        newPhoneNumber = newPhone
        nextStep3()
    }

    private fun onStep3ReLogin(vCode: String) {
        lifecycleScope.launch(DefaultCoroutineExceptionHandler) {
            binding.includeStep3.nextButton.setLoading(true)
            // Sends the new number with its code and the step 1 code. On success the session is
            // logged out before step 4. On failure the code field is cleared for another try.
            val updatePhoneResponse: NResponse<*> = mineViewModel.changeBindTelnum(countryCode, newPhoneNumber, vCode, oldSmsCode)
            if (updatePhoneResponse.retCode == "100") {
                mineViewModel.cancelTimer()
                mineViewModel.logout()
                ToastUtil.show(getString(R.string.change_success))
                nextStep4()
            } else {
                ToastUtil.show(updatePhoneResponse.retMsg ?: getString(R.string.no_network_tip))
                binding.includeStep3.nextButton.setLoading(false)
                binding.includeStep3.vfStep3Vc.clear()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun nextStep2() {
        currentStep = 2
        countryCode = "86"
        binding.includeStep2.flagImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.flag_cn))
        binding.includeStep2.countryCodeText.text = "+$countryCode"
        binding.viewFlipper.showNext()
    }

    private fun nextStep3() {
        currentStep = 3
        showNewPhone()
        binding.viewFlipper.showNext()
    }

    private fun nextStep4() {
        currentStep = 4
        // SessionHelper ends the session, so the completion page and the back handling both lead
        // to MainActivity.
        SessionHelper.logoutAndRelogin(this)
        binding.viewFlipper.showNext()
    }

    private fun goToMain() {
        // Finishes this activity so back from MainActivity does not return to the completed flow.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Step 1's send button and step 3's resend button always share one enabled state.
     */
    private fun setVcEnable(enable: Boolean) {
        binding.includeStep1.sendVcButton.isEnabled = enable
        binding.includeStep3.resendButton.isEnabled = enable
    }

    private fun startGetVc(phone: String) {
        // Disables both send buttons at once so a second tap cannot start another request; phone
        // is not read.
        setVcEnable(false)
        clickGetVer()
    }

    private fun showNewPhone() {
        // Keeps the first 3 and last 4 characters and stars the rest; for example, 13800138000 (11
        // characters) becomes 138****8000. The mask is exact for lengths of seven or more.
        if (!TextUtils.isEmpty(newPhoneNumber)) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(newPhoneNumber.substring(0, 3))
            for (i in 0 until newPhoneNumber.length - 7) {
                stringBuilder.append("*")
            }
            stringBuilder.append(newPhoneNumber.substring(newPhoneNumber.length - 4, newPhoneNumber.length))
            // The v_tip format string receives the country code and the masked new number.
            binding.includeStep3.tipText.text = String.format(getString(R.string.v_tip), countryCode, stringBuilder.toString())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showOldPhone() {
        // Same masking as showNewPhone, applied to the current number on step 1.
        val stringBuilder = StringBuilder()
        stringBuilder.append(phoneNumber.substring(0, 3))
        for (i in 0 until phoneNumber.length - 7) {
            stringBuilder.append("*")
        }
        stringBuilder.append(phoneNumber.substring(phoneNumber.length - 4, phoneNumber.length))
        binding.includeStep1.maskedPhoneText.text = stringBuilder.toString()
        binding.includeStep1.countryCodeText.text = "+$countryCode"
    }

    private fun clickGetVer() {
        lifecycleScope.launch(DefaultCoroutineExceptionHandler) {
            setVcEnable(false)
            // Step 1 sends the code to the old number and step 3 to the new one. Other steps send
            // an empty number.
            val number = when (currentStep) {
                1 ->  phoneNumber
                3 -> newPhoneNumber
                else -> ""
            }
            val clickGetVerResponse: NResponse<*> = mineViewModel.clickGetVer(number, countryCode)
            if (clickGetVerResponse.retCode == "100") {
                ToastUtil.show(R.string.send_sms_success)
            } else {
                ToastUtil.show(clickGetVerResponse.retMsg ?: getString(R.string.no_network_tip))
                // On failure the countdown is stopped and both buttons are enabled again so the
                // user can retry.
                mineViewModel.cancelTimer()
                setVcEnable(true)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private val launcherCallback = ActivityResultCallback<ActivityResult> {
        onCountrySelected(it)
    }

    override fun initViewModel() {
        // Clears any countdown left running, so both send buttons start enabled.
        mineViewModel.cancelTimer()
        mineViewModel.user.observe(this, Observer<UserBean?> { user: UserBean? ->
        })
        // Every downTime update is mapped onto the labels and enabled state of both send buttons.
        mineViewModel.downTime.observe(this) {
            onCountdownChanged(it)
        }
    }

    override fun dataBinding(): UpdatePhoneBinding {
        // Inflates activity_update_phone as the content view and returns its binding.
        return DataBindingUtil.setContentView(this, R.layout.activity_update_phone)
    }

    override fun isUseToolbar(): Boolean {
        return true
    }
}
