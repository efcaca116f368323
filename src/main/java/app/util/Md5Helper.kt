package app.util

import java.io.File
import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex: of a string (32 characters, or the middle 16), and of a file.
 */
object Md5Helper {

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun md5Short32(text: String?): String =
        hex(MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray()))

    /** Characters 8 to 24 of the 32-character digest. */
    @JvmStatic
    fun md5Short16(text: String?): String = md5Short32(text).substring(8, 24)

    @JvmStatic
    fun getStr16(text: String?): String = md5Short16(text)

    /** The file's digest, or null when it can't be read. */
    @JvmStatic
    fun fileMd5(file: File): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buf = ByteArray(64 * 1024)
            while (true) {
                val len = input.read(buf)
                if (len == -1) break
                digest.update(buf, 0, len)
            }
        }
        hex(digest.digest())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
