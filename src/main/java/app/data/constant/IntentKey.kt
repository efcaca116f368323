/*
 * Holds three string keys, each its own name in lowercase.
 */
package app.data.constant

object IntentKey {
    const val TOOLBAR_TITLE = "toolbar_title"
    const val WEB_URL = "web_url"
    const val HTML_CODE = "html_code"

}
