/*
 * Fetches one page of the game catalogue, caches its records in the local game table, and returns
 * the response only if it succeeded and has records.
 */
package app.acc.repository

import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.ui.acc.bean.GameRepo
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.net.http.ResponseStatus

suspend fun AccRepository.appListCoroutine(pageNo: Int, pageSize: Int, appType: Int): NResponse<GameRepo>? {
    val params = HashMap<String, Any?>()
    params["pageNo"] = pageNo
    params["pageSize"] = pageSize
    params["location"] = "1,2,3"
    params["platform"] = 2
    params["appType"] = appType.toString()
    val gameRepo:NResponse<GameRepo> = Api.getInstance().getGameRepo(params)
    if(gameRepo.status == ResponseStatus.SUCCESS){
        val  records = gameRepo.retData?.records
        // Null is returned both for an empty page and for a failed request, so callers cannot tell
        // the two apart.
        if(records.isNullOrEmpty()){
            return null
        }
        getDatabase().gameDao().insertAll(records)
        return gameRepo
    }
    return null
}
