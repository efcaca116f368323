/*
 * Collects string tags as compile-time constants in one object, so callers can refer to a tag by
 * name rather than repeating the literal. Most values are the constant's name in lowercase snake
 * case. A few keep uppercase values, and one value adds an extra word, so match on the value
 * itself, not on a string guessed from the name. Every value here is distinct, so a lookup by tag
 * always finds one constant.
 */
package app.data.constant

/**
 * Each member is a const val, so its string is copied into the code that uses it at compile time,
 * and a changed value only reaches callers that are recompiled. Renaming a constant keeps the tag
 * the same, while editing a value changes the tag itself.
 */
object FunctionTag {
    /**
     * 国服库选项卡选择
     */
    const val CIVIL_ITEM_SELECT = "civil_item_select"
    /**
     * Its value is simply the constant's name in lowercase.
     */
    const val ACCELERATE_GAME_UPDATE_DATA = "accelerate_game_update_data"
    /**
     * Follows the same pattern, with the name written in lowercase snake case.
     */
    const val CREATE_GROUP_SERVER_ID = "create_group_server_id"
    /**
     * 语音频道最小化
     */
    const val VOICE_MINIMIZE = "voice_minimize"
    /**
     * This tag and the three after it carry no description; each value mirrors its name.
     */
    const val USER_HEAD = "user_head"
    const val CHANNEL_DISMISS = "channel_dismiss"
    /**
     * This tag and the next both start with home_ but have different values, so they never
     * collide.
     */
    const val HOME_ITEM_CLICK = "home_item_click"
    const val HOME_FIND_ITEM_BY_ID = "home_find_item_by_id"
    /**
     * 到期时间购买
     */
    const val EXPIRE_TIME_BUY = "expire_time_buy"
    /**
     * 关注刷新
     */
    const val FOLLOW_UPDATE = "follow_update"
    /**
     * 刷新本地列表
     */
    const val LOCAL_LIST_UPDATE = "local_list_update"
    /**
     * 刷新游戏列表
     */
    const val GAME_LIST_UPDATE = "game_list_update"
    /**
     * 首页数据刷新
     */
    const val HOME_UPDATE = "home_update"
    /**
     * token失效
     */
    const val TOKEN_EXPIRED = "TOKEN_EXPIRED"
    /**
     * 首页单击或双击
     */
    const val HOME_SINGLE_DOUBLE_CLICK = "home_single_or_double_click"
    /**
     * 加速器页面单击或双击
     */
    const val ACC_SINGLE_DOUBLE_CLICK = "acc_single_or_double_click"
    /**
     * 消息页面单击或双击
     */
    const val MSG_SINGLE_DOUBLE_CLICK = "msg_single_or_double_click"
    /**
     * 隐藏消息tab角标
     */
    const val MSG_HIDE_TAB_BADGE = "msg_hide_tab_badge"
    /**
     * 重播应用安装生命周期事件监听
     */
    const val REPLAY_INSTALL_LISTENER = "REPLAY_INSTALL_LISTENER"
    /**
     * 重播应用安装生命周期事件监听-加速器专用
     */
    const val REPLAY_INSTALL_LISTENER_ACC = "REPLAY_INSTALL_LISTENER_ACC"
    /**
     * 成员更新成功
     */
    const val MEMBER_UPDATE_SUCCESS = "MEMBER_UPDATE_SUCCESS"
    /**
     * 社区返回--tag值
     */
    const val ON_COMMUNITY_BACK_TAG = "on_community_back_tag"
    /**
     * 账号退出登录
     */
    const val USER_LOGOUT = "user_logout"
    /**
     * 订单筛选
     */
    const val ORDER_FILTER_ACTION = "order_filter_action"

    /**
     * 订单中心-交易筛选
     */
    const val ORDER_TRANS_FILTER_ACTION = "order_trans_filter_action"

    /**
     * 订单中心-交易选择
     */
    const val ORDER_CENTER_TAB_TRANS_SELECTED_ACTION = "order_center_tab_trans_selected_action"

    /**
     * 订单中心-租赁选择
     */
    const val ORDER_CENTER_TAB_RENT_SELECTED_ACTION = "order_center_tab_rent_selected_action"

    /** 通知加速器停止 */
    const val SHOULD_STOP_ACCELERATOR = "should_stop_accelerator"
    /** 盒子通知加速器停止 */
    const val SHOULD_STOP_BOX_ACCELERATOR = "should_stop_box_accelerator"

    /**
     * 我的首页充值
     */
    const val MINE_FIRST_PAGE_RECHARGE = "mine_first_page_recharge"

    /**
     * 我的首页订单
     */
    const val MINE_FIRST_PAGE_ORDER = "mine_first_page_order"

    /**
     * 设置页退出登录
     */
    const val SETTING_LOGOUT = "setting_logout"

    /**
     * 下单成功
     */
    const val ORDER_SUCCESS  = "order_success"

    /**
     * 侧边栏 触摸
     */
    const val  ON_TOUCH_SIDE_BAR = "on_touch_side_bar"
    /**
     * 商品上滑
     */
    const val  ON_GOODS_FLING_UP = "on_goods_fling_up"
    /**
     * 租赁刷新数据
     */
    const val  REQUEST_RENT_REFRESH = "request_rent_refresh"
    /**
     * 时长中断
     */
    const val  ON_DURATION_PAUSE = "on_duration_pause"

    /**
     * 登录
     */
    const val  ON_LOGIN = "on_login"

    /**
     * 通知成员列表刷新
     */
    const val  UPDATE_MEMBER_LIST = "update_member_list"

    /**
     * 通知私聊会话刷新
     */
    const val  UPDATE_PRIVATE_CHAT_CONVERSATION = "update_private_chat_conversation"

    /**
     * 通知群聊会话刷新
     */
    const val  UPDATE_GROUP_CHAT_CONVERSATION = "update_group_chat_conversation"
    /**
     * 通知机器人会话刷新
     */
    const val  UPDATE_ROBOT_CONVERSATION = "update_robot_conversation"

    /**
     * 跳转加速器
     */
    const val  ACCELERATE_JUMP = "accelerate_jump"

    /**
     * 跳转增值服务
     */
    const val  VALUE_SERVICES_JUMP = "value_services_jump"

    /**
     * 全部库tag
     */
    const val  ALL_ITEM_SELECT = "all_item_select"

    /**
     * 外部库tag
     */
    const val  EXTERNAL_ITEM_SELECT = "external_item_select"
}
