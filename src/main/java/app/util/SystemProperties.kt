package app.util

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import com.nn.accelerator.overseas.base.BaseApplication

/**
 * Facts about the device: system build properties, the OS version and the battery level.
 */
object SystemProperties {

    /** A system build property (android.os.SystemProperties), or [default] when it can't be read. */
    fun get(key: String, default: String): String? = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, default) as String?
    } catch (e: Exception) {
        default
    }

    fun getOsVersion(): String = Build.VERSION.RELEASE

    /** Battery charge in percent. */
    fun getBatteryLevel(): Int =
        (BaseApplication.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
}
