/*
 * RecyclerView holder that shows a GameBanner's banners in a carousel. The constructor wires the
 * carousel once to its own adapter, the fragment's view lifecycle, an ellipse indicator and a
 * click handler that passes the clicked item, cast to BannerBean, to BannerActionUtil. setData
 * loads banners only once, until reset clears its flag.
 */
package app.ui.adapter.holder

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAppListBannerBinding
import app.locale.BannerActionUtil
import app.ui.adapter.AppBannerAdapter
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.nn.accelerator.overseas.ui.acc.bean.GameBanner
import com.nn.accelerator.overseas.widget.EllipseIndicator

class AppBannerHolder(private val fragment: Fragment,
                      private val binding: ItemAppListBannerBinding,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    private val bannerAdapter = AppBannerAdapter()
    var bean: GameBanner? = null
    /**
     * Guards setData so that a rebind does nothing while data is already loaded; reset must run
     * before new data can be shown.
     */
    private var dataSet: Boolean = false

    init {
        binding.bannerView.setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(fragment.viewLifecycleOwner)//添加生命周期观察者
            .setIndicator(EllipseIndicator(binding.bannerView.context))
            .setOnBannerListener { data, position ->
                BannerActionUtil.onBannerClick(fragment.context, data as BannerBean)
            }
    }

    override fun onClick(v: View?) {
    }

    fun reset() {
        dataSet = false
    }

    fun setData(bean: GameBanner) {
        if (dataSet) return
        dataSet = true
        this.bean = bean
        bannerAdapter.setDatas(bean.banners)
        bannerAdapter.notifyDataSetChanged()
        // Any exception from moving the carousel to index 1 is printed and otherwise ignored.
        try {
            binding.bannerView.currentItem = 1
            binding.bannerView.setCurrentItem(1, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
