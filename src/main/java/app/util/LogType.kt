package app.util

/**
 * The kinds of log that the feedback log keeps.
 */
enum class LogType {
    BUSINESS,
    CRASH,
    API
}
