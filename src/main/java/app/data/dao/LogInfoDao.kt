/*
 * Appends log_info rows and trims each type to its newest entries.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.nn.accelerator.overseas.data.db.table.LogInfo

@Dao
interface LogInfoDao {
    @Insert()
    fun insert(loginInfo: LogInfo)

    /**
     * Keeps the ten highest ids of the given type; with ids 1..12, ids 1 and 2 are deleted.
     */
    @Query("DELETE FROM log_info WHERE id NOT IN (SELECT * FROM (SELECT id FROM log_info WHERE type = :type) ORDER BY id DESC LIMIT 10) AND type= :type")
    fun deleteByType(type: String)

    @Query("SELECT * FROM log_info ORDER BY type")
    fun getAllLog(): List<LogInfo>?
}
