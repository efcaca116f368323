/*
 * Shows the user's game download tasks in three sections (downloading, downloaded and installed)
 * and lets each row start, pause, resume or install its download, or open acceleration. An edit
 * mode lets the user check rows and delete them. reloadData reads every download record and the
 * matching games through the view model, sorts them by download state and installed version code,
 * and then swaps mGameMap and the adapter list on the main thread. Reloads started from download
 * events, resume, delete and install results run under mutex. Download progress arrives through
 * MDownloadListener into dispatchDownloadState, which patches one row before reloading. Installs
 * are queued in InstallerManager, whose InstallStateListener callbacks drive the progress dialog
 * and the result dialogs; the dialog actions clear isInstallRunning and start the next queued
 * task. initListener registers the event bus, the reset receiver and the callbacks, and onDestroy
 * undoes each of them.
 */
package com.nn.accelerator.overseas.ui.other.activity

import app.data.constant.GameConstant
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.data.coroutine.dispatcher.AppDispatchers
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import app.vm.download.DownloadTaskViewModel
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import app.databinding.DownloadManageBinding
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import app.dialog.MessageDialog
import app.ui.download.binding.GameDMAdapter
import com.nn.accelerator.overseas.ui.other.bean.DelDownload
import com.nn.accelerator.overseas.ui.other.bean.DownloadEvent
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean
import com.nn.accelerator.overseas.ui.other.bean.OnWifiNetChanged
import com.nn.accelerator.overseas.ui.other.bean.UpdateDownloadEvent
import app.download.DownloadApi
import app.download.DownloadState
import app.download.DownloadStateListener
import com.nn.accelerator.overseas.ui.common.download.InstallStateChecker
import com.nn.accelerator.overseas.ui.other.download.ResetDownloadStateReceiver
import app.acc.state.AcceleratorState
import com.nn.accelerator.overseas.ui.other.hook.AcceleratorStateHook
import app.install.flow.InstallerManager
import app.util.ApkUtils
import app.util.DeviceUtils
import app.util.DialogUtil
import app.util.FileUtils
import app.util.GameFileHelper
import app.util.LogUtils
import app.util.MiuiUtils
import app.util.SPUtils
import app.util.setLightStatusBar
import app.widget.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import androidx.activity.ComponentActivity
import core.app.base.common.feature.manager.install.file.deleteApksCacheDir

class DownloadManagerActivity : BaseActivity<DownloadManageBinding>() {

	/**
	 * Built on first access; initData attaches it to the RecyclerView and initListener wires its
	 * callbacks.
	 */
	private val mAdapter by lazy { GameDMAdapter(this) }

	/**
	 * Null means no permission prompt is pending. While the unknown-sources permission is missing,
	 * the first game to install creates the list and shows the settings dialog, and later games
	 * are only appended; handleInstallResult drains the list or drops it.
	 */
	private var installTaskHolder: MutableList<GameBean>? = null

	/**
	 * Created on first use and reused for every later show, like botDownAnim for hide.
	 */
	private var botUpAnim: TranslateAnimation? = null

	private var botDownAnim: TranslateAnimation? = null

	/**
	 * Whether the bottom delete bar is shown; show and hide return early when it already matches,
	 * so each transition animates once.
	 */
	private var isShow = false
	/**
	 * Kept so onDestroy can unregister the same receiver instance.
	 */
	private var resetDownloadReceiver: BroadcastReceiver? = null
	
	/**
	 * Kept so onDestroy removes the same listener instance that initListener added to DownloadApi.
	 */
	private var downloadListener: MDownloadListener? = null
	
	/**
	 * Also read by DeleteTaskCoroutine to delete the records of removed tasks.
	 */
	val downloadViewModel: DownloadTaskViewModel by viewModels {
		ViewModelFactories.provideFactory(this)
	}

	private val mineViewModel: MineViewModel by viewModels {
		ViewModelFactories.provideFactory(this)
	}

	/**
	 * The list last built by reloadData, title rows included; onResume walks it and
	 * submitListLater submits it.
	 */
	private var mDataList: MutableList<GameDLBean>? = null

	private var mIsDeleteMode = false

	/**
	 * One instance for the activity's whole life: set as the InstallerManager callback in
	 * initListener and again by the replay hook, and removed in onDestroy.
	 */
	private val installListener = InstallStateListener(this)

	/**
	 * Created on first show and reused, so progress callbacks only change its text.
	 */
	private var mInstallDlg: MessageDialog? = null

	/**
	 * Serializes reloadData between concurrent coroutines, so one reload's map and list swap is
	 * not interleaved with another's.
	 */
	val mutex = Mutex()

	/**
	 * Maps gameBaseId to its row and is rebuilt by each reload. Download events use it to find a
	 * row, and they skip games that are not on the page.
	 */
	private var mGameMap: MutableMap<String, GameDLBean> =
		LinkedHashMap()

