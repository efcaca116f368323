/*
 * Displays a mixed list of section titles and downloadable games, choosing the row layout from
 * each bean's itemType. Outside delete mode, tapping a game row opens GameAccActivity for its
 * gameBaseId. In delete mode, tapping a game row only flips its checkbox, and the checkbox
 * listener then adds or removes the bean in checkedList and reports the checked count against the
 * number of game rows. setDelMode, setAllChecked and setAllCancel change checkedList first and
 * then rebind every row, and bind reads checkedList back into each checkbox so the selection
 * survives view recycling.
 */
package app.ui.download.binding

import app.data.constant.GameConstant
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DlItemTitleBinding
import app.databinding.GameDownloadItemBinding2
import app.util.LogUtils
import app.util.NoDoubleClickListener
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean

class GameDMAdapter(context: Context) :
    ListAdapter<GameDLBean, GameDMAdapter.DMViewHolder>(DIFF_CALLBACK) {
    private val mInflater = LayoutInflater.from(context)

    /**
     * Kept so a row click can start GameAccActivity.
     */
    private val mContext: Context = context

    //true为删除模式，false为非删除模式
    private var mDelMode = false

    // 已选中的游戏
    private val checkedList = mutableSetOf<GameDLBean>()


    companion object {

        // Items match only when the ids are equal and the new id is non-empty, so two rows whose
        // gameBaseId is "" are never treated as the same item and are redrawn as a remove plus an
        // insert.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GameDLBean>() {
            override fun areItemsTheSame(oldItem: GameDLBean, newItem: GameDLBean): Boolean =
                oldItem.game.gameBaseId == newItem.game.gameBaseId &&
                        newItem.game.gameBaseId.isNotEmpty()

            // Relies on GameDLBean's equals, so any difference it sees rebinds the row.
            override fun areContentsTheSame(oldItem: GameDLBean, newItem: GameDLBean): Boolean =
                oldItem == newItem
        }

    }

    /**
     * 获取真实的数据数量，包含游戏数据，不包含标题数据
     */
    fun getRealDataSize(): Int {
        // Title rows are excluded, so a list of 2 titles and 5 games gives 5, which is the total
        // passed to the checked-change callback.
        return currentList.count { it.itemType == GameConstant.TYPE_GAME }
    }

    /**
     * 获取游戏数据
     */
    private fun getListData(): List<GameDLBean> {
        // Used by setAllChecked so that title rows never enter checkedList.
        return currentList.filter { it.itemType == GameConstant.TYPE_GAME }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DMViewHolder {
        // viewType is the layout id from getItemViewType and is passed straight to inflate, so any
        // layout that is not the title layout must inflate to GameDownloadItemBinding2.
        val b = if (viewType == R.layout.dl_dm_item_title) {
            //标题
            DataBindingUtil.inflate<DlItemTitleBinding>(
                mInflater,
                viewType,
                parent,
                false
            )
        } else {
            //游戏
            DataBindingUtil.inflate<GameDownloadItemBinding2>(
                mInflater,
                viewType,
                parent,
                false
            )
        }
        return DMViewHolder(b, this)
    }

    override fun onBindViewHolder(holder: DMViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item.itemType == GameConstant.TYPE_TITLE -> {
                R.layout.dl_dm_item_title
            }
            item.itemType == GameConstant.TYPE_GAME -> {
                R.layout.dl_dm_item_game
            }
            else -> {
                //其他类型都使用游戏item
                R.layout.dl_dm_item_game
            }
        }
    }

    /**
     * @return 获取当前选中数据
     */
    fun getCheckedGames(): List<GameDLBean> {
        // A snapshot copy in the set's insertion order, so later changes to the selection do not
        // affect it.
        return checkedList.toList()
    }

    /**
     * 通过game id获取一个ItemData索引位置
     *
     * @param id
     * @return 如果data中没有此game返回-1，否则返回此game的position
     */
    fun getPositionById(id: String): Int {
        // Scans currentList including title rows, so the result is an adapter position, and the
        // first row with a matching id wins.
        var pos = 0
        currentList.forEach {
            if (it.game.gameBaseId == id) {
                return pos
            }
            pos++
        }
        return -1
    }

    // 点击进度控件时的回调
    private var controlActionListener: ((gameDLBean: GameDLBean) -> Unit)? = null

    /**
     * 选中改变listener
     * checkedCount
     */
    private var mCheckedChangeListener: ((checkedCount: Int, totalCount: Int) -> Unit)? = null

    /**
     * 点击进度控件时回调当前游戏
     */
    fun setOnControlActionListener(listener: (gameDLBean: GameDLBean) -> Unit) {
        this.controlActionListener = listener
    }

    fun setOnCheckedStateChangeListener(listener: (checkedCount: Int, totalCount: Int) -> Unit) {
        this.mCheckedChangeListener = listener
    }

    inner class DMViewHolder(val binding: ViewDataBinding, val adapter: GameDMAdapter) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            if (binding is GameDownloadItemBinding2) {

                //点击进入详情或者点击勾选框
                binding.root.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        // -1 means the holder is not currently bound to a position, and
                        // getItem(-1) would throw.
                        if (absoluteAdapterPosition == -1) {
                            return
                        }
                        //根据是否选中游戏进行结果处理操作
                        val checkedGame = checkedList.find { game ->
                            game.game.gameBaseId == getItem(absoluteAdapterPosition).game.gameBaseId
                        }
                        LogUtils.log("_DlDmItemGameBinding ${checkedGame}")
                        // Only the checkbox is flipped here; its listener does the add or remove
                        // and the notification.
                        if (mDelMode) binding.checkBox.isChecked = checkedGame == null
                        if (!mDelMode) {
                            GameAccActivity.start(
                                mContext,
                                getItem(absoluteAdapterPosition).game.gameBaseId,
                                false,
                                false
                            )
                        }
                    }
                })

                /**
                 * 点击进度控件，回调当前游戏
                 */
                binding.progressView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        if (absoluteAdapterPosition == -1) {
                            return
                        }
                        // Fires in both modes; with no listener set, nothing happens.
                        controlActionListener?.invoke(getItem(absoluteAdapterPosition))
                    }
                })

                // 更新是否选中状态监听
                binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (absoluteAdapterPosition == -1) {
                        return@setOnCheckedChangeListener
                    }
                    // Only two transitions change state: checked while absent adds the bean, and
                    // unchecked while present removes it. The other two cases are no-ops, so bind
                    // setting isChecked to match checkedList does not notify. For example, binding
                    // a game that is already selected sets true, the bean is found, and nothing
                    // happens.
                    val g = adapter.getItem(absoluteAdapterPosition)
                    checkedList.find { game -> game.game.gameBaseId == g.game.gameBaseId }?.let {
                        if (isChecked) {
                            //已经选中，不需要再次触发
                        } else {
                            //取反，由选中>>未选中
                            checkedList.remove(it)
                            LogUtils.log("remove game gameId=${g.game.gameBaseId}")
                            //通知监听
                            mCheckedChangeListener?.invoke(checkedList.size, getRealDataSize())
                        }
                    } ?: run {
                        if (isChecked) {
                            //没有选中，但是返回的是选中，取反，由未选中>>选中
                            checkedList.add(g)
                            LogUtils.log("add game gameId=${g.game.gameBaseId}")
                            //通知监听
                            mCheckedChangeListener?.invoke(checkedList.size, getRealDataSize())
                        } else {
                            //已经未选中，不需要取反
                        }
                    }
                }
            } else {
                //标题不需要监听事件
                binding.root.setOnClickListener(null)
            }

        }

        /**
         * 绑定数据
         */
        fun bind(data: GameDLBean) {
            when (binding) {
                is DlItemTitleBinding -> {
                    //标题
                    binding.title = data.game.name
                    // Only a title at adapter position 0 hides its divider.
                    if (absoluteAdapterPosition == 0) {
                        //第一个标题隐藏分隔线
                        binding.titleDivider.visibility = View.GONE
                    } else {
                        //不是第一个显示分隔线
                        binding.titleDivider.visibility = View.VISIBLE
                    }
                    // Applies the title now instead of on the next frame, before the row is shown.
                    binding.executePendingBindings()
                }
                is GameDownloadItemBinding2 -> {
                    //游戏，根据需求进行填充

                    binding.gameItem = data
                    // Passes delete mode to the layout through the selected variable.
                    binding.selected = mDelMode
                    binding.executePendingBindings()
                    if (mDelMode) {
                        val cb = binding.checkBox
                        val isChecked = checkedList.find { game ->
                            game.game.gameBaseId == data.game.gameBaseId
                        } != null
                        // This triggers the checkbox listener, which does nothing because the
                        // value already matches checkedList.
                        cb.isChecked = isChecked
                        LogUtils.log(
                            "checkedList.size=${checkedList.size},data.gameBaseId=${data.game.gameBaseId},isChecked=${cb.isChecked}"
                        )
                    } else {
                        //恢复默认未选中状态
                        binding.checkBox.isChecked = false
                    }
                    //强制重绘一次DownloadProgress
                    if (binding.progressView.visibility == View.VISIBLE) {
                        // Redraws the progress view even if the bound values appear unchanged.
                        binding.progressView.invalidate()
                    }

                }
            }
        }
    }

    /**
     * 设置删除模式
     */
    public fun setDelMode(delMode: Boolean) {
        // Entering or leaving delete mode always starts with an empty selection. Every row is
        // rebound because every game row's checkbox state changes.
        this.mDelMode = delMode
        checkedList.clear()
        notifyDataSetChanged()
    }

    public fun setAllChecked() {
        checkedList.clear()
        // Selects only game rows. During the rebind each checkbox is set to true, the listener
        // finds the bean already present, and so the checked-change callback is not invoked on
        // this path.
        checkedList.addAll(getListData())
        notifyDataSetChanged()
    }

    public fun setAllCancel() {
        // The rebind sets each checkbox to false for beans that are no longer in the list, so the
        // checked-change callback is not invoked here either.
        checkedList.clear()
        notifyDataSetChanged()
    }

}
