package lib.webpage

import android.content.Context
import com.nn.accelerator.overseas.ui.other.activity.WebActivity
import lib.webpage.config.RequestOptions2

/**
 * Opens the web page that [RequestOptions2] names in the app's web screen.
 */
object PageOpener {
    fun open(context: Context, options: RequestOptions2) {
        WebActivity.start(context, null, options.mPageUrl, null)
    }
}
