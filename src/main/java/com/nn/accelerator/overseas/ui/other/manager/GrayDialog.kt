package com.nn.accelerator.overseas.ui.other.manager

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.databinding.GrayUpdateDialogBinding
import app.util.SafeClickListener
import com.nn.accelerator.overseas.R

/**
 * Offers a trial (gray) version of the app. "Experience now" hands over to the callback and turns
 * the buttons into a download progress bar; "next time" and close hand over and close. Back and
 * outside touches do nothing, so the host always hears one of the three answers.
 */
class GrayDialog(context: Context, private val callback: GrayCallback) :
    Dialog(context, R.style.CommonDialog) {

    interface GrayCallback {
        fun onFinish()
        fun onNextTime()
        fun onExperienceNow()
    }

    private val binding = GrayUpdateDialogBinding.inflate(LayoutInflater.from(context))

    private val contentText = TextView(context)

    init {
        setContentView(binding.root)
        window?.attributes?.width = context.resources.displayMetrics.widthPixels * 4 / 5
        window?.attributes?.gravity = Gravity.CENTER
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.contentScroll.addView(contentText)
        binding.progressBar.max = 100
        showProgress(false)

        binding.closeButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                dismiss()
                callback.onFinish()
            }
        })
        binding.nextTimeText.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                dismiss()
                callback.onNextTime()
            }
        })
        binding.experienceNowText.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                showProgress(true)
                setProgress(0)
                callback.onExperienceNow()
            }
        })
    }

    fun setContent(content: String) {
        contentText.text = content
    }

    /** progress runs from 0 to 100. */
    fun setProgress(progress: Int) {
        binding.progressBar.progress = progress
        binding.progressText.text = "$progress%"
    }

    private fun showProgress(downloading: Boolean) {
        val buttons = if (downloading) View.GONE else View.VISIBLE
        val progress = if (downloading) View.VISIBLE else View.GONE
        binding.experienceNowText.visibility = buttons
        binding.nextTimeText.visibility = buttons
        binding.lineText.visibility = buttons
        binding.closeButton.visibility = buttons
        binding.progressBar.visibility = progress
        binding.progressText.visibility = progress
    }
}
