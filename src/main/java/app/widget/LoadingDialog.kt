package app.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.nn.accelerator.overseas.R

/**
 * A spinner with one line of text, shown while a payment is being processed. Touching outside
 * does not close it; the page dismisses it.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    private val textView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        textView = view.findViewById<TextView>(R.id.tv_loading_text)!!
        setContentView(view)
        setCanceledOnTouchOutside(false)
    }

    fun setLoadingText(text: String) {
        textView.text = text
    }
}
