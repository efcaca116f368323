/*
 * Settings screen that shows the cache size, a stored after-start switch and the app version, and
 * sends row taps to cache clearing, phone binding, account cancellation or the about page. The
 * current user comes from MineViewModel's observed user data and is kept in telNum and
 * countryCode, which the phone-binding route passes on later. Phone binding and cancellation first
 * check for a login session and open LoginActivity when there is none. Cancellation asks the
 * server for the cancel process behind a reused loading dialog, then opens CancelAccountActivity
 * with extras picked from the reply.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.data.network.handler.DefaultCoroutineExceptionHandler
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import app.pay.dialog.EnvConfigDialog
import app.databinding.ActivitySettingBinding
import com.nn.accelerator.overseas.ui.other.activity.CancelAccountActivity
import com.nn.accelerator.overseas.ui.other.bean.CancelStatusBean
import app.util.AppUtil
import app.util.CacheCleaner
import app.util.DialogUtil
import app.util.LogUtils
import app.util.SPUtils
import app.util.SafeClickListener
import app.util.gone
import app.util.initToolbar
import app.util.visible
import app.widget.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设置
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    /**
     * Inflates activity_setting, sets it as the content view and returns the generated binding in
     * one call.
     */
    override fun dataBinding(): ActivitySettingBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting)

    override fun isUseToolbar(): Boolean = true

    /** loading对话框 */
    private var loadingDialog: Dialog? = null

    /** 调试模式前置点击 */
    private var configOnClickTotal = 0
    private var messageFlag = false
    private var timingFlag = false
    /**
     * Time of the last title tap. Because it starts at 0, the first tap always counts as slow.
     */
    private var preOnClickTime = 0L

    /**
     * Phone number of the last observed user, null until the first emission. bindPhone forwards
     * it, along with countryCode, to UpdatePhoneActivity.
     */
    private var telNum: String? = null
    private var countryCode: String? = null

    override fun initData() {
        initToolbar(true)
        // CacheCleaner supplies the size already formatted as text. clearCaches recomputes it the
        // same way after clearing.
        binding.tvCache.text = CacheCleaner.getCacheSize(this)
        // Reads the same "after_start_game" key that clickBackground writes, and falls back to off
        // when it was never stored.
        binding.scBackground.isChecked = SPUtils.get("after_start_game", false)
        binding.tvAboutVersion.text = "V${AppUtil.getVersionName(this)}"
    }

    override fun initListener() {
        binding.tvTitle.setOnClickListener {
            showConfigDialog()
        }
        binding.clBackground.setOnClickListener(object : SafeClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickBackground()
            }
        })
        binding.clCache.setOnClickListener(object : SafeClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clearCaches()
            }
        })
        binding.clBindPhone.setOnClickListener(object : SafeClickListener() {
            override fun onNoDoubleClick(v: View?) {
                bindPhone()
            }
        })
        binding.clCancel.setOnClickListener(object : SafeClickListener() {
            override fun onNoDoubleClick(v: View?) {
                cancelAccount()
            }
        })
        binding.clAbout.setOnClickListener(object : SafeClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@SettingActivity, AboutActivity::class.java))
            }
        })
    }

    override fun initViewModel() {
        // Each user emission refreshes the cached phone data and the change tip. A null user
        // clears both fields.
        mineViewModel.user.observe(this) {
            handlerUser(it)
        }
    }

    /**
     * This is a lazy delegate, so initViewModel can use it even though it is declared further
     * down; the view model is built on first access.
     */
    private val mineViewModel by viewModels<MineViewModel> { ViewModelFactories.provideFactory(this) }

    /** 启动后监听 */
    private fun clickBackground() {
        // Tapping anywhere on the row flips the switch. The new state is saved right after, so the
        // stored value matches what is shown.
        binding.scBackground.isChecked = !binding.scBackground.isChecked
        SPUtils.put("after_start_game", binding.scBackground.isChecked)
    }

    /** 查询注销状态 */
    private fun getCancelStatus() {
        lifecycleScope.launch(DefaultCoroutineExceptionHandler) {
            // The loader is shown before the suspend call and hidden as soon as it returns, before
            // any navigation.
            showLoading()
            val retData = mineViewModel.getCancelProcess()
            hideLoading()
            // success is nullable. True reads the payload, false opens the cancel screen with no
            // extras, and null only shows the no-network toast.
            when (retData.success) {
                true -> {
                    val cancelData = retData.retData
                    // When a successful reply has no payload, nothing happens beyond hiding the
                    // loader.
                    if (cancelData != null) {
                        when (cancelData.status) {
                            // Status 1 opens the screen with isCancel true plus cancelTime. Every
                            // other status, including unexpected ones, sends isCancel false.
                            1 -> {
                                startActivity(
                                    Intent(
                                        this@SettingActivity, CancelAccountActivity::class.java
                                    ).apply {
                                        putExtra("isCancel", true)
                                        putExtra("cancelTime", cancelData.cancelTime)
                                    })
                            }
                            else -> {
                                startActivity(
                                    Intent(this@SettingActivity, CancelAccountActivity::class.java).apply {
                                        putExtra("isCancel", false)
                                    })
                            }
                        }
                    }
                }
                false -> {
                    startActivity(Intent(this@SettingActivity, CancelAccountActivity::class.java))
                }
                else -> ToastUtil.show(getString(R.string.no_network_tip))
            }
        }
    }

    private fun handlerUser(bean: UserBean?) {
        telNum = bean?.telNum
        countryCode = bean?.countryCode

        // A null number and an empty number both hide the change tip.
        if (telNum.isNullOrEmpty()) {
            binding.tvChangeTip.gone()
        } else {
            binding.tvChangeTip.visible()
        }
    }

    /** 隐藏loading对话框 */
    private fun hideLoading() {
        // Does nothing if showLoading never ran, because the dialog is still null.
        loadingDialog?.dismiss()
    }

    /** 调试模式点击 */
    private fun showConfigDialog() {
        // A tap within 1000 ms of the previous one adds to the count, and a slower tap resets it
        // to 0. The first tap of a streak only resets, so 8 quick taps enable logging and open the
        // environment dialog. Further quick taps pass 7 without firing again.
        if (System.currentTimeMillis() - preOnClickTime < 1000L) {
            if (++configOnClickTotal == 7) {
                LogUtils.enabled = true
                EnvConfigDialog(this).show()
            }
        } else {
            configOnClickTotal = 0
        }
        preOnClickTime = System.currentTimeMillis()
    }

    /** 显示loading加载对话框 */
    private fun showLoading() {
        // The progress dialog is created on first use and reused for later status queries.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.showProgressDialog(this, false)
        }
        loadingDialog!!.show()
    }

    /** 绑定手机号 */
    private fun bindPhone() {
        // With a session, the cached phone and country code are passed to UpdatePhoneActivity;
        // they are null if no user has been observed yet.
        if (mineViewModel.hasLoginSession()) {
            startActivity(Intent(this, UpdatePhoneActivity::class.java).apply {
                putExtra("phone_number", telNum)
                putExtra("country_code", countryCode)
            })
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /** 注销账号 */
    private fun cancelAccount() {
        // Only a logged-in user reaches the status query. Everyone else goes to login.
        if (mineViewModel.hasLoginSession()) {
            getCancelStatus()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /** 清理缓存 */
    private fun clearCaches() {
        DialogUtil.showSureDlg(
            this,
            getString(R.string.reminder),
            resources.getString(R.string.confirm_clear),
            null,
            resources.getString(R.string.confirm),
            true
        ) {
            // The callback receives whether the user confirmed. Declining leaves the cache
            // untouched.
            if (it) {
                lifecycleScope.launch {
                    // Clearing and re-measuring both run on the IO dispatcher, keeping disk work
                    // off the main thread. The label is then set back on lifecycleScope's main
                    // dispatcher, and the work is cancelled if the activity is destroyed.
                    val cacheSize = withContext(Dispatchers.IO) {
                        CacheCleaner.clearInternal(this@SettingActivity)
                        CacheCleaner.getCacheSize(this@SettingActivity)
                    }
                    binding.tvCache.text = cacheSize
                }
            }
        }
    }
}
