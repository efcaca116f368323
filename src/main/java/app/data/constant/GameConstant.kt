/*
 * Two integer type codes separate title entries (-1) from game entries (0).
 */
package app.data.constant

object GameConstant {
    const val TYPE_TITLE = -1
    const val TYPE_GAME = 0
}
