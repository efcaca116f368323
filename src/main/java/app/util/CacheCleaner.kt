package app.util

import android.content.Context
import android.text.format.Formatter
import java.io.File

/**
 * The app's own caches (the internal cache directory and the external one): their size for the
 * settings page, and clearing them.
 */
object CacheCleaner {

    fun getCacheSize(context: Context): String {
        val size = cacheDirs(context).sumOf { sizeOf(it) }
        return Formatter.formatFileSize(context, size)
    }

    fun clearInternal(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
