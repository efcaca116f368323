/*
 * Shows a centred dialog where the user enters a code and redeems it. Construction inflates the
 * binding, sizes the window, and wires one click listener to the close, exchange and confirm
 * views. It also adds a text watcher that restyles the exchange button. Submitting shows a loading
 * overlay and calls the view model's changeCDK on the IO dispatcher. The result either produces a
 * toast, or fills in the redeemed time and swaps the input group for the success group. Dismissal
 * hides the keyboard first.
 */
package com.nn.accelerator.overseas.ui.other.dialog

import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.mine.repository.MineViewModel
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import app.data.net.RetrofitProvider
import app.util.DeviceUtils
import app.util.SafeClickListener
import app.widget.ToastUtil
import com.nn.accelerator.overseas.R
import app.databinding.DialogCdkExchangeBinding
import com.nn.accelerator.overseas.ui.other.bean.ChangeCDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CDKDialog(context: Context) : Dialog(context, R.style.CommonDialog) {
    /**
     * Set in initView during construction; the !! accesses elsewhere rely on that.
     */
    private var binding: DialogCdkExchangeBinding? = null
    private val mContext: Context = context

    init {
        initView()
    }

    private fun initView() {
        binding = DialogCdkExchangeBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding!!.root)
        val attributes = window?.attributes
        val screenW = context.resources.displayMetrics.widthPixels
        // The width is three quarters of the screen width, truncated; for example, a 1080 px
        // screen gives 810 px.
        attributes?.width = (0.75 * screenW).toInt()
        attributes?.gravity = Gravity.CENTER
        val mClickListener: View.OnClickListener = object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                when (view?.id) {
                    R.id.iv_close, R.id.iv_close_2 -> dismiss()
                    R.id.tv_exchange -> {
                        // The trimmed text goes to submit, which ignores null or empty input, so a
                        // field of only spaces sends nothing.
                        val s = binding?.etCdkey?.text?.toString()?.trim()
                        submit(s)
                    }
                    R.id.tv_sure -> dismiss()
                }
            }
        }
        binding!!.ivClose.setOnClickListener(mClickListener)
        binding!!.ivClose2.setOnClickListener(mClickListener)
        binding!!.tvExchange.setOnClickListener(mClickListener)
        binding!!.tvSure.setOnClickListener(mClickListener)

        binding?.etCdkey?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Uses the highlighted background only when the trimmed text is non-empty, which
                // matches the check submit applies.
                if (s.toString().trim().isNotEmpty()){
                    binding!!.tvExchange.setBackground(ContextCompat.getDrawable(context, R.drawable.login_button_bg))
                } else{
                    binding!!.tvExchange.setBackground(ContextCompat.getDrawable(context,R.drawable.common_shape_login_normal))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        showInput()
    }

    //兑换成功
    private fun showExchangeSuc() {
        binding?.groupExchange?.visibility = View.GONE
        binding?.groupExchangeSuc?.visibility = View.VISIBLE
    }

    private fun showInput() {
        // Only switches groups while the dialog is showing; otherwise the current visibility is
        // left as it is.
        if (!isShowing) return
        binding?.groupExchange?.visibility = View.VISIBLE
        binding?.groupExchangeSuc?.visibility = View.GONE
    }

    private fun submit(cdKey: String?) {
        if (cdKey.isNullOrEmpty()) return
        // MainScope runs on the main dispatcher, so the view updates here happen on the UI thread
        // and only the changeCDK call moves to IO.
        MainScope().launch {
            binding?.layoutLoading?.root?.visibility = View.VISIBLE
            val mViewModel =
                ViewModelFactories.provideFactory(context)
                    .create(MineViewModel::class.java)
            val mData = withContext(Dispatchers.IO) { mViewModel.changeCDK(cdKey) }
            // The overlay is hidden before branching, so it disappears on both the failure path
            // and the success path.
            binding?.layoutLoading?.root?.visibility = View.GONE
            if (mData.status != ResponseStatus.SUCCESS) {
                ToastUtil.show(mData.retMsg)
            } else {
                val cdkData: ChangeCDK? = mData.retData
                // A missing status becomes an empty string, which falls through to the error
                // toast; only "1" counts as redeemed.
                val status: String = cdkData?.status?:""
                if (status == "1") {
                    binding?.tvCdkContent?.let {
                        val txt = String.format(
                            mContext.getString(R.string.cdk_redeem_time),
                            (cdkData?.cdkGiftTime?:"0").toDouble().toInt()
                        )
                        it.text = txt
                    }
                    showExchangeSuc()
                } else {
                    ToastUtil.show(cdkData?.errorMsg)
                }
            }
        }
    }

    override fun dismiss() {
        // Hides the keyboard for the code field before the dialog itself is dismissed.
        DeviceUtils.hideKeyboardFromView(mContext, binding!!.etCdkey)
        super.dismiss()
    }

    fun showInputMethod() {
        // Only opens the keyboard for the code field; it does not show the dialog.
        binding?.etCdkey?.let { DeviceUtils.showKeyboard(it) }
    }
}
