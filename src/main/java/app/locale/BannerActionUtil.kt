/*
 * Routes a tapped banner or a bare target to a destination. onBannerClick reports the banner id to
 * both trackers, then passes title, targetType and target to onTargetClick, which picks the
 * destination by the numeric type. Types 1, 14 and 5 need a non-null target; type 17 does not.
 */
package app.locale

import android.content.Context
import android.content.Intent
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.nn.accelerator.overseas.ui.other.activity.WebActivity
import com.nn.accelerator.overseas.ui.other.bean.MainTab
import app.util.BackTracker
import app.util.DeviceUtils
import app.util.EventTracker
import org.greenrobot.eventbus.EventBus

object BannerActionUtil {

    fun onBannerClick(context: Context?, data: BannerBean) {
        EventTracker.reportBannerClick(data.id.toString());
        BackTracker.bannerClick(data.id.toString());
        onTargetClick(context, data.title, data.targetType, data.target);
    }

    /**
     * Unknown or null types match no branch and do nothing. Only type 17 uses the passed context;
     * the other branches start from the application context, so a null context still works for
     * them.
     */
    fun onTargetClick(context: Context?, title: String?, targetType: Int?, target: String?) {
        when (targetType) {
            1 -> {
                target?.let {
                    WebActivity.start(BaseApplication.context, title, target, null);
                }
            }
            14 -> {
                target?.let {
                    DeviceUtils.openBrowser(BaseApplication.context, target);
                }

            }
            5 -> {
                target?.let {
                    GameAccActivity.start(BaseApplication.context, target)
                }

            }
            17 -> {
                context?.let { context ->
                    context.startActivity(Intent(context, MainActivity::class.java))
                }
                // Posted even when context is null and the activity start is skipped.
                EventBus.getDefault().post(MainTab(MainActivity.TabType.TAB_VIP))
            }
        }
    }

}
