package app.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.ui.MainActivity
import java.lang.ref.WeakReference

/**
 * Keeps the live main screen (registered as the application's activity callbacks) and starts it anew.
 */
object AcceleratorController : Application.ActivityLifecycleCallbacks {

    private var mainActivity: WeakReference<MainActivity>? = null

    fun getMainActivity(): MainActivity? = mainActivity?.get()

    /**
     * Opens the main screen in a new task, closing the old one (after the environment was switched).
     */
    fun start() {
        val context = BaseApplication.context
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) mainActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (mainActivity?.get() === activity) mainActivity = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
