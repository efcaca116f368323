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

        window?.attributes?.width = context.resources.displayMetrics.widthPixels
        // A transparent window background leaves only the inflated layout visible across the full
        // bottom width.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes?.gravity = Gravity.BOTTOM
        gameUpdateDialogBinding.setUpdateContent(gameThumbImg)

        gameUpdateDialogBinding.iconView.setOnClickListener {
            dismiss()
        }

        // The cancel button reports true and the title reports false. The icon only dismisses and
        // never calls the listener.
        gameUpdateDialogBinding.cancelButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener.invoke(true)
                dismiss()
            }
        })
        gameUpdateDialogBinding.titleView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener.invoke(false)
                dismiss()
            }
        })
    }
}
