/*
 * Shows one short message at a time. Each request cancels the previous toast and builds a new one
 * on the main-thread coroutine scope, so callers on any thread can use it.
 */
package app.widget

import android.text.TextUtils
import android.widget.Toast
import app.locale.LanguageUtil
import com.nn.accelerator.overseas.base.BaseApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ToastUtil {

    /**
     * Holds the last toast so the next request can cancel it, keeping messages from stacking.
     */
    private var mToast: ToastCompat? = null

    fun show(strRes: Int) {
        val string = BaseApplication.context.resources.getString(strRes)
        show(string)
    }

    fun show(str: String?) {
        // Null or empty text is dropped before any coroutine starts.
        if (TextUtils.isEmpty(str)) return
        MainScope().launch {
            try {
                LanguageUtil.setLanguage(BaseApplication.context)
                val toast = mToast
                toast?.cancel()
                // Texts longer than six characters get LENGTH_LONG. For example, "Saved" (5) stays
                // short.
                mToast = ToastCompat.makeText(
                    BaseApplication.context,
                    str,
                    if (str?.length ?: 0 > 6) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                )
                mToast?.show()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
