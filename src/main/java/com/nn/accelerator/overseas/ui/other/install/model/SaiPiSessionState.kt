package com.nn.accelerator.overseas.ui.other.install.model

/**
 * One published state of a session: its id and status, the package it installs, and on failure a
 * short message for the user and the installer's full message.
 */
class SaiPiSessionState private constructor(
    private val sessionId: String,
    private val status: SaiPiSessionStatus,
    private val packageName: String?,
    private var shortError: String?,
    private val fullError: String?,
) {
    fun sessionId() = sessionId

    fun status() = status

    fun packageName() = packageName

    fun shortError() = shortError

    fun fullError() = fullError

    fun setShortError(shortError: String?) {
        this.shortError = shortError
    }

    override fun toString() =
        "SaiPiSessionState(sessionId=$sessionId, status=$status, packageName=$packageName, shortError=$shortError, fullError=$fullError)"

    class Builder(private val sessionId: String, private val status: SaiPiSessionStatus) {
        private var packageName: String? = null
        private var shortError: String? = null
        private var fullError: String? = null

        fun packageName(packageName: String?) = apply { this.packageName = packageName }

        fun error(shortError: String?, fullError: String?) = apply {
            this.shortError = shortError
            this.fullError = fullError
        }

        fun build() = SaiPiSessionState(sessionId, status, packageName, shortError, fullError)
    }
}
