/*
 * Binds one help-center entry into a list row and routes its click: entries with an id are
 * reported to analytics and opened as a help page, while entries without one go to the generic
 * banner target handler. Each setData call also replaces the row's click listener, so the listener
 * always acts on the most recently bound bean.
 */
package app.ui.adapter.holder

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.mine.repository.MineViewModel
import app.databinding.ItemGameHelpsBinding
import com.nn.accelerator.overseas.ui.acc.bean.GameHelpBean
import app.locale.BannerActionUtil
import com.nn.accelerator.overseas.ui.other.activity.WebActivity
import app.util.DeviceUtils
import app.util.EnvTool
import app.util.EventTracker
import app.util.gone
import app.util.visible
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GameHelpHolder(private val binding: ItemGameHelpsBinding,
                     private val vm: MineViewModel) : RecyclerView.ViewHolder(binding.root) {
    fun setData(bean: GameHelpBean) {
        binding.icon.setImage(bean.icon)
        binding.name.text = bean.classifyName

        // binding.v is shown only for entries flagged isUpdated, and it is hidden again on the
        // first click of an entry that has an id.
        if (bean.isUpdated) {
            binding.v.visible()
        } else {
            binding.v.gone()
        }
        binding.container.setOnClickListener {
            // MainScope runs this block on the main dispatcher, so the view change and the browser
            // or activity start below happen on the UI thread.
            MainScope().launch {
                // TextUtils.isEmpty is true for both null and "", so either case goes to
                // BannerActionUtil with the raw targetType and target instead of building a help
                // URL.
                if (!TextUtils.isEmpty(bean.id)) {
                    EventTracker.reportHelpCenterClick(bean.id!!, bean.classifyName ?: "")
                    binding.v.gone()
                    val url = EnvTool.switchGameHelps(bean.id!!, bean.classifyName)
                    // target types 1 and 9 open the page in the external browser
                    when (bean.targetType) {
                        1 -> {
                            DeviceUtils.openBrowser(it.context, url)
                        }
                        9 -> {
                            DeviceUtils.openBrowser(it.context, url)
                        }
                        else -> {
                            WebActivity.start(it.context, bean.classifyName, url, null)
                        }
                    }
                } else {
                    BannerActionUtil.onTargetClick(it.context, bean.classifyName, bean.targetType, bean.target)
                }
            }
        }
    }
}
