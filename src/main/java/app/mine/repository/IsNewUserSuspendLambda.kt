/*
 * Fetches the new-user flag into Constants.isNewUser and returns nothing.
 */
package app.mine.repository

import app.data.constant.Constants
import app.data.net.adapter.Api

// 是否是新用户
val isNewUserSuspendLambda = suspend {
    val response = Api.getInstance().isNewUser()
    // Other retCodes leave the flag unchanged.
    if (response.retCode == "100") {
        Constants.isNewUser = response.retData!!
    }
}
