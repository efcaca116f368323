/*
 * Holds two compile-time string constants named for an accelerate log.
 */
package app.data.constant

@Suppress("ConstPropertyName")
object SP {
    const val ACCELERATE_LOG = "accelerate_log"
    const val ACCELERATE_LOG_KEY = "accelerate_log_key"
}
