/*
 * Stores the banners returned for key "3" by the page's view model in the shared holder.
 */
package app.acc.manager

import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import kotlin.jvm.internal.Ref

class MineBannerFetch(
    private val holder: Ref.ObjectRef<List<BannerBean>?>,
    private val page: GameListPage,
) {
    suspend fun fetch() {
        holder.element = page.viewModelHolder.accViewModel.getBanner("3")
    }
}
