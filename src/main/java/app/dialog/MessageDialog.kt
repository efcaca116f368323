/*
 * A centered dialog that shows one message and cannot be cancelled. It is 80% of the screen width
 * on a rounded white background.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import com.nn.accelerator.overseas.R

import app.databinding.InstallDialogBinding

class MessageDialog(context: Context) : Dialog(context) {

    private var binding: InstallDialogBinding? = null

    fun setContentText(text: String) {
        // This takes effect only after onCreate; before the binding exists, the safe calls make it
        // a no-op and the text is not kept.
        binding?.messageText?.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InstallDialogBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding!!.root)
        // A 1080-pixel-wide screen gives 1080 * 4 / 5 = 864 pixels, and integer division drops any
        // fraction.
        window?.attributes?.width =context.resources.displayMetrics.widthPixels * 4 / 5
        window?.attributes?.gravity = Gravity.CENTER
        window?.setBackgroundDrawableResource(R.drawable.bg_white_radius_12)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
