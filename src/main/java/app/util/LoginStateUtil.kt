/*
 * Handles forced sign-out when the session is kicked or the token expires. It calls the logout
 * API, deletes stored users, clears the temporary token, then opens TokenExpiredActivity with
 * EXPIRED_TYPE 0. Constants.isNewUser acts as a one-shot gate: only a call made while it is true
 * does the work, and later calls return at once while it stays false. Both entry points run the
 * same steps.
 */
package app.util

import android.content.Intent
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.UserDatabase
import com.nn.accelerator.overseas.ui.other.activity.TokenExpiredActivity
import app.data.constant.Constants
import app.data.net.RetrofitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LoginStateUtil {

    /**
     * Only called inside withContext(Dispatchers.IO), which keeps the database delete off the main
     * thread.
     */
    private fun cleanUser() {
        UserDatabase.getInstance(BaseApplication.context).userDao().deleteAll()
        Constants.TEMP_TOKEN = ""
    }

    private fun showBeKicked() {
        if (!Constants.isNewUser) {
            return
        }
        // The flag is cleared before launching, so a second call arriving while the coroutine is
        // still running returns early.
        Constants.isNewUser = false
        CoroutineScope(Dispatchers.Main).launch {
            // Logout and the stored user's removal run before the screen opens; if either throws,
            // startActivity is never reached.
            RetrofitProvider.getApiService(BaseApplication.context).logout()
            withContext(Dispatchers.IO) { cleanUser() }
            BaseApplication.context.run {
                val intent = Intent(BaseApplication.context, TokenExpiredActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("EXPIRED_TYPE", 0)
                startActivity(intent)
            }
        }
    }

    fun doOnBeKicked() {
        showBeKicked()
    }

    fun doOnTokenExpired() {
        if (!Constants.isNewUser) {
            return
        }
        Constants.isNewUser = false
        CoroutineScope(Dispatchers.Main).launch {
            RetrofitProvider.getApiService(BaseApplication.context).logout()
            withContext(Dispatchers.IO) { cleanUser() }
            BaseApplication.context.run {
                val intent = Intent(BaseApplication.context, TokenExpiredActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("EXPIRED_TYPE", 0)
                startActivity(intent)
            }
        }
    }
}
