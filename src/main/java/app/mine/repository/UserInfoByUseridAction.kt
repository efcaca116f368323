package app.mine.repository

import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.data.net.http.ResponseStatus

/**
 * Completes a login answer with the user's full record. The record keeps the login's token; when
 * it can't be fetched, the login answer itself is handed on, since it already carries the user.
 */
fun UserInfoByUseridAction(response: NResponse<UserBean>) = SuspendAction {
    val userId = response.retData?.userId ?: 0
    val info = Api.getInstance().getUserInfo(userId)
    if (info.status == ResponseStatus.SUCCESS) {
        info.retData?.token = response.retData?.token
        info
    } else {
        response
    }
}
