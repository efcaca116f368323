package app.util

/**
 * Facts about the phone's system build.
 */
object RomUtils {
    /** True on HarmonyOS, whose build class reports the brand "harmony". */
    fun isHarmonyOs(): Boolean = try {
        val buildEx = Class.forName("com.huawei.system.BuildEx")
        "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx)?.toString(), ignoreCase = true)
    } catch (e: Throwable) {
        false
    }
}