	/**
	 * Registered as a field initializer, as registerForActivityResult needs before the activity
	 * starts; it returns from the unknown-sources settings page.
	 */
	private val installGameLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			handleInstallResult(result)
		}

	/**
	 * Runs the system install intent passed to onInstallSingleApk; the result goes to
	 * handleApkInstallResult whatever its code.
	 */
	private val apkInstallLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			handleApkInstallResult(result)
		}

	/**
	 * Decides what a row's action button does. For location 3, it opens the first tip's target in
	 * the browser, or acceleration when there is none. Otherwise the installed version code picks
	 * the path. Example: installed 5 and game versionCode 7 give an update, which acts on the
	 * download state, or accelerates when "forbid_download" is set. Installed 7 goes straight to
	 * acceleration. Not installed acts on the download state, or shows the forbid tip.
	 */
	private fun downloadControl(gameDLBean: GameDLBean) {
		val location = gameDLBean.game.location
		if (location == 3) {
			val tips = gameDLBean.game.tipDTOS
			if (!tips.isNullOrEmpty() && !tips[0].target.isNullOrEmpty()) {
				DeviceUtils.openBrowser(this, tips[0].target)
			} else {
				gotoAccelerate(gameDLBean.game.gameBaseId)
			}
		} else {
			val dlDisabled = SPUtils.get("forbid_download", false)
			val gameVersionCode =
				ApkUtils.getVersionCodeByPackage(this, gameDLBean.game.packName)
			if (gameVersionCode > 0L) {
				// A null versionCode counts as 0, so it is never newer than an installed version.
				val apkVersionCode = gameDLBean.game.versionCode ?: 0L
				if (gameVersionCode < apkVersionCode) {
					if (dlDisabled) {
						gotoAccelerate(gameDLBean.game.gameBaseId)
					} else {
						downloadOptByState(gameDLBean)
						// Refreshes the list 300 ms after the download call, on the IO dispatcher
						// and under the mutex.
						lifecycleScope.launch(AppDispatchers.ioDispatcher) {
							delay(300L)
							mutex.withLock {
								reloadData()
							}
						}
					}
				} else {
					gotoAccelerate(gameDLBean.game.gameBaseId)
				}
			} else {
				if (dlDisabled) {
					DialogUtil.showDialog(
						this,
						null,
						getString(R.string.store_forbid_download_tip),
					)
				} else downloadOptByState(gameDLBean)
			}
		}
	}

	/**
	 * 根据状态分别处理
	 */
	private fun downloadOptByState(c: GameDLBean) {
		// The path the current game version would be saved to; the record's own savedPath is
		// compared with it to tell whether the record belongs to this version.
		val savedPath = GameFileHelper.getFilePath(
			c.game.gameBaseId,
			c.game.versionCode,
			c.game.downloadUrl,
			c.game.location
		)
		// False when the record was saved for another version or path, and then a fresh download
		// starts. With no state, both sides being null also counts as a match, and the when below
		// falls into its else branch.
		val isStartNewVersionDownload = c.state?.savedPath == savedPath
		LogUtils.log("downloadOptByState isStartNewVersionDownload=$isStartNewVersionDownload, gameDLBean.state=${c.state?.state}")
		if (!isStartNewVersionDownload) {
			if (!mineViewModel.hasLoginSession()) {
				ApkUtils.gotoLoginPage(this@DownloadManagerActivity)
				return
			}
			DownloadApi.instance.startDownload(this@DownloadManagerActivity, c.game.gameBaseId)
			return
		}
		
		// FAIL and unknown states start over, PAUSE resumes, WAITING and DOWNLOADING pause, and
		// FINISH installs. Every branch except FINISH first needs a login session and otherwise
		// opens the login page.
		when (c.state?.state) {
			DownloadState.FAIL -> {
				if (!mineViewModel.hasLoginSession()) {
					ApkUtils.gotoLoginPage(this@DownloadManagerActivity)
					return
				}
				DownloadApi.instance.startDownload(this@DownloadManagerActivity, c.game.gameBaseId)
			}

			DownloadState.FINISH -> {
				// Copies the task onto the game so the installer gets its saved path.
				c.game.state = c.state
				// Waits until the activity is resumed before installing.
				lifecycleScope.launchWhenResumed {
					installGame(c.game)
				}
			}

			DownloadState.PAUSE -> {
				if (!mineViewModel.hasLoginSession()) {
					ApkUtils.gotoLoginPage(this@DownloadManagerActivity)
					return
				}
				DownloadApi.instance.resumeDownload(this@DownloadManagerActivity, c.game.gameBaseId)
			}

			DownloadState.WAITING -> {
				if (!mineViewModel.hasLoginSession()) {
					ApkUtils.gotoLoginPage(this@DownloadManagerActivity)
					return
				}
				DownloadApi.instance.pauseDownload(this@DownloadManagerActivity, c.game.gameBaseId)
			}

			DownloadState.DOWNLOADING -> {
				if (!mineViewModel.hasLoginSession()) {
					ApkUtils.gotoLoginPage(this@DownloadManagerActivity)
					return
				}
				DownloadApi.instance.pauseDownload(this@DownloadManagerActivity, c.game.gameBaseId)
			}

			else -> {
				if (!mineViewModel.hasLoginSession()) {
					ApkUtils.gotoLoginPage(this@DownloadManagerActivity)
					return
				}
				DownloadApi.instance.startDownload(this@DownloadManagerActivity, c.game.gameBaseId)
			}
		}
	}

	/**
	 * 生成分组标题项
	 */
	private fun createTitleLabel(str: String): GameBean {
		// A placeholder game with only a name, used as the game of a section title row.
		val bean = GameBean()
		bean.name = str
		return bean
	}

	/**
	 * 去加速
	 */
	private fun gotoAccelerate(gameBaseId: String?) {
		// When logged in, a null id does nothing; without a session, the login page opens whatever
		// the id.
		if (mineViewModel.hasLoginSession()) {
			gameBaseId?.let { GameAccActivity.start(this, it, isToAccelerate = true) }
		} else {
			ApkUtils.gotoLoginPage(this@DownloadManagerActivity)
		}
	}

	/**
	 * 隐藏底部的删除按钮
	 */
	private fun hideBottomDeleteButton() {
		if (!isShow) return
		isShow = false
		if (botDownAnim == null) {
			// Moves the bar from its place down by its own height over 300 ms.
			botDownAnim = TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f
			)
			//从底往下走
			botDownAnim?.duration = 300
		}
		binding.dmLlBottom.startAnimation(botDownAnim)
		// Set right after starting the animation, so the view is GONE as soon as hiding begins.
		binding.dmLlBottom.visibility = View.GONE
	}

	private fun hideInstallDialog() {
		mInstallDlg?.dismiss()
	}

	override fun initData() {
		// A caller can pass this extra to start one game's download as soon as the page opens,
		// followed by a reload 300 ms later on the main thread.
		val autoDownloadId = intent?.getStringExtra("AUTO_DOWNLOAD_ID")
		if (autoDownloadId != null) {
			DownloadApi.instance.startDownload(this, autoDownloadId)
			lifecycleScope.launch {
				delay(300)
				reloadData()
			}
		}
		setLightStatusBar(true)
		binding.dmRecyclerView.layoutManager = LinearLayoutManager(this)
		binding.dmRecyclerView.adapter = mAdapter
		// A null animator turns off RecyclerView's item change animations, so notifyItemChanged
		// redraws rows in place.
		binding.dmRecyclerView.itemAnimator = null
	}

	/**
	 * 全选
	 */
	private fun handleSelectAllClick(view: View) {
		// Acts as a toggle. When the checked count is at least the real data size, for example 3
		// of 3, everything is unchecked; otherwise everything is checked. An empty list counts as
		// all checked, since 0 ≤ 0.
		if (mAdapter.getRealDataSize() <= mAdapter.getCheckedGames().size) {
			mAdapter.setAllCancel()
			binding.dmTvAllSelect.text = getString(R.string.select_all)
		} else {
			mAdapter.setAllChecked()
			binding.dmTvAllSelect.text = getString(R.string.all_select_cancel)
		}
	}

	/**
	 * 删除
	 */
	private fun handleDeleteClick(view: View) {
		// The checked rows; confirming the dialog deletes them and returns the page to the default
		// mode.
		val deleteIds = mAdapter.getCheckedGames()
		if (deleteIds.isNotEmpty()) {
			DialogUtil.showSureDlg(
				this, null, getString(R.string.dl_dm_del_tip)
				, null, getString(R.string.delete), false
			) { isDelete ->
				if (isDelete) {
					deleteTask(deleteIds)
					setDefaultMode()
				}
			}
		} else {
			DialogUtil.showDialog(
				this,
				null,
				getString(R.string.dl_dm_no_select_game_tip),
			)
		}
	}

	fun installGame(game: GameBean) {
		// canRequestPackageInstalls exists from Android O, so older versions go straight to the
		// installer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.canRequestPackageInstalls()
			.not()
		) {
			if (installTaskHolder == null) {
				installTaskHolder = mutableListOf()
				DialogUtil.showDialog(
					this, null
					, getString(R.string.install_need_permission),
					btnTxt = getString(R.string.goto_setting),
					isCancelable = false
				) {
					startInstallPermissionSettingActivity()
				}
			}
			installTaskHolder?.add(game)
		} else {
			// Low space only shows a toast; the task is still handed to InstallerManager.
			if (!FileUtils.checkSDMemorySpace(game.state?.savedPath)) {
				ToastUtil.show(getString(R.string.remain_memory_deficiency))
			}
			InstallerManager.instance.addTask(game)
		}
	}

	/**
	 * 切换编辑模式
	 */
	private fun handleRightClick(view: View?) {
		// Toggles the edit mode; with no rows, the page stays in the default mode and shows a
		// toast.
		if (!mIsDeleteMode) {
			// 正常-> 编辑
			if (mAdapter.getRealDataSize() == 0) {
				setDefaultMode()
				// 无下载记录
				ToastUtil.show(getString(R.string.no_download_record))
			} else {
				setDeleteMode()
			}
		} else {
			// 编辑 -> 正常
			setDefaultMode()
		}
	}

	/**
	 * 权限授予成功后的安装操作
	 */
	private fun handleInstallResult(result: ActivityResult) {
		// On RESULT_OK every queued game is installed; either way the queue is then set to null,
		// so the next install asks for permission again if it is still missing.
		if (result.resultCode == Activity.RESULT_OK) {
			installTaskHolder?.forEach {
				if (!FileUtils.checkSDMemorySpace(it.state?.savedPath)) {
					ToastUtil.show(getString(R.string.remain_memory_deficiency))
				}
				InstallerManager.instance.addTask(it)
			}
			installTaskHolder = null
		} else {
			installTaskHolder?.clear()
			installTaskHolder = null
		}
	}
	
	private fun refreshGameState(info: DownloadInfo?) {
		// Updates one row in place without a full reload. It does nothing for a null info or a
		// game that is not in mGameMap.
		val gameId = info?.gameBaseId ?: return
		if (mGameMap.containsKey(gameId)) {
			// 找出对应项
			val t = mGameMap[gameId] ?: return
			// 更新状态
			t.game.state = info
			t.state = info
			// 更新有无新版本
			val apkVC = ApkUtils.getVersionCodeByPackage(this, t.game.packName)
			// Example: installed 3 and versionCode 4 give hasNew true; a game that is not
			// installed reads 0 and gives false.
			var has = false
			if (apkVC > 0L) {
				val version = t.game.versionCode ?: 0L
				if (apkVC < version) {
					has = true
				}
			}
			t.hasNew = has
			// 局部刷新
			val pos = mAdapter.getPositionById(gameId)
			// -1 means the adapter has no row with this id.
			if (pos != -1) {
				mAdapter.notifyItemChanged(pos)
			}
		}
	}
	
	/**
	 * 重新加载本地已下载的"游戏"数据
	 */
	suspend fun reloadData() {
		LogUtils.log("reload Download Task Data.")
		// The first block fills these temporary containers and the second swaps them in, so the
		// page's fields change only in one main-thread step.
		val tmpList = mutableListOf<GameDLBean>()
		val tmpMap: MutableMap<String, GameDLBean> =
			LinkedHashMap()
		withContext(Dispatchers.Main) {
			val list = downloadViewModel.loadAllRecord()
			// No records leaves both containers empty, so the second block shows page state 2 and
			// an empty list.
			if (list.isNullOrEmpty()) {
				return@withContext
			}
			// 下载任务地图
			val downloadMap: MutableMap<String, DownloadInfo> =
				LinkedHashMap()
			list.forEach {
				LogUtils.log("name = ${it.gameName}, download state = ${it.state}")
				// When two records share a gameBaseId, the later one replaces the value.
				downloadMap[it.gameBaseId] = it
			}
			val ids = downloadMap.keys.toList()
			if (ids.isEmpty()) {
				mAdapter.submitList(emptyList())
			}
			// Only records with a matching game from loadGms become rows; the others are skipped.
			val g = downloadViewModel.loadGms(ids)
			// 下载中
			val downloadingList = mutableListOf<GameDLBean>()
			// 已下载
			val downloadedList = mutableListOf<GameDLBean>()
			// 已安装
			val installedList = mutableListOf<GameDLBean>()
			g.forEach {
				// 找到对应下载进度任务
				val d = downloadMap[it.gameBaseId] ?: return@forEach
				// 先通过游戏的包名和版本号确定是否有安装这个游戏
				val apkVC = ApkUtils.getVersionCodeByPackage(this@DownloadManagerActivity, it.packName)
				// && binds tighter than ||. A game is therefore put in the installed section only
				// when an installed version exists and the task is FINISH or IDLE. Example:
				// installed v5 with a PAUSE task still shows under downloading.
				if (apkVC <= 0L || d.state != DownloadState.FINISH && d.state != DownloadState.IDLE) {
					when (d.state) {
						DownloadState.IDLE, DownloadState.FAIL,
						DownloadState.PAUSE, DownloadState.WAITING,
						DownloadState.DOWNLOADING -> {
							val dl = GameDLBean(it, d)
							downloadingList.add(dl)
							tmpMap[it.gameBaseId] = dl
						}
						
						DownloadState.FINISH -> {
							// The path is computed again from the game's current version, not
							// taken from the record.
							val path = GameFileHelper.getFilePath(
								it.gameBaseId, it.versionCode, it.downloadUrl, it.location
							)
							if (path != null) {
								if (!File(path).exists()) {
									// 重设下载任务状态
									d.state = DownloadState.IDLE
									d.fileLength = 0L
									d.downloadedLength = 0L
									d.percent = 0
									d.formatProgress = null
									d.formatSpeed = null
									downloadViewModel.updateDownloadInfo(d)
									val dl = GameDLBean(it, d)
									downloadingList.add(dl)
									tmpMap[it.gameBaseId] = dl
								} else {
									val dl = GameDLBean(it, d)
									downloadedList.add(dl)
									tmpMap[it.gameBaseId] = dl
								}
							} else {
								// 清除无效下载任务
								downloadViewModel.deleteDownloadInfo(d.gameBaseId)
							}
				
						}
					}
				} else {
					// 已安装
					val version = it.versionCode ?: 0L
					// The third argument marks an installed game older than the listed version,
					// which refreshGameState also sets as hasNew.
					val dl = if (apkVC < version) GameDLBean(it, d, true) else GameDLBean(it, d)
					installedList.add(dl)
					tmpMap[it.gameBaseId] = dl
				}
			}
			// Sections are added in the order downloading, downloaded, installed, and an empty
			// section gets no title row.
			if (downloadingList.size > 0) {
				// Title rows carry a null state and itemType -1, and show the section count. For
				// example, two active tasks give the downloading title followed by "(2)".
				tmpList.add(GameDLBean(createTitleLabel(getString(R.string.dl_downloading) + "(" + downloadingList.size + ")"), null, itemType = GameConstant.TYPE_TITLE))
				tmpList.addAll(downloadingList)
			}
			if (downloadedList.size > 0) {
				tmpList.add(GameDLBean(createTitleLabel(getString(R.string.dl_download_success) + "(" + downloadedList.size + ")"), null, itemType = GameConstant.TYPE_TITLE))
				tmpList.addAll(downloadedList)
			}
			if (installedList.size > 0) {
				tmpList.add(GameDLBean(createTitleLabel(getString(R.string.dl_install_already) + "(" + installedList.size + ")"), null, itemType = GameConstant.TYPE_TITLE))
				tmpList.addAll(installedList)
			}
		}
		// The list and the page are views: they change on the main thread, whichever thread reloads.
		withContext(Dispatchers.Main) {
			// 刷新地图
			mGameMap.clear()
			// The map is replaced as a whole, so rows dropped by this reload stop matching
			// download events.
			mGameMap.putAll(tmpMap)
			mDataList = tmpList
			LogUtils.log("reload:list size = ${tmpList.size}")
			// An empty list sets page state 2, and any other list sets 0.
			if (mDataList.isNullOrEmpty()) {
				binding.setPageState(2)
			} else {
				binding.setPageState(0)
			}
			// Notifying the adapter during a layout pass throws, so the submit is posted to run
			// after the pass.
			if (binding.dmRecyclerView.isComputingLayout) {
				// 不能在RecyclerView的布局计算过程中提交数据
				binding.dmRecyclerView.post { submitListLater() }
			} else {
				mAdapter.submitList(mDataList)
			}
		}
	}

	/**
	 * Reads mDataList when the post runs, so the list submitted is the one most recently built by
	 * a reload.
	 */
	private fun submitListLater() {
		// 在RecyclerView的布局计算完成后再提交数据
		mAdapter.submitList(mDataList)
	}

	/**
	 * Returns null when there is no record. Otherwise it clears progress, sets IDLE, saves the
	 * record and returns the same object.
	 */
	private suspend fun resetDownloadState(gameBaseId: String): DownloadInfo? {
		val info = downloadViewModel.queryDownloadInfo(gameBaseId)
		info?.apply {
			state = DownloadState.IDLE
			fileLength = 0L
			downloadedLength = 0L
			percent = 0
			formatProgress = null
			formatSpeed = null
			downloadViewModel.updateDownloadInfo(this)
		}
		return info
	}
	
	/**
	 * 设置默认模式
	 */
	private fun setDefaultMode() {
		// Also hides the bottom bar; showBottomDeleteButton and this method are the only writers
		// of isShow.
		mIsDeleteMode = false
		mAdapter.setDelMode(false)
		binding.dmTvRight.text = getString(R.string.edit)
		binding.dmTvRight.textColor = ContextCompat.getColor(this, R.color.common_333333)
		hideBottomDeleteButton()
	}

	/**
	 * 设置删除模式
	 */
	private fun setDeleteMode() {
		mIsDeleteMode = true
		mAdapter.setDelMode(true)
		binding.dmTvRight.text = getString(R.string.complete)
		binding.dmTvRight.textColor = ContextCompat.getColor(this, R.color.common_20C5CE)
		// The label follows the checks kept in the adapter, using the same comparison as
		// handleSelectAllClick.
		binding.dmTvAllSelect.text =
			if (mAdapter.getRealDataSize() <= mAdapter.getCheckedGames().size) getString(R.string.all_select_cancel)
			else getString(R.string.select_all)
		showBottomDeleteButton()
	}

	// 显示底部的删除按钮
	private fun showBottomDeleteButton() {
		if (isShow) {
			return
		}
		isShow = true
		if (botUpAnim == null) {
			// Moves the bar up from one own height below its place, over 300 ms.
			botUpAnim = TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f
			)
			botUpAnim?.duration = 300
		}
		binding.dmLlBottom.startAnimation(botUpAnim)
		binding.dmLlBottom.visibility = View.VISIBLE
	}

	/**
	 * 显示安装中的提示对话框
	 */
	private fun showInstallDialog(content: String? = null) {
		// Repeated progress callbacks reuse one dialog: it is shown only when hidden, and an empty
		// text falls back to the preparing message.
		if (mInstallDlg == null) {
			mInstallDlg = MessageDialog(this)
		}
		if (mInstallDlg?.isShowing != true) mInstallDlg?.show()
		if (content.isNullOrEmpty()) mInstallDlg?.setContentText(getString(R.string.install_preparing))
		else mInstallDlg?.setContentText(content)
	}

	override fun initListener() {
		// Registration here pairs with unregister in onDestroy; both subscriber methods run on the
		// main thread.
		EventBus.getDefault().register(this)
		
		binding.dmTvRight.setOnClickListener {
			handleRightClick(it)
		}

		binding.dmTvAllSelect.setOnClickListener {
			handleSelectAllClick(it)
		}

		binding.dmTvDelete.setOnClickListener {
			handleDeleteClick(it)
		}

		mAdapter.setOnCheckedStateChangeListener { checkCount, totalCount ->
			if (checkCount == totalCount && checkCount > 0) {
				binding.dmTvAllSelect.text = getString(R.string.all_select_cancel)
			} else {
				binding.dmTvAllSelect.text = getString(R.string.select_all)
			}
		}

		mAdapter.setOnControlActionListener {
			downloadControl(it)
		}
		
		// isValidRef triggers this hook when its activity reference is gone; the hook puts this
		// activity's listener back as the InstallerManager callback.
		AcceleratorState.getInstance().addHook(object : AcceleratorStateHook("REPLAY_INSTALL_LISTENER") {
			override fun onTrigger() {
				InstallerManager.instance.setCallback(installListener)
			}
		})

		// 注册重置下载状态接收器
		val filter = IntentFilter("reset_download_state")
		// The broadcast only reloads the list, on the main dispatcher of lifecycleScope.
		resetDownloadReceiver = ResetDownloadStateReceiver {
			lifecycleScope.launch {
				resetDownloadStateAction()
			}
		}
		// From Android 13 the receiver must state whether it is exported; it is registered as not
		// exported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(resetDownloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
		} else {
			registerReceiver(resetDownloadReceiver, filter)
		}
		
		InstallerManager.instance.setCallback(installListener)
		
		downloadListener = MDownloadListener(this)
		downloadListener?.let {
			DownloadApi.instance.addDownloadStateListener(it)
		}
	}
	
	private suspend fun resetDownloadStateAction() {
		reloadData()
	}
	
	override fun onDestroy() {
		// Undoes each registration from initListener. The update event is posted before the bus
		// unregistration, and this activity has no subscriber for it.
		super.onDestroy()
		resetDownloadReceiver?.let {
			unregisterReceiver(it)
		}
		downloadListener?.let {
			DownloadApi.instance.removeDownloadStateListener(it)
		}
		AcceleratorState.getInstance().removeHook("REPLAY_INSTALL_LISTENER")
		
		// 发送进行更新的事件
		EventBus.getDefault().post(
			UpdateDownloadEvent(true)
		)
		InstallerManager.instance.removeCallback(installListener)
		EventBus.getDefault().unregister(this)
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: DownloadEvent) {
		lifecycleScope.launch(AppDispatchers.ioDispatcher) {
			mutex.withLock {
				reloadData()
			}
		}
	}
	
	override fun onResume() {
		super.onResume()
		// Reloads, then asks InstallStateChecker about each row, title rows with a null state
		// included. When any check returns true, it reloads again within the same lock, so no
		// other reload runs between the two.
		lifecycleScope.launch(AppDispatchers.ioDispatcher) {
			mutex.withLock {
				reloadData()
				var updated = false
				mDataList?.forEach {
					if (InstallStateChecker.getInstance().check(this@DownloadManagerActivity, it.state, it.game)) {
						updated = true
					}
				}
				if (updated) {
					reloadData()
				}
			}
		}
	}

	override fun initViewModel() {
		mineViewModel.getUserLiveData()
			.observe(this) {
				
			}
	}
	
	override fun dataBinding(): DownloadManageBinding {
		// Inflates the layout and sets it as the content view in one call.
		val binding = DataBindingUtil.setContentView<DownloadManageBinding>(
			this, R.layout.activity_download_manage
		)
		return binding
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: OnWifiNetChanged) {
		lifecycleScope.launch(AppDispatchers.ioDispatcher) {
			withContext(Dispatchers.Main) {
				mAdapter.notifyDataSetChanged()
			}
		}
	}

	/**
	 * 安装状态回调
	 */
	class InstallStateListener(act: DownloadManagerActivity) :
		InstallerManager.InstallStateCallback() {

		private val outerRef = SoftReference(act)

		private fun isValidRef(): Boolean {
			if (outerRef.get() != null) {
				return true
			} else {
				AcceleratorState.getInstance().triggerHook("REPLAY_INSTALL_LISTENER")
				return false
			}
		}

		/**
		 * 安装失败则弹窗提示
		 * @param errors Array<String>
		 */
		private fun showFailure(errors: Array<String>) {
			// With the activity gone, nothing is shown and no branch clears the running flag.
			val activity = outerRef.get() ?: return
			activity.hideInstallDialog()
			// Only the first error message is matched. An empty error array clears the installing
			// flag and moves to the next install at once; the dialog branches do it when the dialog
			// is confirmed.
			when {
				// 剩余空间不足
				errors.isNotEmpty() && errors[0].contains("Failed to allocate")
					-> DialogUtil.showDialog(activity, activity.getString(R.string.install_failure)
						, activity.getString(R.string.release_storage_space), false,
						activity.getString(R.string.confirm), false, ResetInstallStateAction
					)

				// 小米系统
				errors.isNotEmpty() && errors[0]
					.contains("Please disable MIUI optimization in developer options") ->
					DialogUtil.showXiaoMiDialog(activity, activity.DismissAndRefreshAction())

				// 显示报错信息
				errors.isNotEmpty() -> {
					LogUtils.log("onInstallationFailed:" + errors[0])
					DialogUtil.showDialog(activity, activity.getString(R.string.install_failure)
						, errors[0], false, activity.getString(R.string.confirm), false, ShowSuccessRetryAction
					)
				}

				else -> {
					InstallerManager.instance.isInstallRunning = false
					InstallerManager.instance.startInstallNextTask()
				}
			}
		}

		/**
		 * Reloads the list once resumed; confirming the dialog clears the running flag and starts
		 * the next queued task.
		 */
		private fun showSuccess() {
			val activity = outerRef.get() ?: return
			activity.hideInstallDialog()
			activity.lifecycleScope.launchWhenResumed {
				activity.reloadData()
			}

			DialogUtil.showDialog(activity, null,
				activity.getString(R.string.install_success), false,
				activity.getString(R.string.confirm), false, ShowSuccessFinishAction
			)
		}
	
		/**
		 * 隐藏
		 */
		override fun onHideInstall() {
			LogUtils.log("onHideInstall.")
			if (isValidRef()) {
				val activity = outerRef.get() ?: return
				// Clears the running flag only while the activity is still referenced.
				InstallerManager.instance.isInstallRunning = false
				activity.hideInstallDialog()
			}
		}

		/**
		 * 安装完成
		 */
		override fun onInstallComplete() {
			LogUtils.log("onInstallComplete.")
			if (isValidRef()) {
				val activity = outerRef.get() ?: return
				// Only closes the progress dialog; success and failure dialogs come from their own
				// callbacks.
				activity.hideInstallDialog()
			}
		}

		/**
		 * 安装单个apk
		 * @param apkInstallIntent Intent
		 */
		override fun onInstallSingleApk(apkInstallIntent: Intent) {
			if (!isValidRef()) return
			val activity = outerRef.get() ?: return
			LogUtils.log("onInstallSingleApk...")
			activity.showInstallDialog(activity.getString(R.string.installing))
			// The system installer runs through the launcher, and handleApkInstallResult judges
			// the outcome.
			activity.apkInstallLauncher.launch(apkInstallIntent)
		}

		/**
		 * 安装失败
		 * @param gameBaseId String?
		 * @param errors Array<String>
		 */
		override fun onInstallationFailed(gameBaseId: String?, errors: Array<String>) {
			LogUtils.log("onInstallationFailed:" + errors.firstOrNull())
			if (isValidRef()) {
				// With no activity, no dialog will be confirmed, so the running flag is cleared
				// here instead.
				if (outerRef.get() != null) showFailure(errors)
			} else InstallerManager.instance.isInstallRunning = false
		}

		/**
		 * 安装成功
		 * @param gameBaseId String?
		 * @param packageName String?
		 */
		override fun onInstallationSuccess(gameBaseId: String?, packageName: String?) {
			super.onInstallationSuccess(gameBaseId, packageName)
			LogUtils.log("onInstallationSuccess--->gameBaseId=$gameBaseId,packageName=${packageName}")
			if (isValidRef()) {
				if (outerRef.get() != null) {
					// 删除记录和apk暂存文件
					val gameBean = InstallerManager.instance.mInstallingTask
					if (gameBean != null) {
						val path = GameFileHelper.getFilePath(
							gameBean.gameBaseId, gameBean.versionCode, gameBean.downloadUrl, gameBean.location)
						if (!path.isNullOrBlank()) {
							val file = File(path)
							if (file.exists()) EventBus.getDefault().post(
								DelDownload(gameBean.gameBaseId, file))
						}
					}
					showSuccess()
				}
			} else InstallerManager.instance.isInstallRunning = false
		}

		/**
		 * 安装中...
		 */
		override fun onInstalling() {
			LogUtils.log("onInstalling...")
			if (!isValidRef()) return
			val activity = outerRef.get() ?: return
			// "正在安装..."
			activity.showInstallDialog(activity.getString(R.string.installing))
		}

		/**
		 * 安装前
		 */
		override fun onPreInstall() {
			LogUtils.log("onPreInstall...")
			if (!isValidRef()) return
			val activity = outerRef.get() ?: return
			activity.showInstallDialog()
		}

		/**
		 * 解压中...
		 */
		override fun onUnPacking() {
			LogUtils.log("onUnPacking...")
			if (!isValidRef()) return
			val activity = outerRef.get() ?: return
			// Shown while an installer package is being unpacked.
			activity.showInstallDialog(activity.getString(R.string.dl_unpacking))
		}
	}

	/**
	 * 持有页面弱引用的下载状态监听
	 */
	class MDownloadListener(obj: DownloadManagerActivity) : DownloadStateListener {
		/**
		 * Weak, so events after the activity is collected are dropped.
		 */
		private val outer = WeakReference(obj)
		override fun onDownloadStateChanged(downloadInfo: DownloadInfo, isRecent: Boolean) {
			outer.get()?.dispatchDownloadState(downloadInfo, isRecent)
		}
	}
	
	private fun dispatchDownloadState(downloadInfo: DownloadInfo?, isRecent: Boolean) {
		// Every state first patches its row. FINISH, FAIL and PAUSE then reload when the game is
		// on the page, and isRecent limits installs and dialogs to the latest task. A null info
		// reaches the else branch, where refreshGameState returns at once.
		when (downloadInfo?.state) {
			DownloadState.FINISH -> {
				// 更新并准备安装
				refreshGameState(downloadInfo)
				if (!mGameMap.containsKey(downloadInfo.gameBaseId)) return
				lifecycleScope.launch {
					mutex.withLock {
						reloadData()
					}
					// Read after the reload, since the reload replaced the row objects.
					val t = mGameMap[downloadInfo.gameBaseId] ?: return@launch
					t.game.state = t.state
					if (!isRecent) return@launch
					// md5 验证失败，不进行安装
					if (!FileUtils.checkoutFileMD5(t.game.md5, downloadInfo)) {
						ToastUtil.show(getString(R.string.md5_check_failed))
					} else {
						lifecycleScope.launchWhenResumed {
							installGame(t.game)
						}
					}
				}
			}

			DownloadState.FAIL -> {
				refreshGameState(downloadInfo)
				if (!mGameMap.containsKey(downloadInfo.gameBaseId)) return
				lifecycleScope.launch {
					mutex.withLock {
						reloadData()
					}
				}
				// 只弹出最新一个任务的状态提示
				if (!isRecent) return
				var errorDetail = ""
				// Checked in order: 301 shows the record's own message, 200 shows the network
				// text, and any other failure shows a named message unless the task was canceled.
				if (downloadInfo.convertError?.code == 301) errorDetail = downloadInfo.convertError?.msg ?: ""
				when {
					downloadInfo.convertError?.code == 301 -> {
						DialogUtil.showDialog(this, getString(R.string.download_failure)
							, errorDetail)
					}
			
					downloadInfo.convertError?.code == 200 -> {
						DialogUtil.showDialog(this,
							getString(R.string.download_failure),
							getString(R.string.check_network))
					}
			
					!downloadInfo.canceled -> {
						// 主动取消的不弹提示
						var name = ""
						// The name stays empty when the game has no row.
						mGameMap[downloadInfo.gameBaseId]?.game?.name?.let { name = it }
						val errorMsg = getString(R.string.dl_download_failure_pls_call_nn, name
						)
						DialogUtil.showDialog(this, getString(R.string.download_failure),
							errorMsg)
					}
				}
				
				// 日志打印
				LogUtils.log(getString(R.string.download_failure) + ":"
					+ downloadInfo.convertError)
			}

			DownloadState.PAUSE -> {
				refreshGameState(downloadInfo)
				if (!mGameMap.containsKey(downloadInfo.gameBaseId)) return
				lifecycleScope.launch {
					mutex.withLock {
						reloadData()
					}
				}
				if (!isRecent) return
				// Only codes 200 and 201 show a dialog; other pauses are silent.
				when {
					downloadInfo.convertError?.code == 200 -> {
						DialogUtil.showDialog(this,
							getString(R.string.download_failure),
							getString(R.string.check_network))
					}

					downloadInfo.convertError?.code == 201 -> {
						DialogUtil.showDialog(this,
							getString(R.string.download_failure),
							getString(R.string.dnl_source_limited))
					}
				}
			}

			else -> {
				// 局部刷新那一项，只更新状态
				refreshGameState(downloadInfo)
			}
		}
	}

	/**
	 * 打开允许安装未知来源应用的设置页
	 */
	@RequiresApi(Build.VERSION_CODES.O)
	private fun startInstallPermissionSettingActivity() {
		// The package URI opens the setting for this app only.
		val packageURI = Uri.parse("package:$packageName")
		val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
		installGameLauncher.launch(intent)
	}

	/**
	 * 删除选中的项目
	 */
	private fun deleteTask(deleteList: List<GameDLBean>) {
		// The tasks go with their files and caches, followed by a single reload.
		lifecycleScope.launch(
			context = AppDispatchers.ioDispatcher
		) {
			DeleteTaskCoroutine(deleteList, this@DownloadManagerActivity).execute()
			LockedRefreshCoroutine(this@DownloadManagerActivity).execute()
		}
	}

	private fun handleApkInstallResult(it: ActivityResult) {
		// Runs on the main thread. The result code is not read; success is judged from the
		// installed version code.
		lifecycleScope.launch {
			hideInstallDialog()
			val game = InstallerManager.instance.mInstallingTask
			val localVersion = ApkUtils.getVersionCodeByPackage(this@DownloadManagerActivity, game?.packName)
			val versionCode = game?.versionCode
			// Example: game v7 with installed 7 is a success; installed 6 or nothing installed is
			// a failure. A null versionCode counts as success once any version is installed.
			if (localVersion > 0L && (versionCode == null || versionCode <= localVersion)) {
				if (game != null) {
					val path = GameFileHelper.getFilePath(
						game.gameBaseId, game.versionCode, game.downloadUrl, game.location)
					if (!path.isNullOrBlank()) {
						val file = File(path)
						if (!file.exists()) {
							// No file is left to delete, so the record is reset to IDLE instead.
							game.state = resetDownloadState(game.gameBaseId)
						} else {
							EventBus.getDefault().post(DelDownload(game.gameBaseId, file))
						}
					} else {
						game.state = resetDownloadState(game.gameBaseId)
					}
				}
				InstallerManager.instance.reportInstallSuccess(game?.packName, game?.gameBaseId)
				DialogUtil.showDialog(this@DownloadManagerActivity, null,
					getString(R.string.install_success), false,
					getString(R.string.confirm), false, ShowSuccessResetAction
				)
			} else {
				// Failure is reported with an empty message. MIUI gets its own dialog, whose
				// action opens the developer settings.
				InstallerManager.instance.reportInstallFailure(game?.packName, "")
				if (MiuiUtils.isMiui()) {
					DialogUtil.showXiaoMiDialog(this@DownloadManagerActivity, DismissAndRefreshAction())
				} else {
					DialogUtil.showDialog(this@DownloadManagerActivity, null,
						getString(R.string.install_failure), false,
						getString(R.string.confirm), false, ResetDownloadStateAction
					)
				}
			}
			// Reloads under the lock after either outcome.
			mutex.withLock {
				reloadData()
			}
		}
	}

	override fun isUseToolbar(): Boolean {
		return true
	}

	/**
	 * Builds the page again, as ResetAndRelaunchAction needs after an install was reset.
	 */
	private fun relaunch() {
		recreate()
	}

    /**
     * A function object that returns the activity's default ViewModel factory.
     */
    internal class ActivityFactoryProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelProvider.Factory {
        override fun invoke() = activity.defaultViewModelProviderFactory
    }

    /**
     * A function object that returns the activity's ViewModelStore.
     */
    internal class ActivityStoreProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelStore {
        override fun invoke() = activity.viewModelStore
    }

    /**
     * Confirms the out-of-space failure dialog: clears the running flag and starts the next queued
     * install.
     */
    internal object ResetInstallStateAction : () -> Unit {
        override fun invoke() {
            val instance = InstallerManager.instance
            instance.isInstallRunning = false
            instance.startInstallNextTask()
        }
    }

    /**
     * Confirms the success dialog from handleApkInstallResult, with the same steps as
     * ResetInstallStateAction.
     */
    internal object ShowSuccessResetAction : () -> Unit {
        override fun invoke() {
            val instance = InstallerManager.instance
            instance.isInstallRunning = false
            instance.startInstallNextTask()
        }
    }

    /**
     * Confirms the dialog that shows a raw install error; it moves the queue on like the other
     * actions.
     */
    internal object ShowSuccessRetryAction : () -> Unit {
        override fun invoke() {
            val instance = InstallerManager.instance
            instance.isInstallRunning = false
            instance.startInstallNextTask()
        }
    }

    /**
     * Confirms the success dialog from showSuccess.
     */
    internal object ShowSuccessFinishAction : () -> Unit {
        override fun invoke() {
            val instance = InstallerManager.instance
            instance.isInstallRunning = false
            instance.startInstallNextTask()
        }
    }

    /**
     * Confirms the failure dialog from handleApkInstallResult on systems other than MIUI.
     */
    internal object ResetDownloadStateAction : () -> Unit {
        override fun invoke() {
            val instance = InstallerManager.instance
            instance.isInstallRunning = false
            instance.startInstallNextTask()
        }
    }

    /**
     * Returns the same factory as ActivityFactoryProvider.
     */
    internal class SecondaryFactoryProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelProvider.Factory {
        override fun invoke() = activity.defaultViewModelProviderFactory
    }

    /**
     * Returns the same store as ActivityStoreProvider.
     */
    internal class SecondaryStoreProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelStore {
        override fun invoke() = activity.viewModelStore
    }

    /**
     * Inner, so it can reach the activity. It clears the running flag and opens the developer
     * settings, but does not start the next task.
     */
    internal inner class DismissAndRefreshAction : () -> Unit {
        override fun invoke() {
            InstallerManager.instance.isInstallRunning = false
            DeviceUtils.openDevelopmentSettings(this@DownloadManagerActivity)
        }
    }

    // Removes the selected tasks with their saved files and caches, then notifies listeners.
    private class DeleteTaskCoroutine(
        private val list: List<GameDLBean>,
        private val activity: DownloadManagerActivity
    ) {
        /**
         * Steps run in order: files are deleted, then download tasks, then records and caches.
         * After 300 ms, a DownloadEvent carries the ids, which onEvent turns into a reload.
         */
        suspend fun execute() {
            val filesToDrop = mutableListOf<String>()
            val idsToDrop = mutableListOf<String>()
            for (item in list) {
                idsToDrop.add(item.game.gameBaseId)
                item.state?.savedPath?.let { path ->
                    if (path.isNotEmpty()) {
                        val apkFile = File(path)
                        // The cache directory is keyed by the file name without its extension; for
                        // example, a saved "x.apk" gives "x".
                        filesToDrop.add(apkFile.nameWithoutExtension)
                        apkFile.delete()
                    }
                }
            }
            for (id in idsToDrop) {
                DownloadApi.instance.deleteDownload(activity, id)
            }
            activity.downloadViewModel.deleteDownloads(idsToDrop)
            for (name in filesToDrop) {
                activity.applicationContext.deleteApksCacheDir(name)
            }
            kotlinx.coroutines.delay(300)
            EventBus.getDefault().post(DownloadEvent(null, idsToDrop))
        }
    }

    private class LockedRefreshCoroutine(
        private val activity: DownloadManagerActivity
    ) {
        /**
         * Reloads under the shared mutex; deleteTask runs it after DeleteTaskCoroutine finishes.
         */
        suspend fun execute() {
            activity.mutex.withLock {
                activity.reloadData()
            }
        }
    }

    private inner class ResetAndRelaunchAction : () -> Unit {
        /**
         * Clears the flag, rebuilds the activity, then starts the next install.
         */
        override fun invoke() {
            InstallerManager.instance.isInstallRunning = false
            this@DownloadManagerActivity.relaunch()
            InstallerManager.instance.startInstallNextTask()
        }
    }
}
