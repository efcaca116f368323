package app.util

import android.graphics.Typeface
import com.nn.accelerator.overseas.base.BaseApplication

/**
 * The app's faces: digits (percentages, durations, prices) in the number font of assets/fonts, labels in the
 * system face. Without the font file the bold system face stands in.
 */
object FontHelper {

    private val number: Typeface by lazy {
        try {
            Typeface.createFromAsset(BaseApplication.context.assets, "fonts/cera_pro_black_italic.otf")
        } catch (e: Exception) {
            Typeface.DEFAULT_BOLD
        }
    }

    fun numberTypeface(): Typeface = number

    fun textTypeface(): Typeface = Typeface.DEFAULT

    object TypefaceProvider {
        fun getTypeface(): Typeface = numberTypeface()
    }
}
