package app.acc.manager

import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import kotlin.jvm.internal.Ref

class BannerFetch(
    private val manager: GameListManager,
    private val holder: Ref.ObjectRef<List<BannerBean>?>,
) {
    suspend fun fetch() {
        // banners are only loaded when the list is in mode 1
        if (manager.mode == 1)
            // Outside mode 1 the holder keeps whatever it already held.
            holder.element = manager.viewModelHolder.accViewModel.getBanner("4")
    }
}
