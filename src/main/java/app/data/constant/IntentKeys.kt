/*
 * Defines string keys for game, install, media, label, download and login-related values. Keys up
 * to AUTO_DOWNLOAD_ID use their uppercase name as the value, and the later ones are lowercase.
 * Code that reads or writes these keys must use the exact string, because "GAME_BASE_ID" and
 * "game_base_id" are different keys.
 */
package app.data.constant

/**
 * This object is separate from IntentKey, and none of its values match that object's keys.
 */
object IntentKeys {
    /**
     * 游戏基本ID
     */
    const val GAME_BASE_ID = "GAME_BASE_ID"
    /**
     * 游戏区服ID
     */
    const val GAME_AREA_ID = "GAME_AREA_ID"

    /**
     * 安装文件路径
     */
    const val INSTALL_FILE_PATH = "INSTALL_FILE_PATH"
    /**
     * 安装完成结果
     */
    const val INSTALL_RESULT = "INSTALL_RESULT"

    /**
     * 是否游戏自动更新
     */
    const val GAME_AUTO_UPDATE = "GAME_AUTO_UPDATE"

    /**
     * 是否前往加速
     */
    const val GAME_GOTO_ACCELERATE = "GAME_GOTO_ACCELERATE"

    /**
     * 是否前往切换区服
     */
    const val GAME_GOTO_CHANGE_AREA = "GAME_GOTO_CHANGE_AREA"

    /**
     * 视频URL
     */
    const val VIDEO_URL = "VIDEO_URL"

    /**
     * 图片列表
     */
    const val IMAGE_LIST = "IMAGE_LIST"

    /**
     * 图片位置
     */
    const val IMAGE_POSITION = "IMAGE_POSITION"

    /**
     * 标签ID
     */
    const val LABEL_ID = "LABEL_ID"

    /**
     * 自动下载ID
     */
    const val AUTO_DOWNLOAD_ID = "AUTO_DOWNLOAD_ID"

    /**
     * 打开方式
     */
    const val OPEN_TYPE = "open_type"

    /**
     * union_id
     */
    const val UNION_ID = "union_id"

    /**
     * user_info
     */
    const val USER_INFO = "user_info"
    /**
     * user_bundle
     */
    const val USER_BUNDLE = "user_bundle"

    /**
     * 第三方登录绑定
     */
    const val OTHER_LOGIN_BIND = "other_login_bind"

}
