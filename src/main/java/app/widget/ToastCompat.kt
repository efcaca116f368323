package app.widget

import android.content.Context
import android.widget.Toast

/**
 * A Toast whose show and cancel never throw: a window that is already gone (a token that is no
 * longer valid) only loses the message.
 */
class ToastCompat private constructor(private val toast: Toast) {

    companion object {
        fun makeText(context: Context, text: CharSequence?, duration: Int): ToastCompat {
            return ToastCompat(Toast.makeText(context, text, duration))
        }
    }

    fun show() {
        try {
            toast.show()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    fun cancel() {
        try {
            toast.cancel()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }
}
