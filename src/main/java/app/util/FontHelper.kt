package app.util

import android.graphics.Typeface
import com.nn.accelerator.overseas.base.BaseApplication

/**
 * The app's typefaces: the bold italic number font from assets/fonts, and the bold system font for labels.
 */
object FontHelper {
    private val numberFont: Typeface by lazy {
        Typeface.createFromAsset(BaseApplication.context.assets, "fonts/cera_pro_black_italic.otf")
    }

    fun numberTypeface(): Typeface = numberFont

    fun textTypeface(): Typeface = Typeface.DEFAULT_BOLD

    object TypefaceProvider {
        fun getTypeface(): Typeface = numberFont
    }
}
