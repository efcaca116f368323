/*
 * Shows one robot-check dialog at a time, which is kept in current. show dismisses any open
 * dialog, builds a new one at nine tenths of the screen width, and wires the checker view and
 * close icon to it. CheckListener forwards each result and closes the dialog on success. The
 * dismiss listener clears current and calls onDismissListener.
 */
package app.ui.robotcheck

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.util.LogUtils
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.widget.CustomImageView
import com.nn.accelerator.overseas.widget.robotcheck.RobotCheckerView

object RobotCheckDialog {

    var current: Dialog? = null

    fun show(context: Context, onCheckedListener: RobotCheckerView.OnCheckedListener, onDismissListener: () -> Unit) {
        current?.dismiss()
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_robot_check, null)

        inflate.findViewById<RobotCheckerView>(R.id.robot)
                .setOnCheckedListener(CheckListener(onCheckedListener))

        inflate.findViewById<CustomImageView>(R.id.iv_close).setOnClickListener {
            dismissDialog(it)
        }

        current = Dialog(context, R.style.Dialog)
        current?.setContentView(inflate)
        current?.setCanceledOnTouchOutside(false)
        // For a screen 1080 pixels wide this gives 1080 * 9 / 10 = 972; multiplying before
        // dividing keeps the integer result exact.
        current?.window?.attributes?.width = context.resources.displayMetrics.widthPixels * 9 / 10
        current?.window?.attributes?.gravity = Gravity.CENTER
        // The dismiss callback is delivered by a message after dismiss, so it may run after a
        // later show has replaced current; the identity check keeps that newer dialog referenced.
        current?.setOnDismissListener { dialog ->
            if (current === dialog) current = null
            onDismissListener.invoke()
        }
        // An exception from show is printed and swallowed, and current still holds the dialog that
        // was not shown.
        try {
            current?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dismissDialog(it: View) {
        current?.dismiss()
    }

    /**
     * The caller's listener is notified first, then a successful check closes whichever dialog is
     * current.
     */
    class CheckListener(private val onCheckedListener: RobotCheckerView.OnCheckedListener): RobotCheckerView.OnCheckedListener {
        override fun onChecked(success: Boolean) {
            LogUtils.log("RobotDialog onChecked success = $success")
            onCheckedListener.onChecked(success)
            if (success) {
                current?.dismiss()
            }
        }
    }
}
