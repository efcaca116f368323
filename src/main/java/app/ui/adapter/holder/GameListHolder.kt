/*
 * Holds one game row of GameListAdapter: setData binds a GameDLBean and its GameBean into the
 * layout, and taps on the row or the download button are forwarded to OnAppClickListener.
 */
package app.ui.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.db.table.GameBean
import app.databinding.GameListItemBinding as ItemGameListBinding
import app.ui.adapter.GameListAdapter
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment
import app.ui.acc.listener.OnAppClickListener
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean

class GameListHolder(private val adapter: GameListAdapter, private val fragment: GameFragment,
                     private val onAppClickListener: OnAppClickListener, private val binding: ItemGameListBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    var gameDLBean: GameDLBean? = null
    /**
     * This is lateinit, so a row tap before the first setData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bean: GameBean
    val TAG: String = "AppListHolder"

    init {
        binding.itemLayout.setOnClickListener(this)
        binding.downloadProgress.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Dispatch is by view id, so it works only while itemLayout and downloadProgress carry
        // rl_container and game_dm_btn_progress; taps from any other id are ignored.
        when (view?.id) {
            R.id.rl_container -> {
                onAppClickListener.onItemClick(bean)
            }
            R.id.game_dm_btn_progress -> {
                gameDLBean?.let { onAppClickListener.onActionClick(it) }
            }
            else -> {
            }
        }
    }

    fun setData(gameDLBean: GameDLBean) {
        this.gameDLBean = gameDLBean
        this.bean = gameDLBean.game
        binding.game = gameDLBean
        binding.downloadProgress.reset()
        // This applies the new game variable at once instead of on the next frame, so a recycled
        // row does not briefly show the previous game.
        binding.executePendingBindings()
        binding.iconImage.setImage(bean.gameThumb)
        binding.nameText.text = bean.name
        binding.introText.text = bean.intro
    }
}
