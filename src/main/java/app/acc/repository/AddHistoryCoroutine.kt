/*
 * Saves the trimmed game name to the history table, skipping blank names and names longer than 12
 * characters.
 */
package app.acc.repository

import android.text.TextUtils
import com.nn.accelerator.overseas.data.db.table.HistoryBean

suspend fun AccRepository.addHistoryCoroutine(gameName: String) {
    val trim = gameName.trim()
    if (TextUtils.isEmpty(trim) || trim.length > 12) return
    getDatabase().historyDao().insert(HistoryBean(trim))
}
