package com.nn.accelerator.overseas.ui.other.install.zip

import java.io.File
import java.util.zip.ZipFile

object ZipExtractor {

    /**
     * Writes the entries of [zip] under [destDir]. [mapName] turns an entry's name into its path
     * under [destDir], or null to skip the entry.
     */
    @JvmStatic
    fun unzip(zip: File, destDir: File, mapName: (String) -> String?) {
        ZipFile(zip).use { zipFile ->
            for (entry in zipFile.entries()) {
                if (entry.isDirectory) continue
                val path = mapName(entry.name) ?: continue
                val target = File(destDir, path)
                target.parentFile?.mkdirs()
                zipFile.getInputStream(entry).use { input ->
                    target.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }
}
