/*
 * A dialog that asks the user to grant a permission again and reports the answer through reAuth,
 * with a link for sending feedback. Back presses and outside touches are disabled, so the two
 * buttons are the only way to close it. Both buttons call reAuth before dismiss, passing true for
 * the positive button and false for the negative one.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.nn.accelerator.overseas.R

import app.databinding.ProxyPermissionDlgBinding
import app.util.NoDoubleClickListener

class PermissionDialog(context: Context, private val reAuth: (Boolean) -> Unit,private val feedback: () -> Unit) :
    Dialog(context) {

    private lateinit var binding: ProxyPermissionDlgBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProxyPermissionDlgBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        window?.attributes?.width = context.resources.displayMetrics.widthPixels * 4 / 5
        window?.attributes?.gravity = Gravity.CENTER
        window?.setBackgroundDrawableResource(R.drawable.common_shape_white_bg_round)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The feedback link calls feedback but leaves the dialog open.
        binding.reportProblem.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 故障反馈
                feedback()
            }
        })

        binding.positiveBtn.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 重新授权
                reAuth(true)
                dismiss()
            }
        })

        // Unlike the other two buttons, this one uses a plain click listener rather than
        // NoDoubleClickListener.
        binding.negativeBtn.setOnClickListener {
            // 放弃授权
            reAuth(false)
            dismiss()
        }
    }
}
