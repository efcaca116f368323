/*
 * Pairs game entries with their stored download records so each game carries its download state.
 * The single-item overload wraps a GameBean in a one-element list and reuses the list overload.
 * The list overload reads all records once from a view model scoped to the given activity.
 */
package app.acc.manager

import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.vm.download.DownloadTaskViewModel
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean

class ButtonActionManager(val activity: ComponentActivity) {

    /**
     * Created lazily on first access through the activity's viewModels delegate, so it shares that
     * activity's view model store.
     */
    private val downloadViewModel by activity.viewModels<DownloadTaskViewModel> {
        ViewModelFactories.provideFactory(activity)
    }

    // 只转换 GameBean，其他 Parcelable 原样返回
    suspend fun gameBeanToGameDLBean(parcelable: Parcelable): Parcelable {
        return if (parcelable is GameBean) {
            val list = mutableListOf<GameBean>()
            list.add(parcelable)
            gameBeanToGameDLBean(list)[0]
        } else {
            parcelable
        }
    }

    // 按 gameBaseId 为每个游戏匹配已有的下载记录
    suspend fun gameBeanToGameDLBean(gameBeans: List<GameBean>): List<GameDLBean> {
        val arrayList = mutableListOf<GameDLBean>()
        // Empty input returns an empty list without loading any records.
        if (gameBeans.isEmpty()) {
            return arrayList
        }
        val records = downloadViewModel.loadAllRecord()
        if (records.isNullOrEmpty()) {
            for (gameBean in gameBeans) {
                arrayList.add(GameDLBean(gameBean, null))
            }
        } else {
            for (gameBean in gameBeans) {
                // If several records share a gameBaseId, the first one wins; a game with no match
                // gets null download info.
                val downloadInfo = records.firstOrNull {
                    it.gameBaseId == gameBean.gameBaseId
                }
                arrayList.add(GameDLBean(gameBean, downloadInfo))
            }
        }

        return arrayList
    }

}
