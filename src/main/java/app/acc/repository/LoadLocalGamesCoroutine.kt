/*
 * Sends the user-installed package names to the server, which replies with matching games; on
 * success those games are cached in the game table and appended to the caller's list.
 */
package app.acc.repository

import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.net.http.NResponse
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import app.util.ApkUtils

suspend fun AccRepository.loadLocalGamesCoroutine(
    appType: Int,
    result: ArrayList<GameBean>,
) {
    val packages = ApkUtils
        .getUserPackages(BaseApplication.context)
    var params = HashMap<String, Any?>()
    params["packages"] = packages
    params["platform"] = 2
    params["appType"] = appType.toString()
    val gameRepo: NResponse<List<GameBean>> =
        Api.getInstance().getLocalGames(params)
    if (gameRepo.status == ResponseStatus.SUCCESS) {
        val repo = gameRepo.retData
        // A null or empty reply leaves result unchanged, and so does a non-success status.
        if (repo.isNullOrEmpty()) {
            return
        }
        getDatabase().gameDao().insertAll(repo)
        // result is filled in place: entries already in it are kept and the new games go after
        // them.
        result.addAll(repo)
    }
}
