package app.util

/**
 * The kinds of log that LogFeedbackManager keeps.
 */
enum class LogType {
    BUSINESS,
    CRASH,
    API
}
