/*
 * Shared Kotlin extensions for views, Gson, request maps, preferences, JSON and connections.
 * toSpeedString passes through toTrafficString, which keeps dividing a byte count by 1024 and
 * shortens each figure with toShortString.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nn.accelerator.overseas.base.BaseApplication
import org.json.JSONObject
import java.net.URLConnection

const val SHAREDPREFERENCES_NAME = "nn"
const val threshold = 1000
const val divisor = 1024f

fun EditText.clear(): EditText {
    this.setText("")
    return this
}

fun TextView.clear(): TextView {
    this.setText("")
    return this
}

inline fun <reified T> Gson.fromJson(json: String): T =
    this.fromJson(json, object : TypeToken<T>() {}.type)

val MutableMap<String, @JvmSuppressWildcards Any>.addCommonParams: MutableMap<String, @JvmSuppressWildcards Any>
    get() {
        this["appName"] = "nnlink_accelerator"
        this["deviceId"] = DeviceUtils.getDeviceId(BaseApplication.context)
        this["platform"] = 2
        this["osVersion"] = Build.VERSION.RELEASE //系统版本
        this["latitude"] = 0.0
        this["longitude"] = 0.0
        this["timeStamp"] = System.currentTimeMillis()//时间戳
        this["version"] = "15"
        this["appId"] = "YOUR_APP_ID"
        return this
    }

/**
 * All three receivers open the same private "nn" file, so a value written through one can be read
 * through the others.
 */
val Application.defaultDPreference: SharedPreferences
    get() = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)

val Activity.defaultDPreference: SharedPreferences
    get() = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)

val Context.defaultDPreference: SharedPreferences
    get() = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)


fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

val String?.nonNull: String
    get() {
        return this ?: ""
    }

/**
 * JSONObject.putOpt skips the entry when the key or value is null and returns this object.
 */
fun JSONObject.putOpt(pair: Pair<String, Any?>): JSONObject = putOpt(pair.first, pair.second)!!

fun JSONObject.putOpt(pairs: Map<String, Any?>) {
    pairs.forEach {
        this.putOpt(it.key to it.value)
    }
}

val URLConnection.responseLength: Long
    get() {
        // contentLengthLong exists only from API 24, so older devices use the Int value.
        return if (Build.VERSION.SDK_INT >= 24) {
            this.contentLengthLong
        } else {
            this.contentLength.toLong()
        }
    }

fun Long.toSpeedString(): String {
    return "${this.toTrafficString()}/s"
}

fun Long.toTrafficString(): String {
    // The divisor is 1024 but the cut-off is 1000, so 1000 B gives 0.9765625, shown as "0.97 KB",
    // while 1536 gives "1.5 KB". From 1000 PB upward the result is "∞".
    if (this < threshold) return "$this B"
    val fkb = this / divisor
    if (fkb < threshold) {
        return "${fkb.toShortString()} KB"
    }
    val fmb = fkb / divisor
    if (fmb < threshold) {
        return "${fmb.toShortString()} MB"
    }
    val fgb = fmb / divisor
    if (fgb < threshold) {
        return "${fgb.toShortString()} GB"
    }
    val ftb = fgb / divisor
    if (ftb < threshold) {
        return "${ftb.toShortString()} TB"
    }
    val fpb = ftb / divisor
    if (fpb < threshold) {
        return "${fpb.toShortString()} PB"
    }
    return "∞"
}

private fun Float.toShortString(): String {
    val str = this.toString()
    // Truncates to four characters without rounding and drops a trailing dot: "123.45" becomes
    // "123." and then "123".
    return if (str.length > 4) str.substring(0, 4).removeSuffix(".") else str
}

fun String.isNumber(): Boolean {
    // Only whole numbers in Int range pass, so "1.5" and "3000000000" both return false.
    return try {
        this.toInt()
        true
    } catch (e: NumberFormatException) {
        false
    }
}
