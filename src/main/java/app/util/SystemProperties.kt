package app.util

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import com.nn.accelerator.overseas.base.BaseApplication

/**
 * Reads Android system properties (android.os.SystemProperties, reached by reflection) and a few
 * device values sent with requests and logs.
 */
object SystemProperties {

    /** The property's value, or [def] when it is unset or can't be read. */
    @JvmStatic
    fun get(key: String, def: String?): String? = try {
        val value = Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, def ?: "") as String?
        if (value.isNullOrEmpty()) def else value
    } catch (e: Exception) {
        def
    }

    /** Battery charge in percent (0-100), or -1 when unknown. */
    @JvmStatic
    fun getBatteryLevel(): Int {
        val manager = BaseApplication.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        return manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
    }

    @JvmStatic
    fun getDeviceId(context: Context): String = DeviceUtils.getDeviceId(context)

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""
}
