/*
 * Controls an error overlay that is found in the activity by id and starts hidden. onError shows
 * it on a white background. Tapping its retry button reloads the WebView and hides the overlay,
 * but only while the network is connected.
 */
package app.locale

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.Button
import app.util.DeviceUtils
import com.nn.accelerator.overseas.R

/** 错误提示重新加载控制栏 */
class WebErrorRefresher(
    private var activity: Activity,
    private val webView: WebView
) : View.OnClickListener {
    private val layoutEmpty: View = activity.findViewById(R.id.layout_empty)
    private val refreshButton: Button = layoutEmpty.findViewById(R.id.error_action)

    init {
        hide()
        refreshButton.setOnClickListener(this)
        // Taps on the overlay itself reach onClick but match no branch, so they are simply
        // consumed.
        layoutEmpty.setOnClickListener(this)
    }

    fun hide() {
        layoutEmpty.setBackgroundColor(0)
        layoutEmpty.visibility = View.GONE
    }

    /** 错误控制视图是否在显示当中 */
    val isShowing: Boolean
        get() = layoutEmpty.isShown

    fun onError() {
        layoutEmpty.setBackgroundColor(Color.WHITE)


        layoutEmpty.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        if (v.id == R.id.error_action) {
            // Without a connection the tap is ignored and the overlay stays visible.
            if(DeviceUtils.isNetworkConnected(activity)){
                webView.clearView()
                webView.reload()
                hide()
            }
        }
    }


}
