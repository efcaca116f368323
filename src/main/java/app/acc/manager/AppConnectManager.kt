/*
 * Runs the app-acceleration card: it inflates the card's layout, loads banners and the area list
 * from the fragment's repository, and turns taps on the connect button and the area picker into
 * VPN start or stop flows. A connect tap passes login and refresh checks, then the button's
 * accStatus (DEFAULT, REQUESTING or ACCELERATING) decides whether to show a wait notice, confirm a
 * stop, or go through confirmSwitchGame into toStartAcc. toStartAcc needs an area type saved under
 * "app_area_type"; it matches that type to an entry of areas and hands it to a new AreaAccManager.
 * The public onVpn* methods then set accStatus and the loading animation, and report timings from
 * accStartTime or the saved "last_accelerate_time_app" stamp.
 */
package app.acc.manager

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.db.table.LogInfo
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.acc.bean.AreaDTOS
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.nn.accelerator.overseas.ui.acc.fragment.ApplicationFragment
import com.nn.accelerator.overseas.ui.acc.manager.NNVpnService
import com.nn.accelerator.overseas.widget.EllipseIndicator
import com.nn.accelerator.overseas.widget.NNDownloadProgressView3
import app.databinding.AppConnectionBinding
import app.dialog.AreaSelectDialog
import app.locale.BannerActionUtil
import app.prefs.PrefsHelper
import app.ui.adapter.AppBannerAdapter
import app.util.ApkUtils
import app.util.BackTracker
import app.util.DialogUtil
import app.util.EventTracker
import app.util.LogFeedbackManager
import app.util.LogType
import app.util.LogUploadManager
import app.util.LogUtils
import app.util.SPUtils
import app.util.defaultDPreference
import app.util.gone
import app.util.visible
import app.widget.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * Acts as the click listener for the card and the connect button; onClick routes by view id.
 */
class AppConnectManager(val fragment: ApplicationFragment) : View.OnClickListener{

    /**
     * Inflated with a null parent and not attached, so the view is only shown once rootView is
     * added to a container.
     */
    private val binding = AppConnectionBinding.inflate(LayoutInflater.from(fragment.requireContext()),null,false)
    /**
     * Filled by loadAreas, which clears it first, so it is empty until the repository returns a
     * list; toStartAcc reloads it when empty.
     */
    var areas: MutableList<AreaDTOS> = Collections.synchronizedList(ArrayList<AreaDTOS>())
    // 加速区域的信息
    private var area = ""

    /**
     * Replaced with a new AreaAccManager on every start that finds a node; its accStartTime is the
     * base for start-timing reports, and accActivityResult forwards to it.
     */
    private var accState : AreaAccManager? = null

    init {
        binding.loadingView.setContainer(this)

        binding.iconImage.setImage(R.mipmap.ic_apps_round)

        binding.cardView.setOnClickListener(this)
        binding.btnConnect.setOnClickListener(this)
        // Maps each button status to its ring progress, text color and label; only REQUESTING
        // shows the progress value, for example 40 fills the ring to 40 and formats 40 into the
        // config-in-progress text.
        binding.btnConnect.setOnProgressChangeListener{ value->
            if (binding.btnConnect.accStatus == NNDownloadProgressView3.AcceleratorStatus.DEFAULT) {
                binding.circleProgress.progress = 0
                binding.btnConnect.setStringColor(R.color.white)
                binding.btnConnect.setText(fragment.getString(R.string.click_to_connect))
            } else if (binding.btnConnect.accStatus == NNDownloadProgressView3.AcceleratorStatus.REQUESTING) {
                binding.circleProgress.progress = value
                binding.btnConnect.setStringColor(R.color.white)
                binding.btnConnect.setText(fragment.getString(R.string.acc_config_ing, value))
            } else if (binding.btnConnect.accStatus == NNDownloadProgressView3.AcceleratorStatus.ACCELERATING) {
                binding.circleProgress.progress = 0
                binding.btnConnect.setStringColor(R.color.common_20C5CE)
                binding.btnConnect.setText(fragment.getString(R.string.click_to_disconnect))
            }
        }
        // The button starts idle, so the first connect tap goes to confirmSwitchGame.
        binding.btnConnect.accStatus = NNDownloadProgressView3.AcceleratorStatus.DEFAULT
        binding.btnConnect.setProgressColor(R.color.common_20C5CE)

        // 创建一个banner
        binding.bannerView.setAdapter(AppBannerAdapter())
            .addBannerLifecycleObserver(fragment.viewLifecycleOwner)//添加生命周期观察者
            .setIndicator( EllipseIndicator(fragment.requireContext()))
            .setOnBannerListener { data, position ->
                BannerActionUtil.onBannerClick(fragment.context, data as BannerBean)
            }

        // The refresh listener reloads banners and areas, the same as on first creation.
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        // Hidden until loadData gets a non-empty banner list.
        binding.bannerView.gone()
        // Shows the stored area choice before any network data arrives.
        setAreaInfo()
        if((fragment.activity) is MainActivity){
            (fragment.activity as MainActivity).registerVpnReceiver()
        }

        // Loads banners and areas once at construction; pull-to-refresh calls the same method
        // again.
        loadData()
    }

