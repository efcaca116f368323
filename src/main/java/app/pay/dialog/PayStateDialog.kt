/*
 * Shows a centered payment status box that the caller moves between loading, success and failure
 * views with switchType. initView sets up an endless rotation on failIcon and starts it at once.
 * switchType restarts the rotation for LOADING and clears it for the other states, and
 * onDetachedFromWindow clears it when the dialog leaves its window. Because switchType returns the
 * dialog itself, calls can be chained, for example switchType(UiType.LOADING).show().
 */
package app.pay.dialog

import android.app.Dialog
import android.content.Context
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.databinding.DialogPayStateBinding
import app.util.SafeClickListener
import com.nn.accelerator.overseas.R

class PayStateDialog(context: Context) : Dialog(
    context,
    R.style.CommonDialog
) {

    private lateinit var binding: DialogPayStateBinding
    private lateinit var circleRotateAnim: RotateAnimation

    init {
        initView()
    }


    private fun initView() {
        binding = DialogPayStateBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // On a 1080 px wide screen this gives 1080 * 3 / 4 = 810 px; integer division drops any
        // fraction.
        window?.attributes?.width = context.resources.displayMetrics.widthPixels * 3 / 4
        window?.attributes?.gravity = Gravity.CENTER
        // waitIcon and titleText both close the dialog through onSafeClick; switchType decides
        // when either of them is visible.
        binding.waitIcon.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                dismiss()
            }

        })
        binding.titleText.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                dismiss()
            }

        })

        // A pivot at 0.5 of the view's own width and height turns it about its center, one full
        // turn per second, restarting without end.
        circleRotateAnim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        circleRotateAnim.duration = DateUtils.SECOND_IN_MILLIS
        circleRotateAnim.repeatMode = Animation.RESTART
        circleRotateAnim.repeatCount = Animation.INFINITE
        circleRotateAnim.interpolator = LinearInterpolator() // 不停顿
        binding.failIcon.startAnimation(circleRotateAnim)
    }

    enum class UiType {
        SUCCESS,
        FAIL,
        LOADING
    }


    /**
     * Each branch sets cancelability, icons, texts and the visibility of waitIcon, failIcon,
     * payTypeLayout and titleText. LOADING turns cancel off and hides waitIcon and titleText, the
     * two views whose clicks dismiss the dialog, so the user cannot close it while the check runs.
     */
    fun switchType(type: UiType): PayStateDialog {
        when (type) {
            UiType.LOADING -> {
                setCancelable(false)
                binding.waitIcon.visibility = View.GONE
                binding.successIcon.setImageResource(R.mipmap.ic_pay_success)
                binding.confirmText.text = context.getString(R.string.pay_finish)
                binding.messageText.text = context.getString(R.string.pay_checking)
                binding.failIcon.visibility = View.VISIBLE
                binding.failIcon.startAnimation(circleRotateAnim)
                binding.payTypeLayout.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
            }

            UiType.SUCCESS -> {
                setCancelable(true)
                binding.waitIcon.visibility = View.VISIBLE
                // SUCCESS leaves messageText and the visibility of failIcon as earlier calls set
                // them; it only stops the rotation.
                binding.successIcon.setImageResource(R.mipmap.ic_pay_success)
                binding.confirmText.text = context.getString(R.string.pay_success)
                binding.failIcon.clearAnimation()
                binding.payTypeLayout.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
            }

            UiType.FAIL -> {
                setCancelable(true)
                binding.waitIcon.visibility = View.VISIBLE
                // FAIL hides failIcon as well as stopping its rotation, unlike SUCCESS.
                binding.successIcon.setImageResource(R.mipmap.ic_pay_fail)
                binding.confirmText.text = context.getString(R.string.pay_fail)
                binding.messageText.text = context.getString(R.string.try_again)
                binding.failIcon.visibility = View.GONE
                binding.failIcon.clearAnimation()
                binding.payTypeLayout.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
            }
        }
        return this
    }

    /**
     * Stops the endless rotation once the dialog is detached from its window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.failIcon.clearAnimation()
    }
}
