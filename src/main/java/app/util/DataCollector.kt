/*
 * Holds one shared collector, reached through a lazily built instance, that stores an enabled flag
 * and a user id set by callers. The application context lives weakly in the companion, so every
 * instance shares it without keeping it alive. Two private helpers prepare data: one joins
 * identifying fields into a dash-separated string and hashes it into a key, the other turns an
 * object's public getters into a string map.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.Locale

class DataCollector {


    companion object {

        /**
         * Built once on first access; SYNCHRONIZED makes concurrent first callers receive the same
         * object.
         */
        val instance: DataCollector
                by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                    DataCollector()
                }

        private var appContextRef: WeakReference<Context>? = null

        fun inject(context: Context) {
            // Keeps the application context instead of the passed one, so an activity handed in
            // here is not retained.
            appContextRef = WeakReference<Context>(context.applicationContext)
        }
    }


    object ResultCodes {
        const val success: String = "success"
        const val failure: String = "failure"
        const val cancel: String = "cancel"
        const val unknown: String = "unknown"
    }

    private var userId: String? = null
    private var enabled: Boolean = false


    fun setEnable(enable: Boolean) {
        enabled = enable
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    /***
     * gameBaseId-gameVersion-signature-result-message, hashed with Md5Helper.getStr16
     */
    private fun getInfoKey(
        gameBaseId: String,
        gameVersion: Long?,
        signature: String?,
        result: String,
        message: String
    ): String {
        var validSignature: String? = signature
        var gameVersion: Long? = gameVersion
        if (TextUtils.isEmpty(validSignature)) {
            validSignature = null
        }
        // With neither version nor signature, the current time goes into the key, so repeated
        // identical calls hash differently.
        if (gameVersion == null && validSignature == null) {
            gameVersion = System.currentTimeMillis()
        }
        // Joins the raw signature, e.g. id g1, version 5, empty signature gives g1-5--success-ok.
        val s = gameBaseId + "-" + gameVersion + "-" + signature + "-" + result + "-" + message
        LogUtils.logWithTag("SensorsDataAPI", "getInfoKey by $s")
        return Md5Helper.getStr16(s)
    }

    private fun beanToMap(obj: Any): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        var method: Method
        for (m in obj.javaClass.methods) {
            method = m
            try {
                if (!method.name.startsWith("get")
                    || method.name == "getClass"
                ) {
                    continue
                }
                var field = method.name
                field = field.substring(field.indexOf("get") + 3)
                // Example: getUserName becomes userName; a method named just get leaves an empty
                // name, whose [0] throws and is skipped.
                field = field.lowercase(Locale.ROOT)[0].toString() + field.substring(1)
                val value = method.invoke(obj)
                // A null getter result is stored as an empty string.
                map[field] = value?.toString() ?: ""
            } catch (e: Exception) {
            }
        }
        return map
    }
}
