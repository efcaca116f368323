/*
 * Shows game labels in a left-hand RecyclerView and their games in a LabelListFragment, and keeps
 * the two in step. initData sets up the layout manager, fragment and adapter, then loads the
 * labels through AccViewModel. Each label's games are cached in mGameList under the label's index,
 * with a title row first. A label click goes through setCheck, which fetches that label's games if
 * none are cached and then scrolls the fragment to them; fragment scrolling comes back through
 * scroll(). EventBus events and the download and installer listeners, registered in initListener
 * and removed in onDestroy, handle permission requests, install results and download states.
 */
package com.nn.accelerator.overseas.ui.acc.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.network.handler.BaseCoroutineExceptionHandler
import com.nn.accelerator.overseas.data.network.handler.DefaultCoroutineExceptionHandler
import app.acc.repository.AccViewModel
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.databinding.GameSelectBinding as ActivityGameSelectBinding
import com.nn.accelerator.overseas.ui.acc.adapter.LabelAdapter
import com.nn.accelerator.overseas.ui.acc.bean.GameListUpdate
import com.nn.accelerator.overseas.ui.acc.bean.GameListUpdateWhenInstalled
import com.nn.accelerator.overseas.ui.acc.bean.InstallPermissionLabel
import com.nn.accelerator.overseas.ui.acc.bean.LabelBean
import com.nn.accelerator.overseas.ui.acc.bean.StoragePermissionLabel
import com.nn.accelerator.overseas.ui.acc.fragment.LabelListFragment
import app.ui.acc.listener.GameSelectDownloadListener
import app.ui.acc.listener.GameListScrollListener
import com.nn.accelerator.overseas.ui.acc.listener.InstallStateListener
import app.ui.acc.listener.RvListener
import app.acc.manager.InstallManager
import app.download.DownloadApi
import app.install.flow.InstallerManager
import app.acc.state.AcceleratorState
import com.nn.accelerator.overseas.ui.other.activity.PermissionActivity
import app.util.DeviceUtils
import app.util.DialogUtil
import app.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.CoroutineContext

/**
 * 游戏列表
 */
class GameSelectActivity : BaseActivity<ActivityGameSelectBinding>(), GameListScrollListener {

    /**
     * Supplies the label list, the games for one label and the check for whether a package is the
     * game currently running.
     */
    private val accViewModel: AccViewModel by viewModels { ViewModelFactories.provideFactory(this) }
    // 下载状态监听
    private var downloadListener: GameSelectDownloadListener? = null

    // 安装状态监听
    private var installStateListener: InstallStateListener? = null

