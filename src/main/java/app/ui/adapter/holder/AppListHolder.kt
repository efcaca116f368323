/*
 * Holder for one app list row bound to a GameDLBean. setData stores the download bean and its
 * game, binds it, refreshes the progress view and runs pending bindings. It then sets the icon,
 * name and intro directly from the game. Taps are routed by view id: the row container reports the
 * game through onItemClick, and the progress button reports the download bean through
 * onActionClick.
 */
package app.ui.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.fragment.ApplicationFragment
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean
import app.databinding.ItemAppListBinding
import app.ui.acc.listener.OnAppClickListener
import app.ui.adapter.AppListAdapter

class AppListHolder(private val adapter: AppListAdapter,
                    private val fragment: ApplicationFragment,
                    private val onAppClickListener: OnAppClickListener,
                    private val binding: ItemAppListBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    val TAG = "AppListHolder"
    /**
     * Set only by setData, so a container tap before the first setData fails when bean is read.
     */
    lateinit var bean: GameBean
    var gameDLBean: GameDLBean? = null

    init {
        binding.container.setOnClickListener(this)
        binding.downloadProgress.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_container -> {
                onAppClickListener.onItemClick(bean)
            }

            R.id.game_dm_btn_progress -> {
                // Ignores the tap when no download bean has been set yet.
                var temp = gameDLBean ?: return
                onAppClickListener.onActionClick(temp)
            }
        }
    }

    fun setData(gameDLBean: GameDLBean) {
        this.gameDLBean = gameDLBean
        this.bean = gameDLBean.game
        binding.gameInfo = gameDLBean
        binding.downloadProgress.refresh()
        // Pushes bound values onto the views now rather than on the next frame, so the row is
        // current before it is drawn.
        binding.executePendingBindings()

        binding.gameIcon.setImage(bean.gameThumb)
        binding.nameText.setText(bean.name)
        binding.introText.setText(bean.intro)

    }


}
