/*
 * Room data access for the download_info table, keyed by gameBaseId: rows are written with a
 * replacing insert, removed singly or in bulk, and read once, as a list, or as observed LiveData.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.nn.accelerator.overseas.data.db.table.DownloadInfo

@Dao
interface DownloadDao {
    /**
     * REPLACE makes an insert whose primary key matches a stored row overwrite that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(downloadInfo: DownloadInfo)

    @Query("DELETE FROM download_info WHERE gameBaseId in (:gameBaseIds)")
    fun deleteRecords(gameBaseIds: List<String>)

    @Query("DELETE FROM download_info WHERE gameBaseId = :gameBaseId")
    fun deleteRecord(gameBaseId: String)

    /**
     * Room re-emits this LiveData after download_info changes; the value is null while no row has
     * that id.
     */
    @Query("SELECT * FROM download_info WHERE gameBaseId = :gameBaseId")
    fun getGameDownloadLiveData(gameBaseId: String): LiveData<DownloadInfo>

    @Query("SELECT * FROM download_info")
    fun loadAllRecord(): List<DownloadInfo>?

    @Query("UPDATE download_info SET state = 3 WHERE state IN (1, 2)")
    fun resetAllDownloadingState()

    @Query("SELECT * FROM download_info WHERE gameBaseId = :gameBaseId")
    fun loadDownloadInfoById(gameBaseId: String): DownloadInfo?
}
