/*
 * Keeps google_pay_history rows that are looked up and removed by their token, with a replacing
 * insert.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.nn.accelerator.overseas.data.db.table.GooglePayHistoryBean

@Dao
interface GooglePayHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(googlePay: GooglePayHistoryBean)

    /**
     * Deleting a token that has no row changes nothing.
     */
    @Query("DELETE FROM google_pay_history WHERE token = :token")
    fun deleteRecord(token: String)

    /**
     * Returns null when no row carries the token.
     */
    @Query("SELECT * FROM google_pay_history WHERE token = :token")
    fun queryHistoryFromToken(token: String): GooglePayHistoryBean?
}
