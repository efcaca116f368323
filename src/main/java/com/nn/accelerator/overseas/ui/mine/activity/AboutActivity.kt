/*
 * Shows the about screen: a statement line with inline links to the privacy policy and the user
 * service terms, plus a debounced update-check item and a privacy policy item. The binding comes
 * from dataBinding, which inflates activity_about as the content view. initData sets the status
 * bar and builds the statement, and initListener wires the two items. Each link and the privacy
 * item open WebActivity with a localized title and a URL from AgreementUrls.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import app.data.constant.AgreementUrls
import com.nn.accelerator.overseas.data.network.handler.DefaultCoroutineExceptionHandler
import app.databinding.AboutActivityBinding as ActivityAboutBinding
import com.nn.accelerator.overseas.ui.other.activity.WebActivity
import app.locale.UpdateChecker
import app.util.setLightStatusBar
import com.nn.accelerator.overseas.util.DebounceClickListener
import kotlinx.coroutines.launch

class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun isUseToolbar(): Boolean = true

    override fun initViewModel() {
    }

    override fun initData() {
        setLightStatusBar(true)
        setupProtocolText()
    }

    private fun setupProtocolText() {
        // Resolved once and captured by both spans, so the two links always draw in the same
        // color.
        val textColor = ContextCompat.getColor(this, R.color.common_20C5CE)

        val userProtocol = SpannableString(getString(R.string.user_protocol)).apply {
            // The span runs from 0 to length, so the whole label is tappable.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        this@AboutActivity,
                        getString(R.string.user_service_clause),
                        AgreementUrls.userServiceUrl(),
                        null
                    )
                }

                // The base call applies the default link color and underline, and both are then
                // overridden, giving colored links without underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = textColor
                    ds.isUnderlineText = false
                }
            }, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val privacyPolicy = SpannableString(getString(R.string.privacy_protocol)).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        this@AboutActivity,
                        getString(R.string.privacy_policy),
                        AgreementUrls.privacyPolicyUrl(),
                        null
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = textColor
                    ds.isUnderlineText = false
                }
            }, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps on them
        // would not reach onClick.
        binding.tvStatement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvStatement.text = getString(R.string.about)
        // The text reads: about text, privacy link, and-word, user terms link. Appending the
        // SpannableStrings keeps their spans.
        binding.tvStatement.append(privacyPolicy)
        binding.tvStatement.append(getString(R.string.and_word))
        binding.tvStatement.append(userProtocol)
    }

    override fun initListener() {
        binding.itemCheckUpdate.setOnClickListener(object : DebounceClickListener() {
            override fun onDebounceClick(view: View?) {
                // Runs in lifecycleScope, so the check is cancelled with the activity. Uncaught
                // failures go to DefaultCoroutineExceptionHandler.
                lifecycleScope.launch(DefaultCoroutineExceptionHandler) {
                    UpdateChecker.instance.checkVersion(this@AboutActivity, true)
                }
            }
        })
        binding.itemPrivacyPolicy.setOnClickListener(object : DebounceClickListener() {
            override fun onDebounceClick(view: View?) {
                // Opens the same privacy URL as the inline link, but builds the Intent by hand
                // with the title and URL as extras.
                val intent = Intent(this@AboutActivity, WebActivity::class.java)
                intent.putExtra("toolbar_title", getString(R.string.privacy_policy))
                intent.putExtra("web_url", AgreementUrls.privacyPolicyUrl())
                startActivity(intent)
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun dataBinding(): ActivityAboutBinding {
        // Inflates the layout, sets it as the content view and returns its binding.
        return DataBindingUtil.setContentView(this, R.layout.activity_about)
    }
}
