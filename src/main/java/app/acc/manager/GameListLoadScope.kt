/*
 * Launches banner and record loading as two concurrent coroutines in the caller's scope, each
 * writing its result into a shared Ref holder.
 */
package app.acc.manager

import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GameListLoadScope(
    private val manager: GameListManager,
    private val bannerHolder: Ref.ObjectRef<List<BannerBean>?>,
    private val labelRef: Ref.IntRef,
    private val recordsHolder: Ref.ObjectRef<ArrayList<GameBean>?>,
) {
    suspend fun CoroutineScope.invoke(): Job {
        launch { BannerFetch(manager, bannerHolder).fetch() }
        // Only the records job is returned, so joining it does not wait for the banner coroutine.
        return launch { RecordsFetch(manager, labelRef, recordsHolder).fetch() }
    }
}
