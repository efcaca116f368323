/*
 * Reads treat users as holding one row, taking the first through limit 1, either observed as
 * LiveData or fetched once.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.nn.accelerator.overseas.data.db.table.UserBean

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userBean: UserBean)

    @Update
    fun update(userBean: UserBean)

    @Query("DELETE FROM users")
    fun deleteAll()

    @Query("SELECT * from users limit 1")
    fun select(): LiveData<UserBean>

    /**
     * Blocking form of select; returns null when the table is empty.
     */
    @Query("SELECT * from users limit 1")
    fun query(): UserBean?

    @Query("SELECT token from users limit 1")
    fun selectToken(): String?
}
