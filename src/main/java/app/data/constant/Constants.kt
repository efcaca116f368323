package app.data.constant

/**
 * Values the app keeps for the running session.
 */
object Constants {
    /** The login token of the current session, once it has been read or received. */
    var TEMP_TOKEN = ""

    /** True after a login; cleared when a token-expired or kicked answer has been shown once. */
    var isNewUser = false

    /** The WeChat app id; a pay answer sets the one that it was issued for. */
    var WX_APP_KEY = ""
}
