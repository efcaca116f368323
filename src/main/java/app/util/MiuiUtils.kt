package app.util

/**
 * MIUI detection from its system properties.
 */
object MiuiUtils {

    @JvmStatic
    fun isMIUI(): Boolean = !SystemProperties.get("ro.miui.ui.version.name", "").isNullOrEmpty()

    @JvmStatic
    fun isMiui(): Boolean = isMIUI()

    /** MIUI optimization is on unless its property says "false". */
    @JvmStatic
    fun isMIUIOptimization(): Boolean =
        SystemProperties.get("persist.sys.miui_optimization", "true") != "false"
}
