/*
 * Holds string constants, each with a distinct value, grouped by blank lines into related sets. As
 * const vals they are inlined at compile time, so editing a value changes the string every caller
 * uses.
 */
package app.data.constant

object SpKey {
    const val DEVICE_ID = "device_id"
    const val PRIVACY_AGREED = "privacy_agreed"
    const val SAVE_GRAY_VERSION = "save_gray_version"

    const val IGNORED_VERSION = "ignored_version"

    const val IS_LOC_PERMISSION_REFUSE = "is_loc_permission_refuse"
    /**
     * The five LAST_NBOX_ values share the last_nbox_ prefix and differ only in their suffix.
     */
    const val LAST_NBOX_WIFI = "last_nbox_wifi"
    const val LAST_NBOX_TOKEN = "last_nbox_token"
    const val LAST_NBOX_MODEL = "last_nbox_model"
    const val LAST_NBOX_FWVER = "last_nbox_fwver"
    const val LAST_NBOX_MAC = "last_nbox_mac"

    /**
     * Equal to the value of Key.REGISTER_SOURCE_ID, so the two names yield the same string.
     */
    const val REGISTER_SOURCE_ID = "register_source_id"//注册来源
    const val ACCOUNT_USER_ID = "account_user_id"
    const val GLOBAL_CONFIG = "global_config"
    const val LAST_CONFIGS_TIME = "last_configs_time"
    const val SPA_CONFIGS = "spa_configs"
    const val VIP_AVAILABLE = "vip_available"
    const val START_ACC_TIME = "start_acc_time"

    const val IS_HIDE_DOWNLOAD = "is_hide_download"
    const val LANGUAGE_TYPE = "language_type"
    const val APP_AREA_TYPE = "app_area_type"
    const val LAST_PAY_TYPE = "last_pay_type"
    const val IS_ACC_APPLICATION_AREA = "is_acc_application_area"
    const val IS_FIRST_START = "is_first_start"
    const val APP_VERSION_CODE = "app_version_code"

}
