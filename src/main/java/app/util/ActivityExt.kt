package app.util

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsControllerCompat
import com.nn.accelerator.overseas.R

/** Dark status-bar icons on a light page (true), light icons on a dark page (false). */
fun Activity.setLightStatusBar(light: Boolean) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
}

/** Gives the page's toolbar a back arrow that closes the page (true), or none (false). */
fun Activity.initToolbar(back: Boolean) {
    val toolbar = findViewById<Toolbar>(R.id.tool_bar) ?: return
    if (back) {
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    } else {
        toolbar.navigationIcon = null
    }
}