    /** True while MainActivity shows the Apps tab, where the loading animation is drawn. */
    fun isOnApplicationTab() =
        (fragment.activity as? MainActivity)?.currentTab == MainActivity.TabType.TAB_APPLICATION

    private fun setAreaInfo(){
        // The stored type picks the label: UNKNOWN shows the grey prompt with the plain arrow,
        // while MAINLAND, HK and TW show their name in teal with the blue arrow; any other value
        // leaves the label unchanged.
        val type = PrefsHelper.getInt("app_area_type", AppAreaType.UNKNOWN.value)
        if(type==AppAreaType.UNKNOWN.value){
            binding.tvChoseArea.setText(fragment.getString(R.string.chose_area))
            binding.tvChoseArea.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.common_B2B2B2))
            binding.tvChoseArea.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                fragment.resources.getDrawable(R.mipmap.ic_area_more),
                null
            )
        }else if(type==AppAreaType.MAINLAND.value){
            binding.tvChoseArea.setText(fragment.getString(R.string.app_acc_model_mainland))
            binding.tvChoseArea.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.common_20C5CE))
            binding.tvChoseArea.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                fragment.resources.getDrawable(R.mipmap.ic_area_more_blue),
                null
            )
        }else if(type==AppAreaType.HK.value){
            binding.tvChoseArea.setText(fragment.getString(R.string.app_acc_model_hk))
            binding.tvChoseArea.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.common_20C5CE))
            binding.tvChoseArea.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                fragment.resources.getDrawable(R.mipmap.ic_area_more_blue),
                null
            )
        }else if(type==AppAreaType.TW.value){
            binding.tvChoseArea.setText(fragment.getString(R.string.app_acc_model_tw))
            binding.tvChoseArea.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.common_20C5CE))
            binding.tvChoseArea.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                fragment.resources.getDrawable(R.mipmap.ic_area_more_blue),
                null
            )
        }
    }

    /**
     * With switch true, the dialog's callback goes on to start acceleration, but only if an area
     * type is stored by then; with false it only refreshes the label.
     */
    private fun showSelectArea(switch : Boolean = false){
        AreaSelectDialog(fragment.requireContext(),  R.style.HeadPortraitDialog) {
            setAreaInfo()
            if(switch && PrefsHelper.getInt("app_area_type", AppAreaType.UNKNOWN.value)!=AppAreaType.UNKNOWN.value){
                confirmSwitchGame()
            }
        }.show()
    }

    private fun confirmSwitchGame(){
        // When the VPN process is already up, the user must confirm, and the running VPN is
        // stopped before the new start; otherwise acceleration starts at once.
        if(ApkUtils.isVpnProcessRunning()){
            val bean = getLastAccGame()
            // 切换加速游戏
            val content = if(TextUtils.isEmpty(bean?.name)) {
                fragment.getString(R.string.acc_dlg_switch_game_content2)
            } else {
                String.format(fragment.getString(R.string.acc_dlg_switch_game_content), bean?.name?:"", bean?.name?:"")
            }
            DialogUtil.showSingleButtonDialog(
                fragment.requireContext(),
                fragment.getString(R.string.acc_dlg_switch_game_title2),
                content,
                fragment.getString(R.string.switch_app_acc),
                true
            ) { confirm ->
                if (confirm) {
                    stopVpn()
                    toStartAcc()
                }
            }
        }else{
            toStartAcc()
        }
    }

    private fun stopVpn(){
        //停止加速
        NNVpnService.stopVpn(BaseApplication.context)
    }

    /**
     * Stops only after the user confirms; the button status is reset later through the VPN
     * callbacks, not here.
     */
    private fun confirmStop(){
        //停止加速
        DialogUtil.showSingleButtonDialog(fragment.requireContext(),fragment.getString(R.string.acc_dlg_stop_title),fragment.getString(R.string.acc_dlg_stop_explain_app),null,true){ confirm ->
            if (confirm){
                stopVpn()
            }
        }
    }

    // 开始获取加速节点
    private fun toStartAcc(){
        // 应用加速,明确区域
        val type = PrefsHelper.getInt("app_area_type", AppAreaType.UNKNOWN.value)
        // Without a stored area, the picker opens in switch mode, so picking an area re-enters
        // this method through confirmSwitchGame.
        if(type==AppAreaType.UNKNOWN.value){
            showSelectArea(true)
        }else{
            // Set before the coroutine, so further taps see REQUESTING and get the wait notice.
            binding.btnConnect.accStatus = NNDownloadProgressView3.AcceleratorStatus.REQUESTING
            fragment.lifecycleScope.launch {
                // coroutineScope waits for both children: the area reload, if areas is empty, and
                // a 1000 ms delay, so matching starts no sooner than one second after the tap and
                // only after the areas are loaded.
                coroutineScope {
                    launch {
                        if(areas.isEmpty()){
                            loadAreas()
                        }
                    }
                    launch {
                        withContext(Dispatchers.Main) {
                            delay(1000)
                        }
                    }
                }
                // 选出对应的区域
                var selectArea : AreaDTOS? = null
                // Each area type maps to one fixed abbr: MAINLAND to "cnyy", HK to "hkyy", TW to
                // "twyy"; the first match wins. The area label changes only on a match, otherwise
                // it keeps its previous value.
                if(type==AppAreaType.MAINLAND.value){
                    selectArea = areas.firstOrNull(){it.abbr=="cnyy"}
                    if(selectArea!=null){
                        area = fragment.getString(R.string.app_acc_model_mainland)
                    }
                }else if(type==AppAreaType.HK.value){
                    selectArea = areas.firstOrNull(){it.abbr=="hkyy" }
                    if(selectArea!=null){
                        area = fragment.getString(R.string.app_acc_model_hk)
                    }
                }else if(type==AppAreaType.TW.value){
                    selectArea = areas.firstOrNull(){it.abbr=="twyy" }
                    if(selectArea!=null){
                        area = fragment.getString(R.string.app_acc_model_tw)
                    }
                }

                // No matching node, for example an empty area list from the server, resets
                // REQUESTING to DEFAULT through onVpnRequestFailure without upload, then shows a
                // toast.
                if(selectArea==null){
                    onVpnRequestFailure()
                    ToastUtil.show(R.string.acc_no_acc_node)
                }else {
                    accState = AreaAccManager(fragment, this@AppConnectManager, selectArea)
                    accState?.acc()
                }
            }
        }
    }

    // 加载相关信息
    private fun loadData(){
        // Banners and areas load in parallel; the refresh indicator stops only when both have
        // finished.
        fragment.lifecycleScope.launch {
            var list: List<BannerBean>? = null
            coroutineScope {
                launch {
                    list = fragment.getRepository().getBanner("1")
                }
                launch {
                    loadAreas()
                }
            }
            binding.refreshLayout.finishRefresh()
            // A null or empty banner list leaves the banner's visibility as it was.
            if(list!=null && list!!.isNotEmpty()){
                binding.bannerView.visible()
                val adapter = (binding.bannerView.adapter as AppBannerAdapter)
                adapter.setDatas(list!!)
                adapter.notifyDataSetChanged()
                // With more than one banner, it moves to item 1; any exception from the banner
                // view is caught and printed, so the load still completes.
                if (list!!.size > 1) {
                    try {
                        binding.bannerView.setCurrentItem(1)
                        binding.bannerView.setCurrentItem(1, false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // 加载所有区域
    private suspend fun loadAreas(){
        // Clearing first means a null result leaves areas empty rather than stale.
        areas.clear()
        val list = fragment.getRepository().areaList()
        if(list!=null){
            areas.addAll(list)
        }
    }

    private fun getLastAccGame():GameBean?{
        var bean : GameBean? = null
        try{
            // An empty stored string or JSON that fails to parse both give null.
            val str = SPUtils.get("lastAccGame", "")
            if(str.isNotEmpty()){
                bean = Gson().fromJson(str,GameBean::class.java)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return bean
    }

    // 是否正在加速
    private fun isAccelerating():Boolean{
        return binding.btnConnect.accStatus==NNDownloadProgressView3.AcceleratorStatus.ACCELERATING
    }

    // 是否正在请求
    fun isRequestingAccelerator():Boolean{
        return binding.btnConnect.accStatus==NNDownloadProgressView3.AcceleratorStatus.REQUESTING
    }

    /**
     * 重置加速状态
     */
    public fun resetAccState() {
        binding.btnConnect.accStatus = NNDownloadProgressView3.AcceleratorStatus.DEFAULT
        binding.loadingView.stopAnimation()
    }

    /**
     * 空闲
     */
    public fun onVpnIdle() {
        binding.btnConnect.accStatus = NNDownloadProgressView3.AcceleratorStatus.DEFAULT
        binding.loadingView.stopAnimation()
    }

    /**
     * 即将结束加速
     */
    public fun onPreVpnStopped() {
        // Resets the button, then reports the session length if a start time was saved, for
        // example 10,000 stored and 70,000 now reports 60,000 ms with the stored area type as a
        // string.
        binding.btnConnect.accStatus = NNDownloadProgressView3.AcceleratorStatus.DEFAULT
        binding.loadingView.stopAnimation()

        // Every call in the chain may return null here (no activity, no preference), and it falls
        // back to 0, which skips the report.
        val start = fragment.activity?.defaultDPreference?.getLong("last_accelerate_time_app",0)?:0L
        if(start>0){
            val time = System.currentTimeMillis()-start
            val area = PrefsHelper.getInt("app_area_type", AppAreaType.UNKNOWN.value)
            EventTracker.reportAppSpeedupOver("${area}", time)
            BackTracker.overallSpeedupOver("${area}", time)
        }
    }

    /**
     * 停止加速成功
     */
    public fun onVpnStopSuccess() {
        // Same reset and session report as onPreVpnStopped, then uploads logs; the saved start
        // time is not cleared here, so a later call reports again from the same stamp.
        binding.btnConnect.accStatus = NNDownloadProgressView3.AcceleratorStatus.DEFAULT
        binding.loadingView.stopAnimation()

        val activity = fragment.activity
        if(activity!=null){
            val start = activity.defaultDPreference.getLong("last_accelerate_time_app",0)
            if(start>0){
                val time = System.currentTimeMillis()-start
                val area = PrefsHelper.getInt("app_area_type", AppAreaType.UNKNOWN.value)
                EventTracker.reportAppSpeedupOver("${area}", time)
                BackTracker.overallSpeedupOver("${area}", time)
            }
        }

        // requireContext throws if the fragment is no longer attached to a context.
        LogUploadManager.upload(fragment.requireContext(),fragment.getUserViewModel())
    }

    /**
     * 加速申请失败
     */
    fun onVpnRequestFailure(msg: String? = null, upload: Boolean = false) {
        // Drops the repository's cached data, nodes and game list so the next start fetches them
        // again.
        fragment.getRepository().clearMemoryData()
        fragment.getRepository().clearAccelerateNodes()
        fragment.getRepository().clearAlreadyGameList()
        // Only a pending request is reset; an ACCELERATING button keeps its state.
        if (isRequestingAccelerator()) {
            binding.btnConnect.accStatus = NNDownloadProgressView3.AcceleratorStatus.DEFAULT
        }

        // Tracker events are sent only when upload is true, with a duration of 0.
        if(upload){
            val area = PrefsHelper.getInt("app_area_type", AppAreaType.UNKNOWN.value)
            EventTracker.reportAppSpeedupStart("${area}", false, msg, 0L)
            BackTracker.overallSpeedupStart("${area}", false, msg, 0L)
        }

        // A business log entry is always saved, with the current area label and msg, or a default
        // text when msg is null.
        LogFeedbackManager.saveLogFeedback(LogType.BUSINESS, logInfo = LogInfo(0,"应用加速","",area,"",msg?:"加速失败",LogFeedbackManager.getBaseInfo()))
    }


    /**
     * 正在加速
     */
    public fun onVpnRunning() {
        LogUtils.log("Main onVpnRunning e")
        binding.btnConnect.accStatus = NNDownloadProgressView3.AcceleratorStatus.ACCELERATING
        binding.loadingView.startAnimation()
    }

    /**
     * 加速失败
     */
    public fun onVpnStartFailure(errMsg:String) {
        // Start timing is reported only when an AreaAccManager exists; the elapsed time is
        // measured from its accStartTime.
        binding.btnConnect.accStatus = NNDownloadProgressView3.AcceleratorStatus.DEFAULT
        binding.loadingView.stopAnimation()

        if(accState!=null){
            val start = accState?.accStartTime?:0L
            val time = System.currentTimeMillis()-start
            val area = PrefsHelper.getInt("app_area_type", AppAreaType.UNKNOWN.value)
            EventTracker.reportAppSpeedupStart("${area}", false, errMsg, time)
            BackTracker.overallSpeedupStart("${area}", false, errMsg, time)
        }

        ToastUtil.show(fragment.getString(R.string.acc_accelerate_failure_pls_retry) )

        LogFeedbackManager.saveLogFeedback(LogType.BUSINESS, logInfo = LogInfo(0,"应用加速","","","","加速失败",LogFeedbackManager.getBaseInfo()))
    }

    /**
     * 加速成功
     */
    public fun onVpnStartSuccess() {
        // Sets the button to ACCELERATING and starts the loading animation before any reporting.
        binding.btnConnect.accStatus = NNDownloadProgressView3.AcceleratorStatus.ACCELERATING
        binding.loadingView.startAnimation()

        // This stamp is the start that onPreVpnStopped and onVpnStopSuccess measure session length
        // from.
        fragment.activity?.defaultDPreference?.edit()?.putLong("last_accelerate_time_app",System.currentTimeMillis())?.commit()

        if(accState!=null){
            val start = accState?.accStartTime?:0L
            val time = System.currentTimeMillis()-start
            val area = PrefsHelper.getInt("app_area_type", AppAreaType.UNKNOWN.value)
            EventTracker.reportAppSpeedupStart("${area}", true, "", time)
            BackTracker.overallSpeedupStart("${area}", true, "", time)
        }

        ToastUtil.show(fragment.getString(R.string.acc_accelerate_success))

        LogFeedbackManager.saveLogFeedback(LogType.BUSINESS, logInfo = LogInfo(0,"应用加速","",area,"","加速成功",LogFeedbackManager.getBaseInfo()))
    }

    fun accActivityResult(activityResult: ActivityResult){
        // Does nothing if no acceleration has been started since this manager was created.
        accState?.accActivityResult(activityResult)
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_connect->{
                onConnectClick()
            }
            R.id.cv_chose_area->{
                onAreaClick()
            }
        }
    }

    // 点击连接
    private fun onConnectClick(){
        // Both click paths send logged-out users to the login page first.
        if(!fragment.getUserViewModel().isLogin()){
            ApkUtils.gotoLoginPage(fragment.requireContext())
            return;
        }

        // While the list is refreshing, taps on connect are ignored.
        if(binding.refreshLayout.isRefreshing){
            return;
        }

        // REQUESTING shows a wait notice and ACCELERATING asks to stop; only DEFAULT reaches the
        // start flow, so any other status makes the tap do nothing.
        if(isRequestingAccelerator()){
            DialogUtil.showDialog(fragment.requireContext(),null,fragment.getString(R.string.acc_tip_wait_for_accelerating))
        }else if(isAccelerating()){
            confirmStop()
        }else{
            if(binding.btnConnect.accStatus == NNDownloadProgressView3.AcceleratorStatus.DEFAULT){
                confirmSwitchGame()
            }
        }
    }


    // 点击区域
    private fun onAreaClick(){
        if (!fragment.getUserViewModel().isLogin()){
            ApkUtils.gotoLoginPage(fragment.requireContext())
            return;
        }
        if (isRequestingAccelerator()){
            DialogUtil.showDialog(fragment.requireContext(),null,fragment.getString(R.string.acc_tip_wait_for_accelerating))
        }else{
            //正在加速不能切换区域
            if (ApkUtils.isVpnProcessRunning() || isAccelerating()) {
                val title = fragment.getString(R.string.switch_app_acc_title)
                val content = fragment.getString(R.string.switch_app_acc_content)
                DialogUtil.showSingleButtonDialog(fragment.requireContext(),title,content,fragment.getString(R.string.switch_app_acc),true){ confirm ->
                    if(confirm){
                        stopVpn()
                        showSelectArea(true)
                    }
                }
            }else{
                // Idle case: picking an area only updates the label and does not start.
                showSelectArea()
            }
        }
    }

    fun canLoadingAnimationDrawn():Boolean{
        // Requires the fragment's page index 0 as well as MainActivity showing the application
        // tab.
        return fragment.getCurrentPageIndex() == 0 && fragment.activity is MainActivity && (fragment.activity as? MainActivity)?.currentTab == MainActivity.TabType.TAB_APPLICATION
    }

    /**
     * Returns the inflated card view, which the owner must attach to a container itself.
     */
    val rootView: View
        get() = binding.root
}
