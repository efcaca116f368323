/*
 * Wraps the database's game and download-record DAOs, plus two remote API calls, behind suspend
 * functions that each switch to Dispatchers.IO, so callers can invoke them from the main thread.
 * One shared instance is built lazily through getInstance, so every caller reuses the DAOs taken
 * from the first database passed in.
 */
package app.game.repository

import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.db.AppDatabase
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.net.http.NResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameRepository(private val database: AppDatabase) {

    /**
     * Both DAOs are fetched once at construction and reused for the repository's whole lifetime.
     */
    private val gameDao = database.gameDao()
    private val downloadDao = database.downloadDao()

    // Gets the data from the local datasource.
    suspend fun loadGms(gameBaseIds: List<String>): List<GameBean> = withContext(Dispatchers.IO) { gameDao.loadGms(gameBaseIds) }

    suspend fun loadGameBeanById(gameId: String) = withContext(Dispatchers.IO) {
        gameDao.loadGameBeanById(gameId)
    }

    suspend fun userLabel(gameBaseId: String) = withContext(Dispatchers.IO) {
        // When no user row exists, userId falls back to 0, so the request sends the string "0" as
        // userId.
        val userId = database.userDao.query()?.userId ?: 0
        Api.getInstance().userLabel(mapOf("gameBaseId" to gameBaseId, "userId" to "$userId"))
    }


    suspend fun loadDownloadInfoById(gameBaseId: String): DownloadInfo? = withContext(Dispatchers.IO) {
        downloadDao.loadDownloadInfoById(gameBaseId)
    }

    suspend fun saveDownloadInfo(downloadInfo: DownloadInfo) = withContext(Dispatchers.IO) {
        downloadDao.insertRecord(downloadInfo)
    }

    suspend fun loadAllRecord(): List<DownloadInfo>? = withContext(Dispatchers.IO) {
        downloadDao.loadAllRecord()
    }

    suspend fun loadRealGameByIds(gameBaseIds: List<String>): List<GameBean> = withContext(Dispatchers.IO) {
        gameDao.loadRealGameByIds(gameBaseIds)
    }

    suspend fun deleteDownloadInfo(gameBaseId: String) = withContext(Dispatchers.IO) {
        downloadDao.deleteRecord(gameBaseId)
    }

    suspend fun downloadCallback(gameBaseId: String): NResponse<Any> = withContext(Dispatchers.IO) {
        Api.getInstance().downloadCallback(gameBaseId)
    }

    suspend fun deleteDownloads(gameBaseIds: List<String>) = withContext(Dispatchers.IO) {
        downloadDao.deleteRecords(gameBaseIds)
    }


    companion object {

        // For Singleton instantiation
        @Volatile
        private var INSTANCE: GameRepository? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked read see a published
         * instance, and the second check inside synchronized stops two threads from both
         * constructing one. Database arguments passed on later calls are ignored.
         */
        fun getInstance(database: AppDatabase) =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: GameRepository(database)
                    .also { INSTANCE = it }
            }
    }
}
