/*
 * Passes download records and game lookups straight through to GameRepository without adding
 * logic. Every method suspends, so callers supply the coroutine, and the last three are
 * alternative names for loadDownloadInfoById and saveDownloadInfo.
 */
package app.vm.download

import androidx.lifecycle.ViewModel
import app.game.repository.GameRepository
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean

/**
 * 避免内存泄漏，不要在ViewModel中直接引用activity、fragment、view的上下文
 */
class DownloadTaskViewModel(private val repository: GameRepository):ViewModel() {

    /**
     *  DownloadInfo 相关
     */
    suspend fun loadAllRecord(): List<DownloadInfo>? {
        return repository.loadAllRecord()
    }
    suspend fun loadDownloadInfoById(gameBaseId: String): DownloadInfo? {
        return repository.loadDownloadInfoById(gameBaseId)
    }
    suspend fun deleteDownloadInfo(gameBaseId: String) {
        return repository.deleteDownloadInfo(gameBaseId)
    }
    suspend fun saveDownloadInfo(downloadInfo: DownloadInfo) {
        return repository.saveDownloadInfo(downloadInfo)
    }
    /**
     * Removes records for several ids in one repository call rather than calling
     * deleteDownloadInfo once per id.
     */
    suspend fun deleteDownloads(gameBaseIds: List<String>) {
        return repository.deleteDownloads(gameBaseIds)
    }

    /**
     *  GameBean 相关
     */
    suspend fun loadGms(gameIds: List<String>): List<GameBean> {
        return repository.loadGms(gameIds)
    }
    /**
     * Takes the same id list as loadGms, and how the two results differ is decided in the
     * repository.
     */
    suspend fun loadRealGameByIds(gameIds: List<String>): List<GameBean>{
        return repository.loadRealGameByIds(gameIds)
    }

    // The names the download screens call these by.
    suspend fun getDownloadInfo(gameBaseId: String): DownloadInfo? = loadDownloadInfoById(gameBaseId)

    /**
     * Same lookup as getDownloadInfo, returning whatever loadDownloadInfoById returns, null
     * included.
     */
    suspend fun queryDownloadInfo(gameBaseId: String): DownloadInfo? = loadDownloadInfoById(gameBaseId)

    /** Stores the record in place of the one with its id. */
    suspend fun updateDownloadInfo(downloadInfo: DownloadInfo) = saveDownloadInfo(downloadInfo)
}
