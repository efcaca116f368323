/*
 * Builds the nickname dialog from view binding, sized to the screen. A text watcher keeps the
 * length counter in step with the edit text. The right button checks the trimmed text before the
 * dialog closes and the name goes out through onConfirm.
 */
package com.nn.accelerator.overseas.widget

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.databinding.EditNickDialogBinding
import app.util.SafeClickListener
import app.widget.ToastUtil
import com.nn.accelerator.overseas.R

/**
 * Edits the nickname. The counter shows the typed length against the limit; the right button
 * hands the trimmed name to onConfirm and closes, the left one only closes.
 */
class NickInputDialog(
    context: Context,
    private val onConfirm: (nick: String) -> Unit,
) : Dialog(context, R.style.CommonDialog) {

    private val binding = EditNickDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Three quarters of the screen width, e.g. 1080 px gives an 810 px dialog.
        window?.attributes?.width = context.resources.displayMetrics.widthPixels * 3 / 4
        window?.attributes?.gravity = Gravity.CENTER

        // Typed or pasted text is cut at MAX_LENGTH characters, so the counter never goes past
        // 20/20.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        // Shows 0/20 before the first change, since the watcher only runs on edits.
        showCount(0)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showCount(s?.length ?: 0)
            }
        })

        binding.leftView.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                dismiss()
            }
        })
        binding.rightView.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // The counter counts spaces, but trimming drops them here, so text made only of
                // spaces becomes empty and gets the toast.
                val nick = binding.editText.text.toString().trim()
                if (nick.isEmpty()) {
                    ToastUtil.show(context.getString(R.string.pls_write_content))
                    return
                }
                // The dialog closes first, then the name is handed to onConfirm.
                dismiss()
                onConfirm(nick)
            }
        })
    }

    /**
     * Renders the counter as typed/limit, e.g. 7/20.
     */
    private fun showCount(length: Int) {
        binding.textNumView.text = "$length/$MAX_LENGTH"
    }

    companion object {
        private const val MAX_LENGTH = 20
    }
}
