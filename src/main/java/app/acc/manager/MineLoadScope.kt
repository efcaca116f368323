/*
 * Starts the page's banner load and its local-plus-recommended game load as two concurrent
 * coroutines in the caller's scope, each filling its own Ref holder.
 */
package app.acc.manager

import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MineLoadScope(
    private val bannerHolder: Ref.ObjectRef<List<BannerBean>?>,
    private val page: GameListPage,
    private val recordsHolder: Ref.ObjectRef<ArrayList<GameBean>?>,
) {
    suspend fun CoroutineScope.invoke(): Job {
        launch { MineBannerFetch(bannerHolder, page).fetch() }
        // Only the records job is returned, so awaiting it can finish before the banners arrive.
        return launch { MineRecordsFetch(recordsHolder, page).fetch() }
    }
}
