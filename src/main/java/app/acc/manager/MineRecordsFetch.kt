/*
 * Replaces the shared holder's content with the games from the page view model's
 * loadLocalAndRecommendGames.
 */
package app.acc.manager

import com.nn.accelerator.overseas.data.db.table.GameBean
import kotlin.jvm.internal.Ref

class MineRecordsFetch(
    private val holder: Ref.ObjectRef<ArrayList<GameBean>?>,
    private val page: GameListPage,
) {
    suspend fun fetch() {
        holder.element = page.viewModelHolder.accViewModel.loadLocalAndRecommendGames()
    }
}
