/*
 * Shows a centered dialog with a text field, checks the entered text and hands it to an optional
 * callback. The constructor builds everything through initView. initView wires the close and
 * submit buttons and schedules the keyboard on a main-thread coroutine scope. Submitting trims the
 * text and rejects empty or over-long input with a toast. Otherwise it dismisses the dialog, then
 * calls the callback.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util.SafeClickListener
import app.widget.ToastUtil
import com.nn.accelerator.overseas.R
import app.databinding.BaseDialogBinding as DialogGameReportBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GameReportDialog(
    context: Context,
    private val submitListener: ((content: String) -> Unit)? = null,
) : Dialog(context, R.style.CommonDialog) {

    /**
     * Runs the delayed keyboard job. It is cancelled in onDetachedFromWindow, so the job cannot
     * outlive the dialog's window.
     */
    private val mainScope = MainScope()

    private lateinit var binding: DialogGameReportBinding

    init {
        initView()
    }

    private fun clickRight() {
        val content = binding.contentInput.text.toString().trim()

        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(context.getString(R.string.pls_write_content))
            return
        }

        // Length is counted after trimming, so surrounding spaces do not count: 20 characters pass
        // and 21 are rejected.
        if (content.length > 20) {
            ToastUtil.show(context.getString(R.string.game_name_too_long))
            return
        }

        // The dialog closes before the callback runs. The callback only ever receives non-empty
        // text of at most 20 characters.
        dismiss()
        submitListener?.invoke(content)
    }

    private fun initView() {
        binding = DialogGameReportBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Three quarters of the screen width in pixels, for example 810 on a 1080 pixel wide
        // display.
        window?.attributes?.width = context.resources.displayMetrics.widthPixels * 3 / 4
        window?.attributes?.gravity = Gravity.CENTER

        binding.closeButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                dismiss()
            }
        })

        binding.submitButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                clickRight()
            }
        })

        // Open the keyboard shortly after the dialog is shown, unless it has already been closed
        mainScope.launch {
            delay(300)
            if (isActive) {
                showKeyboard()
            }
        }
    }

    private fun showKeyboard() {
        binding.contentInput.isFocusable = true
        binding.contentInput.isFocusableInTouchMode = true
        binding.contentInput.requestFocus()

        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(binding.contentInput, 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // If the dialog is closed within the 300 ms delay, this cancels the pending job, so the
        // keyboard is not requested after the window is gone.
        mainScope.cancel()
    }
}