    /**
     * Opens PermissionActivity for storage; the result goes to onStoragePermissionResult, which
     * reads the game id stored just before launch.
     */
    private val activityResultContracts =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onStoragePermissionResult(result)
        }
    /**
     * Opens the unknown-sources settings page for the InstallPermissionLabel event; InstallManager
     * handles the result.
     */
    private val apkInstallLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleManageAppsResult(result)
        }

    /**
     * Handed to InstallStateListener; results return through onInstallStateResult to that same
     * listener.
     */
    private val installGameLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onInstallStateResult(result)
        }

    private var labelAdapter: LabelAdapter? = null

    private var mLinearLayoutManager: LinearLayoutManager? = null

    // 游戏列表
    private var labelListFragment: LabelListFragment? = null

    /**
     * Index of the label last clicked in the adapter; setCheck passes it to selectLabel even when
     * setCheck is called with a different position.
     */
    private var targetPosition = 0

    // resultLauncher 需要的key
    private var gameIdAfterPermission: String? = null

    override fun dataBinding(): ActivityGameSelectBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_game_select)
    }

    /**
     * A label's index in this list is its key in mGameList and the tag string given to its games.
     */
    private var mLabelList: ArrayList<LabelBean> = ArrayList()

    /**
     * Label index to that label's rows, with the title row first; an empty list counts as not
     * loaded, so setCheck fetches it again.
     */
    private var mGameList: HashMap<Int, List<GameBean>?> = HashMap()

    /**
     * The loading overlay shown here is hidden by getDataFromNet on every path, including the
     * exception handler.
     */
    private fun getData() {
        binding.loadingLayout.root.visibility = View.VISIBLE
        getDataFromNet()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getDataFromNet() {
        // Any exception hides the loading overlay and shows the empty layout, whose button retries
        // through getDataFromNet.
        lifecycleScope.launch(object : BaseCoroutineExceptionHandler() {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                super.handleException(context, exception)
                binding.loadingLayout.root.visibility = View.GONE
                binding.emptyLayout.root.visibility = View.VISIBLE
            }
        }) {
            // Cleared so that a retry does not append the labels a second time; mGameList entries
            // are overwritten index by index instead.
            mLabelList.clear()
            val result = accViewModel.getLabelRepoList()
            if (result.isNullOrEmpty()) {
                binding.loadingLayout.root.visibility = View.GONE
                binding.emptyLayout.root.visibility = View.VISIBLE
                return@launch
            } else {
                // Each result entry becomes one LabelBean at the same index, so result, mLabelList
                // and the mGameList keys stay aligned.
                for (index in result.indices) {
                    mLabelList.add(
                        LabelBean(
                            null,
                            "",
                            0,
                            result[index].gameLabel,
                            result[index].gameLabelId,
                            0,
                            result[index].imgUrl,
                            0,
                            0,
                            index,
                            0,
                            ""
                        )
                    )
                    val labelList = result[index].consoleGames
                    var gameList = ArrayList<GameBean>()
                    if (!labelList.isNullOrEmpty()) {
                        for (game in labelList) {
                            // Every game gets its label index as a string tag and the label's
                            // title, which matches the title row built below.
                            game.tag = "$index"
                            game.titleName = mLabelList[index].gameLabel ?: ""
                        }
                        // For example, a label at index 2 with 5 games yields 6 rows: a title row
                        // tagged "2", then the 5 games.
                        val gameBean = GameBean()
                        gameBean.titleName = mLabelList[index].gameLabel ?: ""
                        gameBean.tag = "$index"
                        gameBean.isTitle = true
                        gameList.add(gameBean)
                        gameList.addAll(labelList)
                    }

                    // A label with no games still gets an entry, an empty list, so clicking it
                    // later triggers getGamesByLabelId.
                    mGameList[index] = gameList
                }

            }
            binding.emptyLayout.root.visibility = View.GONE
            // The fragment gets the label count before the game data.
            labelListFragment?.setLabelCount(mLabelList.size)
            // setGameData runs on the IO dispatcher; the UI updates below switch back to Main.
            withContext(Dispatchers.IO) {
                labelListFragment?.setGameData(mGameList)
            }
            withContext(Dispatchers.Main) {
                binding.loadingLayout.root.visibility = View.GONE
                labelAdapter?.notifyDataSetChanged()
                labelListFragment?.onDataLoaded()
            }
        }
    }

    /**
     * 更具标签id获取游戏列表
     */
    private suspend fun getGamesByLabelId(position: Int): ArrayList<GameBean> {
        // Builds the same shape as getDataFromNet: a title row then the records. It caches the
        // result in mGameList even when it is empty.
        var gameLists = ArrayList<GameBean>()
        val gameLabelId = mLabelList[position].gameLabelId.toString()
        val gameList = accViewModel.gameListByLabelId(gameLabelId, 2, null)
        if (!gameList?.records.isNullOrEmpty()) {
            gameList?.records?.forEach { it.tag = "$position"; it.titleName = mLabelList[position].gameLabel ?: "" }
            val gameBean = GameBean()
            gameBean.titleName = mLabelList[position].gameLabel ?: ""
            gameBean.tag = "$position"
            gameBean.isTitle = true
            gameLists.add(gameBean)
            gameLists.addAll(gameList?.records!!)


        }
        mGameList[position] = gameLists
        return gameLists
    }

    private fun initAdapter() {
        // A click records targetPosition, and only indexes inside mLabelList reach setCheck.
        labelAdapter = LabelAdapter(this, mLabelList, object : RvListener {
            override fun onItemClick(value: Int, position: Int) {
                targetPosition = position
                if (position >= 0 && position < mLabelList.size) {
                    setCheck(position, true)
                }
            }
        })
        binding.labelList.adapter = labelAdapter
    }


    /**
     * The layout manager and fragment must exist before getData, because getDataFromNet reaches
     * the fragment and adapter through safe calls and would silently skip them if they were null.
     */
    override fun initData() {
        mLinearLayoutManager = LinearLayoutManager(this)
        binding.labelList.layoutManager = mLinearLayoutManager
        createFragment()
        initAdapter()
        getData()
    }

    override fun initListener() {
        super.initListener()
        // Registers for the StoragePermissionLabel, InstallPermissionLabel and game-list events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        binding.toolBar.setNavigationOnClickListener { onBackPressed() }

        // 安装成功或者取消安装
        installStateListener = InstallStateListener(this, installGameLauncher)
        // 下载后续状态处理
        downloadListener = GameSelectDownloadListener(this)
        // The same listener instance is removed in onDestroy, so it must not be replaced in
        // between.
        downloadListener?.let {
            DownloadApi.instance.addDownloadStateListener(it)
        }
        // 安装器安装状态
        installStateListener?.let {
            // Installer status goes to installStateListener, which also receives the
            // installGameLauncher results.
            InstallerManager.instance.setCallback(it)
        }
        // The retry goes straight to getDataFromNet, so the loading overlay from getData is not
        // shown again.
        binding.emptyLayout.emptyButton.setOnClickListener { getDataFromNet() }
    }


    private fun handleManageAppsResult(result: ActivityResult) {
        // Passes the result of the unknown-sources settings page to InstallManager.
        InstallManager.activityResultGameLauncher(this, result)
    }

    private fun onInstallStateResult(result: ActivityResult) {
        // 安装之后，结果处理
        installStateListener?.onActivityResult(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        downloadListener?.let {
            DownloadApi.instance.removeDownloadStateListener(it)
        }
        installStateListener?.let {
            InstallerManager.instance.removeCallback(it)
        }
    }


    /**
     * 授权页面返回结果处理
     */
    private fun onStoragePermissionResult(result: ActivityResult) {
        // On success the download starts for the game id stored by the StoragePermissionLabel
        // event.
        if (result.resultCode == RESULT_OK) {
            // Nothing starts if no id was recorded.
            gameIdAfterPermission?.let {
                DownloadApi.instance.startDownload(this, it)
            }
        } else {
            // On refusal a dialog explains the missing storage permission; confirming it opens the
            // app's system settings.
            DialogUtil.showSingleButtonDialog(
                this,
                null,
                getString(R.string.common_no_sd_permission),
                null,
                true
            ) { sure ->
                if (sure) {
                    DeviceUtils.openAppSettings(this)
                }
            }
        }
    }

    fun performItemClick() {
        // Index 0 is the first attached child, which is the first visible label and not
        // necessarily label 0 after scrolling.
        val targetView: View? = binding.labelList.getChildAt(0)
        targetView?.performClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StoragePermissionLabel) {
        // The id is stored before launch because the result callback has no other way to know
        // which game to download.
        gameIdAfterPermission = event.gameBaseId
        val intent = Intent(this, PermissionActivity::class.java)
            .putExtra("PERMISSION_CODE", PermissionActivity.CODE_EXTERNAL_STORAGE)
        activityResultContracts.launch(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InstallPermissionLabel) {
        // Only on Android 8.0 and above, where this settings action exists; on older versions the
        // event does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 打开安装未知来源应用的设置页
            val packageURI: Uri = Uri.parse("package:$packageName")
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)

            apkInstallLauncher.launch(intent)
        }
    }

    /**
     * Called by the fragment as the game list scrolls; when hasData is false the label side is
     * left unchanged.
     */
    override fun scroll(position: Int, hasData: Boolean) {
        if (hasData) {
            labelAdapter?.setCheckedPosition(position)
            labelListFragment?.selectLabel(position.toString())
            moveToCenter(position)
        }
    }

    /**
     * 滚动到中间位置
     */
    private fun moveToCenter(position: Int) {
        // Centers a label vertically. Example: list height 800 and target top 600 gives
        // smoothScrollBy(0, 600 - 400), so the item's top moves to 400.
        if (position < 0 || position >= mLabelList.size)
            return
        //获取当前第一个可见的view索引
        val firstPosition = mLinearLayoutManager?.findFirstVisibleItemPosition() ?: return
        if (firstPosition < 0)
            return
        //目标项在可见子项中的索引
        val left = position - firstPosition
        if (left < 0)
            return
        //获取需要项的view
        val targetView = binding.labelList.getChildAt(left) ?: return
        //item距离当前RecyclerView上边界的距离
        val x = targetView.top
        //recycler的一半高度
        val length = binding.labelList.height / 2
        //定位到中间
        binding.labelList.smoothScrollBy(0, x - length)
    }

    /**
     * With isLeft true, the fragment scrolls to the label's title row, whose offset is the summed
     * row count of all earlier labels. Example: labels 0 and 1 with 6 and 4 rows send label 2 to
     * row 10.
     */
    fun setCheck(position: Int, isLeft: Boolean) {
        if (isLeft) {
            labelAdapter?.setCheckedPosition(position)
            val category = mGameList.get(position)
            // A missing or empty entry means the games were never loaded or the label had none, so
            // they are fetched.
            if (category.isNullOrEmpty()) {
                lifecycleScope.launch(DefaultCoroutineExceptionHandler) {
                    binding.loadingLayout.root.visibility = View.VISIBLE
                    // The async call is awaited at once, so it adds no parallelism; the loading
                    // overlay covers the fetch.
                    val await = async {
                        getGamesByLabelId(position)
                    }
                    val awaitAll = await.await()
                    binding.loadingLayout.root.visibility = View.GONE
                    // Fetched games are inserted and scrolled to; an empty fetch makes the
                    // fragment mark this label empty.
                    if (awaitAll.size > 0) {
                        labelListFragment?.insertGames(awaitAll, position)
                        var size = 0
                        // For position 0 the range is empty and the offset stays 0. The loop reads
                        // mGameList after the insert, so this label's new rows do not count toward
                        // its own offset.
                        for (index in 0..position - 1) {
                            var gameList: List<GameBean>? = mGameList.get(index)
                            size += gameList?.size ?: 0
                        }
                        labelListFragment?.scrollToPosition(size)

                        labelListFragment?.selectLabel(targetPosition.toString() + "")
                    } else {
                        labelListFragment?.onLabelEmpty(position)
                        labelListFragment?.showEmpty()
                    }
                }

            } else {
                var size = 0
                for (index in 0..position - 1) {
                    val gameList: List<GameBean>? = mGameList.get(index)
                    size += gameList?.size ?: 0
                }
                labelListFragment?.scrollToPosition(size)

                labelListFragment?.selectLabel(targetPosition.toString() + "")
            }

        } else {
            // With isLeft false, only the highlight and the fragment's selected label change, with
            // no scroll in the fragment.
            labelAdapter?.setCheckedPosition(position)

            labelListFragment?.selectLabel(targetPosition.toString() + "")
        }
        // Every branch, including the asynchronous one before its fetch ends, centers the label,
        // shows the label list and notifies the fragment.
        moveToCenter(position)
        binding.labelList.visibility = View.VISIBLE
        labelListFragment?.onLabelChecked()
    }

    /**
     * 游戏列表更新下载更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameListUpdateWhenInstalled) {
        // Ignored while finishing; the fragment is found by the class-name tag that createFragment
        // uses.
        if (isFinishing) {
            return
        }
        val labelListFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(
                LabelListFragment::class.java.name
            )
        if (labelListFragment != null) {
            (labelListFragment as LabelListFragment).refreshGameList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameListUpdate) {
        if (isFinishing) {
            return
        }
        val labelListFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(
                LabelListFragment::class.java.name
            )
        if (labelListFragment != null) {
            (labelListFragment as LabelListFragment).refreshGameList()
        }

        // For an event of type 2 whose package is the running game, the accelerator receives a
        // stop event.
        if (event.param.type == 2) {
            if (accViewModel.isGameRunning(event.param.packName)) {
                //如果当前正在加速游戏被卸载
                LogUtils.logWithTag(
                    "SHOULD_STOP_ACCELERATOR",
                    "如果当前正在加速游戏被卸载"
                )
                AcceleratorState.getInstance()
                    .postEvent("should_stop_accelerator")
            }
        }
    }

    /**
     * Forwards a download state to the fragment; nothing happens while finishing or when no
     * fragment is attached.
     */
    fun dispatchDownloadState(downloadInfo: DownloadInfo, isRecent: Boolean) {
        if (isFinishing) {
            return
        }
        val labelListFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(
                LabelListFragment::class.java.name
            )
        if (labelListFragment != null) {
            (labelListFragment as LabelListFragment).dispatchDownloadState(downloadInfo, isRecent)
        }
    }

    private fun createFragment() {
        // 添加labelFragment
        val restored = supportFragmentManager.findFragmentByTag(LabelListFragment::class.java.name)
        if (restored is LabelListFragment) {
            labelListFragment = restored
            restored.setScrollListener(this)
            return
        }
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        labelListFragment = LabelListFragment()
        fragmentTransaction.add(
            R.id.fl_games, labelListFragment!!,
            labelListFragment!!
                .javaClass.getName()
        )
        // Allows the commit even after state is saved, at the cost of possibly losing this add if
        // state is restored later.
        fragmentTransaction.commitAllowingStateLoss()
        labelListFragment?.setScrollListener(this)
    }
}
