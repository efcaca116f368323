/*
 * Shows game help items in a four-column vertical staggered grid. setupRecyclerView attaches the
 * adapter, and loadData fetches the items once through MineViewModel in a main-thread coroutine
 * and then redraws the whole list. Each holder receives the same view model.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.ItemGameHelpsBinding
import app.ui.adapter.holder.GameHelpHolder
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import com.nn.accelerator.overseas.ui.acc.bean.GameHelpBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GameHelpsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list = mutableListOf<GameHelpBean>()
    private val vm by lazy { ViewModelFactories.provideFactory(context).create(MineViewModel::class.java) }

    override fun getItemCount(): Int {
        return list.size
    }

    fun loadData(gameBaseId: String){
        // Only an empty list triggers a fetch, so a second call made while the first fetch is
        // still pending also passes, since the list fills only when results arrive.
        if(list.size > 0) return
        MainScope().launch {
            val ll = vm.getGameHelps(gameBaseId)
            // A null or empty result leaves the list empty, so a later call can try again.
            if (ll != null && ll.isNotEmpty()) {
                list.clear()
                list.addAll(ll)
                notifyDataSetChanged()
            }
        }
    }

    fun setupRecyclerView(rv: RecyclerView){
        rv.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        rv.setAnimation(null)
        rv.adapter = this
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dv = holder as GameHelpHolder
        dv.setData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGameHelpsBinding.inflate(LayoutInflater.from(context), parent, false)
        return GameHelpHolder(binding, vm)
    }

}
