/*
 * Shows a full-width dialog at the bottom of the screen with a transparent window background,
 * bound to the given thumbnail image string. The user's choice is reported through a boolean
 * callback. Both action buttons call the listener before dismissing.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.util.NoDoubleClickListener
import app.databinding.GameUpdateDialogBinding

class GameUpdateDialog(
    context: Context,
    gameThumbImg: String?,
    private val listener: (Boolean) -> Unit,
) : Dialog(context) {

    init {

        val gameUpdateDialogBinding = GameUpdateDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(gameUpdateDialogBinding.root)

        // Spans the full screen width and is anchored to the bottom edge.
        window?.attributes?.width = context.resources.displayMetrics.widthPixels
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes?.gravity = Gravity.BOTTOM
        // The thumbnail string is handed to the binding as given, including null.
        gameUpdateDialogBinding.setUpdateContent(gameThumbImg)

        gameUpdateDialogBinding.accDlgCancel.setOnClickListener {
            dismiss()
        }

        // The update button reports true and the accelerate button false. The close icon only
        // dismisses and never calls the listener.
        gameUpdateDialogBinding.accDlgGameUpdate.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The listener runs while the dialog is still showing, and dismiss follows
                // afterwards.
                listener.invoke(true)
                dismiss()
            }
        })
        gameUpdateDialogBinding.accDlgGameAccelerate.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener.invoke(false)
                dismiss()
            }
        })
    }
}
