/*
 * Asks the server whether this is the first login.
 */
package app.mine.repository

import app.data.net.adapter.Api

// 是否是第一次登录
val isFirstLoginSuspendLambda = suspend {
    var isFirstLogin = false
    val response = Api.getInstance().isFirstLogin()
    // A null response or null retData yields false.
    isFirstLogin = response?.retData ?: false
    isFirstLogin
}
