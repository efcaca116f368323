/*
 * Loads the game list for the label in labelRef, then copies its records into the shared holder
 * and its paging numbers into the manager.
 */
package app.acc.manager

import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.bean.GameRepo
import kotlin.jvm.internal.Ref

class RecordsFetch(
    private val manager: GameListManager,
    private val labelRef: Ref.IntRef,
    private val recordsHolder: Ref.ObjectRef<ArrayList<GameBean>?>,
) {
    suspend fun fetch() {
        val repo: GameRepo? = manager.viewModelHolder.accViewModel.gameList(labelRef.element)
        // A null repo leaves the holder and the manager's current and pages untouched.
        repo?.let {
            recordsHolder.element = it.records
            manager.current = it.current
            manager.pages = it.pages
        }
    }
}
