package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.nn.accelerator.overseas.data.db.table.HistoryBean

@Dao
interface HistoryDao {
    /**
     * A term already stored is replaced, so it moves to the front with the new time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: HistoryBean)

    /**
     * Newest first, skipping the first offset rows.
     */
    @Query("SELECT * FROM search_history ORDER BY time DESC LIMIT -1 OFFSET :offset")
    fun loadHistory(offset: Int): List<HistoryBean>

    @Query("DELETE FROM search_history")
    fun deleteAll()
}
