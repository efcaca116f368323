/*
 * Holds one row of GameMineAdapter: it binds a GameDLBean with its middleImage, name and intro,
 * and sends taps on the row or its progress view to OnAppClickListener as an item click or a
 * download action.
 */
package app.ui.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.db.table.GameBean
import app.databinding.ItemGameLocalListBinding
import com.nn.accelerator.overseas.ui.acc.adapter.GameMineAdapter
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment
import app.ui.acc.listener.OnAppClickListener
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean

class GameLocalListHolder(private val adapter: GameMineAdapter, private val fragment: GameFragment,
                          private val onAppClickListener: OnAppClickListener, private val binding: ItemGameLocalListBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    var gameDLBean: GameDLBean? = null
    /**
     * This is set only by setData; a container tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bean: GameBean

    init {
        binding.container.setOnClickListener(this)
        binding.downloadProgressView.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Dispatch is by view id, so container and downloadProgressView must carry rl_container
        // and game_dm_btn_progress for their taps to reach the listener.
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
        binding.gameInfo = gameDLBean
        // reset runs on every bind, before executePendingBindings pushes gameInfo into the layout
        // immediately.
        binding.downloadProgressView.reset()
        binding.executePendingBindings()
        binding.iconView.setImage(bean.middleImage)
        binding.titleText.text = bean.name
        binding.contentText.text = bean.intro
    }
}
