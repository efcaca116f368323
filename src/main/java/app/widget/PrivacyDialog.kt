/*
 * Shows a centered consent dialog whose text has two linked phrases that open the user service and
 * privacy policy pages in WebActivity. Everything is built during construction. The caller's
 * listener receives false from the left button and true from the right, and the dialog dismisses
 * itself after either. Back presses and outside touches are disabled, so the dialog is closed only
 * through its two buttons.
 */
package app.widget

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.data.constant.AgreementUrls
import app.databinding.DialogPrivacyBinding
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.other.activity.WebActivity

class PrivacyDialog(context: Context, private val listener: (status: Boolean) -> Unit):Dialog(context) {

    init {
        initView()
    }

    private fun initView() {
        val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        val dm = context.resources.displayMetrics
        // The width is always four fifths of the screen width.
        window?.attributes?.width = (4.0f / 5 * dm.widthPixels).toInt()
        // When the width is more than 0.8 times the height, the height is 4/5 of the screen
        // height, otherwise 3/5; for example, 2400x1080 gives 864, while 1080x2400 fails the test
        // and gives 1440.
        window?.attributes?.height =
            if (dm.widthPixels > .8 * dm.heightPixels) 4 * dm.heightPixels / 5 else 3 * dm.heightPixels / 5
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setSpan(binding)
        binding.tvLeft.setOnClickListener {
            listener.invoke(false)
            dismiss()
        }
        binding.tvRight.setOnClickListener {
            listener.invoke(true)
            dismiss()
        }
    }

    private fun setSpan(binding: DialogPrivacyBinding) {
        val color: Int = ContextCompat.getColor(context, R.color.common_20C5CE)
        val userProvision = SpannableString(context.getString(R.string.user_protocol))
        // The span covers the whole phrase, so any tap on it opens the page.
        userProvision.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = AgreementUrls.userServiceUrl()
                WebActivity.Companion.start(
                    context,
                    context.getString(R.string.user_service_clause),
                    url,
                    null
                )
            }

            // Keeps the base link styling but recolors the text and removes the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = false
            }
        }, 0, userProvision.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privateProvision = SpannableString(context.getString(R.string.privacy_protocol))
        privateProvision.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = AgreementUrls.privacyPolicyUrl()
                WebActivity.Companion.start(context, context.getString(R.string.privacy_policy), url, null)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = false
            }
        }, 0, privateProvision.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed so that taps on the ClickableSpans reach their onClick.
        binding.completePrivate.movementMethod = LinkMovementMethod.getInstance()
        // The sentence is built from a plain lead-in and the joining word, with the two clickable
        // phrases appended in order after them.
        binding.completePrivate.text = context.getString(R.string.complete_private)
        binding.completePrivate.append(userProvision)
        binding.completePrivate.append(context.getString(R.string.and_word))
        binding.completePrivate.append(privateProvision)
    }
}
