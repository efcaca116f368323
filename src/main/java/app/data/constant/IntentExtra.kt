/*
 * Holds string key constants. Each value is the constant's own name in lowercase snake case, so
 * the keys stay distinct as long as the names do.
 */
package app.data.constant

object IntentExtra {
    const val TEL_NUM = "tel_num"

    /**
     * 用户ID
     */
    const val USER_ID = "user_id"

    /**
     * 页面需要展示数据的类型
     */
    const val DATA_TYPE = "data_type"

    /**
     * 首页标题
     */
    const val HOME_TITLE = "home_title"

    /**
     * 首页ID
     */
    const val HOME_CODE = "home_code"

    /**
     * 更多页面的类型
     */
    const val MORE_TYPE = "more_type"

    /**
     * 跳转的路径
     */
    const val DIRECT_PATH = "direct_path"

}
