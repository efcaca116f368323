package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.youth.banner.adapter.BannerAdapter

/**
 * The pages of a banner: one picture (item_banner) a BannerBean. The data comes in through
 * setDatas; clicks go to the banner's OnBannerListener.
 */
class AppBannerAdapter @JvmOverloads constructor(private val context: Context? = null) :
    BannerAdapter<BannerBean, AppBannerAdapter.BannerHolder>(ArrayList()) {

    class BannerHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val view = LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.item_banner, parent, false) as ImageView
        // The banner's pager only takes pages that fill it.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerHolder(view)
    }

    override fun onBindView(holder: BannerHolder, data: BannerBean, position: Int, size: Int) {
        holder.imageView.contentDescription = data.title
        Glide.with(holder.imageView).load(data.imgUrl).placeholder(R.drawable.bg_gray).into(holder.imageView)
    }
}
