/*
 * Guards the process against debugging. debugCheck exits at once if the app is flagged debuggable,
 * then starts a thread that exits every time a five-second check finds a debugger or a tracer, and
 * runs one immediate tracer check of its own. isUnderTraced reads the TracerPid line of this
 * process's /proc status file.
 */
package app.util

import android.content.pm.ApplicationInfo
import android.os.Debug
import android.os.Process
import com.nn.accelerator.overseas.base.BaseApplication
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale
import kotlin.system.exitProcess

object DebugChecker {

    /**
     * 开始守护，检测可调试和可追踪
     */
    fun debugCheck() {
        if (isDebuggable()) {
            exitProcess(0)
        }
        // The tracer check right after the thread starts covers the first five seconds, before the
        // watchdog's first pass.
        Thread({
            runWatchdog()
        }, "SafeGuardThread").start()
        if (isUnderTraced()) {
            exitProcess(0)
        }
    }

    private fun runWatchdog() {
        while (true) {
            // Any exception, including an interrupted sleep, is printed and the loop goes on, so
            // the watchdog never ends by itself.
            try {
                Thread.sleep(5000)
                if (Debug.isDebuggerConnected()) {
                    exitProcess(0)
                }
                if (isUnderTraced()) {
                    exitProcess(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun isDebuggable(): Boolean {
        return (BaseApplication.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    private fun isUnderTraced(): Boolean {
        var fis: BufferedReader? = null
        try {
            val file = File(String.format(Locale.US, "/proc/%d/status", Process.myPid()))
            fis = BufferedReader(FileReader(file))
            var line: String
            while (fis.readLine().also { line = it } != null) {
                if (line.contains("TracerPid")) {
                    // A line such as "TracerPid:\t1234" splits into two parts, and the trimmed
                    // "1234" is nonzero, so the process counts as traced; 0 means no tracer.
                    val ret = line.split(":".toRegex()).toTypedArray()
                    if (ret.size == 2) {
                        if (ret[1].trim { it <= ' ' }.toInt() != 0) {
                            return true
                        }
                    }
                }
            }
            return false
        } catch (e: Exception) {
            // Any read or parse exception is printed, and the method then returns false.
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }
}
