/*
 * Room access to first_login_time rows, one looked up per userId.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.nn.accelerator.overseas.data.db.table.FirstLoginBean

@Dao
interface FirstLoginDao {
    /**
     * limit 1 yields at most one row; null when the user has none.
     */
    @Query("SELECT * FROM first_login_time WHERE userId = :userId limit 1")
    fun query(userId: Int): FirstLoginBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: FirstLoginBean)

    @Delete
    fun delete(bean: FirstLoginBean)
}
