package app.mine.repository

import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.db.table.UserBean
import com.nn.accelerator.overseas.data.net.http.ResponseStatus

/**
 * Send the edited profile; the sex goes only with isSetSex. Once the backend has it, the edited user
 * is stored as the one user row.
 */
fun UpdateUserCoroutine(userBean: UserBean, isSetSex: Boolean, repository: MineRepository) = SuspendAction {
    val param = mutableMapOf<String, Any?>(
        "nickName" to userBean.nickName,
        "birthday" to userBean.birthday,
        "avatar" to userBean.avatar,
        "provinceId" to userBean.provinceId,
        "provinceName" to userBean.provinceName,
        "cityId" to userBean.cityId,
        "cityName" to userBean.cityName
    )
    if (isSetSex) {
        param["sex"] = userBean.sex
    }
    val response = Api.getInstance().updateUser(param)
    if (response.status == ResponseStatus.SUCCESS) {
        repository.login(userBean)
    }
    response
}
