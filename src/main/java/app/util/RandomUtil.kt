/*
 * Builds a string of count characters, each picked with Math.random from 62 ASCII letters and
 * digits; a count of zero or less gives an empty string.
 */
package app.util

object RandomUtil {

    fun randomString(count: Int): String {
        val stringBuilder = StringBuilder()
        val sourceString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        var i = count
        while (i > 0) {
            val index = (Math.random() * sourceString.length).toInt()
            stringBuilder.append(sourceString[index])
            i--
        }
        return stringBuilder.toString()
    }
}
