/*
 * Installs downloaded games, but on Android O and newer it first checks whether the app may
 * install packages from unknown sources. Without that permission, games are queued in
 * pendingInstalls and a single dialog is shown. The dialog's button posts an event chosen by the
 * host activity. activityResultGameLauncher must then be called with the settings result to
 * install or drop the queue. Until it runs, the queue stays open and no new dialog appears.
 */
package app.acc.manager

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import app.install.flow.InstallerManager
import app.util.DialogUtil
import app.util.FileUtils
import app.widget.ToastUtil
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.acc.activity.GameSelectActivity
import com.nn.accelerator.overseas.ui.acc.bean.InstallPermission
import com.nn.accelerator.overseas.ui.acc.bean.InstallPermissionLabel
import org.greenrobot.eventbus.EventBus

/**
 * 安装应用类
 */
object InstallManager {

    /**
     * Null means no permission request is in progress. A non-null list means a dialog was shown,
     * and it holds every game requested since then, waiting for the settings result.
     */
    private var pendingInstalls: MutableList<GameBean>? = null

    /**
     * 安装app（空间不足时只提示，仍会加入安装任务）
     */
    private fun install(context: Context, bean: GameBean) {
        // Low storage only shows a toast; the task is still handed to InstallerManager.
        if (!FileUtils.checkSDMemorySpace(bean.state?.savedPath)) {
            ToastUtil.show(context.getString(R.string.common_remain_memory_deficiency))
        }
        val managerLazy = InstallerManager.instance
        managerLazy.addTask(bean)
    }

    /**
     * 安装前会检测是否允许未知来源，如果没有会跳转；跳转返回后在此回调
     */
    fun activityResultGameLauncher(context: Context, activityResult: ActivityResult) {
        // On RESULT_OK every queued game is installed in order; any other result discards them.
        // Both branches reset the queue to null, so the next installGame call can show the dialog
        // again.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            pendingInstalls?.forEach {
                install(context, it)
            }
            pendingInstalls = null
        } else {
            pendingInstalls?.clear()
            pendingInstalls = null
        }
    }

    /**
     * 安装游戏
     */
    fun installGame(fragment: Fragment, game: GameBean) {
        // canRequestPackageInstalls exists only from API 26, so older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val isCan = fragment.requireActivity().packageManager.canRequestPackageInstalls()
            if (!isCan) {
                // Only the first game of a waiting period creates the list and shows the dialog.
                // Later games are just appended, so three requests give one prompt and three
                // installs.
                if (pendingInstalls == null) {
                    pendingInstalls = mutableListOf()
                    DialogUtil.showDialog(
                        fragment.requireContext(),
                        null,
                        fragment.getString(R.string.common_install_need_permission),
                        btnTxt = fragment.getString(R.string.common_goto_setting),
                        isCancelable = false,
                    ) {
                        // Hosts other than these two activities post nothing, so the queue stays
                        // pending until activityResultGameLauncher is called.
                        when (fragment.activity) {
                            is MainActivity -> {
                                EventBus.getDefault().post(InstallPermission())
                            }
                            is GameSelectActivity -> {
                                EventBus.getDefault().post(InstallPermissionLabel())
                            }
                            else -> {}
                        }
                    }
                }
                pendingInstalls?.add(game)
                return
            }
        }
        install(fragment.requireContext(), game)
    }

}
