/*
 * Shows a bottom-anchored, screen-wide sheet where the user picks one PayType and confirms it.
 * initView builds the layout and sends clicks on the bound views to onClick. onClick either moves
 * the selection through payTypeChange, which keeps the payType field and the single visible mark
 * in step, or hands the current payType to onPayListener. On confirm the dialog closes only when
 * the listener returns true, so a caller can keep it open if starting the payment fails.
 */
package app.pay.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.data.constant.PayType
import app.databinding.PaySelectDialogBinding as DialogPaySelectBinding
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication

class PayDialog(
    context: Context,
    private val onPayListener: ((PayType) -> Boolean)? = null
) : Dialog(context, R.style.HeadPortraitDialog), View.OnClickListener {

    private lateinit var binding: DialogPaySelectBinding
    /**
     * Starts as GOOGLE, so the GOOGLE mark shows on open and that type is what gets sent if the
     * user confirms without choosing.
     */
    private var payType: PayType = PayType.GOOGLE

    init {
        initView()
    }

    private fun initView() {
        binding = DialogPaySelectBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // On the google channel the third option and its divider are hidden, so neither can be
        // tapped.
        if (BaseApplication.channel == "google") {
            binding.dividerOption3.visibility = View.GONE
            binding.layoutOption3.visibility = View.GONE
        }

        // Width is set to the full display width in pixels, and gravity pins the sheet to the
        // bottom edge.
        window?.attributes?.width = context.resources.displayMetrics.widthPixels
        window?.attributes?.gravity = Gravity.BOTTOM
        // Needed so the mark for the default type is visible before any click.
        payTypeChange(payType)
        binding.layoutOption1.setOnClickListener(this)
        binding.layoutOption4.setOnClickListener(this)
        binding.layoutOption3.setOnClickListener(this)
        binding.layoutOption2.setOnClickListener(this)
        binding.tvOption3.setOnClickListener(this)
        binding.ivOption3.setOnClickListener(this)
    }

    /**
     * Hides all four marks first and then shows only the chosen one, so at most one is visible. A
     * type outside the four branches is still stored but leaves no mark shown.
     */
    private fun payTypeChange(payType: PayType) {
        binding.ivOption2.visibility = View.GONE
        binding.ivOption9.visibility = View.GONE
        binding.ivOption7.visibility = View.GONE
        binding.ivOption5.visibility = View.GONE
        this.payType = payType
        when (payType) {
            PayType.ALIPAY -> {
                binding.ivOption2.visibility = View.VISIBLE
            }

            PayType.WX -> {
                binding.ivOption9.visibility = View.VISIBLE
            }

            PayType.PAYPAL -> {
                binding.ivOption7.visibility = View.VISIBLE
            }

            PayType.GOOGLE -> {
                binding.ivOption5.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_ali -> {
                payTypeChange(PayType.ALIPAY)
            }

            R.id.ll_wechat -> {
                payTypeChange(PayType.WX)
            }

            R.id.ll_paypal -> {
                payTypeChange(PayType.PAYPAL)
            }
            R.id.ll_google -> {
                payTypeChange(PayType.GOOGLE)
            }

            R.id.tv_pay -> {
                // A false return keeps the dialog open with its current selection.
                if (onPayListener != null && onPayListener.invoke(payType)) {
                    dismiss()
                }
            }

            R.id.iv_close -> {
                dismiss()
            }
        }
    }

}
