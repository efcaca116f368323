/*
 * Groups string constants under one object. Each is a const val, so the compiler inlines its
 * literal at every use site and all users share one spelling. Values mix upper-case and lower-case
 * forms, and string lookups match case exactly.
 */
package app.data.constant

object Key {
    const val POSITION = "POSITION"
    const val KEYBOARD_HEIGHT = "KEYBOARD_HEIGHT"

    /**
     * Same value as SpKey.REGISTER_SOURCE_ID, so both names resolve to the same string.
     */
    const val REGISTER_SOURCE_ID = "register_source_id"
    const val EXPIRED_TYPE = "EXPIRED_TYPE"//过期类型
    const val IS_CHILD = "is_child"
    const val IS_AUTH = "is_auth"

    //phone number related
    const val PHONE_NUMBER = "phone_number"
    const val COUNTRY_CODE = "country_code"

    //last accelerate time
    const val LAST_ACCELERATE_TIME = "last_accelerate_time"
    const val LAST_ACCELERATE_TIME_APP = "last_accelerate_time_app"

    const val PERMISSION_CODE = "PERMISSION_CODE"
    const val PERMISSION_RESULT = "PERMISSION_RESULT"
    const val WEB_TITLE = "WEB_TITLE"
    const val WEB_URL = "WEB_URL"

    const val WEB_CONTENT = "web_content"
    const val WEB_CONTENT_SMART = "web_content_smart"

    const val WEB_TYPE_ANNOUNCEMENT = "WEB_TYPE_ANNOUNCEMENT"

    const val WEB_TYPE_MOBILE_LOGIN = "web_type_mobile_Login"

    const val WEB_USER_NAME = "web_user_name"
    const val WEB_PASSWORD = "web_password"
    const val WEB_PACKAGE_NAME = "web_package_name"

    const val IS_FEEDBACK = "is_feedback"
}
