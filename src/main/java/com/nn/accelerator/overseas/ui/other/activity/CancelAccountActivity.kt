/*
 * Drives the account-cancellation screen, which shows one of two states: a request form gated by
 * an agreement checkbox, or a pending-cancellation notice with a recall button. The launch intent
 * either supplies the pending state directly or causes the server to be queried through
 * MineViewModel. A request first runs phone verification through an activity-result launcher, and
 * only a RESULT_OK result sends the request. The isCancel flag, updated alongside the UI by
 * alreadyCancel and noCancel, decides what the main button does.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.app.Dialog
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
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
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import app.locale.LanguageUtil
import app.data.constant.AgreementUrls
import com.nn.accelerator.overseas.data.coroutine.dispatcher.AppDispatchers
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import app.databinding.ActivityCancelAccountBinding
import com.nn.accelerator.overseas.ui.other.bean.CancelStatusBean
import app.util.DialogUtil
import app.util.initToolbar
import app.widget.ToastUtil
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.startActivity

class CancelAccountActivity : BaseActivity<ActivityCancelAccountBinding>() {

    private val mineViewModel: MineViewModel by viewModels { ViewModelFactories.provideFactory(this) }
    private var loadingDialog: Dialog? = null

    private lateinit var verifyLauncher: ActivityResultLauncher<Intent>
    /**
     * Sends the cancellation request only when verification returns RESULT_OK; any other result,
     * including backing out, leaves everything unchanged.
     */
    private val verifyCallback = ActivityResultCallback<ActivityResult> { result ->
        if (result.resultCode == RESULT_OK) {
            requestCancel()
        }
    }
    /**
     * True while a cancellation request is pending; it switches the main button between requesting
     * and recalling.
     */
    private var isCancel = false

    override fun isUseToolbar(): Boolean {
        return true
    }

    override fun dataBinding(): ActivityCancelAccountBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_cancel_account)
    }

    override fun initData() {
        initToolbar(true)
        // In English a space separates the agreement prefix from the protocol name; other
        // languages join them directly.
        val suffix = if (LanguageUtil.getLanguage() == "en") " " else ""
        val mContentText: SpannableStringBuilder = SpannableStringBuilder(getString(R.string.have_read_agree) + suffix + getString(R.string.cancel_protocol))
        // The clickable span covers only the protocol name. For example, a 10-character prefix in
        // English gives start 11, and the span runs from 11 to the end of the text.
        val start = getString(R.string.have_read_agree).length + suffix.length
        mContentText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity<WebActivity>("web_url" to AgreementUrls.cancelProtocolUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.common_20C5CE)
                ds.isUnderlineText = LanguageUtil.getLanguage() == "en"
            }
        }, start, mContentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.tvCancelAgree.movementMethod = LinkMovementMethod.getInstance()
        binding.tvCancelAgree.text = mContentText

        // If the caller marks the account as pending, a non-empty cancelTime extra is used
        // directly; otherwise the status is fetched from the server. Without the flag, the
        // layout's default state stays.
        if (intent?.getBooleanExtra("isCancel", false) == true) {
            //注销状态，取值
            if (intent?.getStringExtra("cancelTime").isNullOrEmpty()) {
                getCancelStatus()
            } else {
                isCancel = true
                // This branch is reached only when the extra is non-empty.
                alreadyCancel(intent?.getStringExtra("cancelTime")!!)
            }
        }
        // The launcher is registered here, and every verification launch in the click handler goes
        // through it.
        verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), verifyCallback)
    }

    override fun initListener() {
        mineViewModel.user.observe(this, object : Observer<UserBean?> {
            override fun onChanged(t: UserBean?) {
            }
        })
        // The request button is usable only while the agreement box is checked, and its background
        // follows that state.
        binding.cbAgreeCancelProtocol.onCheckedChange { _, isChecked ->
            binding.tvRequestCancel.isEnabled = isChecked
            binding.tvRequestCancel.background = if (isChecked) ContextCompat.getDrawable(this@CancelAccountActivity, R.drawable.btn_bg_blue) else ContextCompat.getDrawable(this@CancelAccountActivity, R.drawable.common_btn_bg_light_yellow)
        }
        binding.tvRequestCancel.setOnClickListener {
            if (isCancel) {
                // The trailing lambda runs recallCancel; the empty one does nothing.
                DialogUtil.showWhiteDoubleButtonDialog(this, getString(R.string.recall_cancel), getString(R.string.cancel_account_stop_tip), getString(R.string.cancel), getString(R.string.confirm), true, {}) {
                    recallCancel()
                }
            } else {
                // The checkbox is rechecked here, so a click with the box unchecked does nothing.
                if (binding.cbAgreeCancelProtocol.isChecked) {
                    verifyLauncher.launch(Intent(this, VerifyPhoneActivity::class.java))
                }
            }
        }
    }

    /**
     * Status 1 means a request is pending and shows its cancelTime. Any other status, or a failed
     * call, shows the request form. A successful call with null data changes nothing.
     */
    private fun getCancelStatus() {
        lifecycleScope.launch(AppDispatchers.main) {
            showLoading()
            val result = mineViewModel.getCancelProcess()
            hideLoading()
            if (result.success == true) {
                val data = result.retData as CancelStatusBean?
                data?.let {
                    if (it.status == 1) {
                        //提交注销
                        isCancel = true
                        alreadyCancel(it.cancelTime)
                    } else {
                        isCancel = false
                        noCancel()
                    }
                }
            } else {
                noCancel()
            }
        }
    }

    /**
     * Hides the agreement row and shows the planned cancellation date, formatted into the
     * plan_cancel_date string.
     */
    private fun alreadyCancel(cancelTime: String) {
        binding.ivCancelAccount.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_cancel_check))
        binding.tvTitle.text = getString(R.string.cancel_check_title)
        binding.tvCancelContent.text = getString(R.string.canceled_account_tip)
        binding.llProtocol.visibility = View.GONE

        binding.tvPlanCancelDate.visibility = View.VISIBLE
        binding.tvPlanCancelDate.text = String.format(getString(R.string.plan_cancel_date), cancelTime)

        binding.tvRequestCancel.text = getString(R.string.recall_cancel)
        binding.tvRequestCancel.background = ContextCompat.getDrawable(this, R.drawable.btn_bg_blue)
    }

    /**
     * Unchecks the agreement box and disables the button, so the user must agree again before a
     * new request.
     */
    private fun noCancel() {
        binding.ivCancelAccount.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_cancel_account))
        binding.tvTitle.text = getString(R.string.cancel_account_title)
        binding.tvCancelContent.text = getString(R.string.cancel_account_tip)
        binding.llProtocol.visibility = View.VISIBLE

        binding.tvPlanCancelDate.visibility = View.GONE

        binding.cbAgreeCancelProtocol.isChecked = false
        binding.tvRequestCancel.text = getString(R.string.request_cancel)
        binding.tvRequestCancel.isEnabled = false
        binding.tvRequestCancel.background = ContextCompat.getDrawable(this, R.drawable.common_btn_bg_light_yellow)
    }

    /**
     * On success, the form is restored and the flag cleared. On failure, the server message is
     * shown, or a network tip if the message is null.
     */
    private fun recallCancel() {
        lifecycleScope.launch(AppDispatchers.main) {
            showLoading()
            val result = mineViewModel.recallCancel()
            hideLoading()
            if (result.success == true) {
                noCancel()
                isCancel = false
            } else {
                ToastUtil.show(result.retMsg ?: getString(R.string.no_network_tip))
            }
        }
    }

    /**
     * On success, the status is fetched again so the pending view can show the server's
     * cancelTime. getCancelStatus only launches a coroutine and returns, so isCancel is set to
     * true before that status arrives.
     */
    private fun requestCancel() {
        lifecycleScope.launch(AppDispatchers.main) {
            showLoading()
            val result = mineViewModel.requestCancel()
            hideLoading()
            if (result.success == true) {
                getCancelStatus()
                isCancel = true
            } else {
                ToastUtil.show(result.retMsg ?: getString(R.string.no_network_tip))
            }
        }
    }

    /**
     * Creates one non-cancelable progress dialog on first use and reuses it for later calls.
     */
    private fun showLoading() {
        if (loadingDialog == null)
            loadingDialog = DialogUtil.showProgressDialog(this, false)
        loadingDialog!!.show()
    }


    /**
     * Does nothing if no dialog has been created yet.
     */
    private fun hideLoading() {
        loadingDialog?.dismiss()
    }
}
