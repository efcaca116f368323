/*
 * Shows either a web page or an HTML snippet in a WebView, with a title bar, a progress bar, a
 * close button and a loading overlay. The start intent's extras choose the content: a URL gets the
 * user's token appended before it loads, and otherwise wrapped HTML is loaded. ChromeClient drives
 * the progress bar and turns a page's file input into a permission request, a single-image gallery
 * pick and a resized, rotated copy handed back through uploadCallback. ViewClient routes links and
 * calls the error refresher when offline. It also turns payment cancel and success URLs into
 * PayEvent posts on EventBus before finishing. onResume reloads the URL with a fresh token after a
 * login.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import app.databinding.WebActivityBinding as ActivityWebBinding
import com.nn.accelerator.overseas.ui.mine.bean.PayEvent
import app.locale.WebErrorRefresher
import app.locale.WebToken
import app.util.BitmapZipUtil
import app.util.DeviceUtils
import app.util.DialogUtil
import app.util.ImageLoader
import app.util.LogUtils
import app.util.PictureSelectorOptions
import app.util.setLightStatusBar
import app.util.gone
import app.util.visible
import app.widget.ToastUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.lang.ref.WeakReference

class WebActivity : BaseActivity<ActivityWebBinding>() {
    /**
     * Login state captured in onCreate; onResume compares against it to notice a login made on
     * another screen.
     */
    private var isLogin = false
    /**
     * Token-appended URL that was last loaded; stays null for HTML content or until the first
     * token fetch completes, which makes onResume skip its reload.
     */
    private var url: String? = null
    /**
     * Pending WebView file-chooser callback; it is answered once, with a URI array or null, and
     * then cleared so a later file input can open the chooser again.
     */
    private var uploadCallback: ValueCallback<Array<Uri>>? = null
    private val mineViewModel: MineViewModel by viewModels { ViewModelFactories.provideFactory(this) }
    companion object {
        const val TAG = "WebActivity"
        const val REQUEST_CAMERA = 101
        const val CHOOSE_REQUEST = 102

        /**
         * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context; loadData uses the
         * URL when it is non-empty and falls back to the HTML only otherwise.
         */
        fun start(context: Context, title: String?, url: String?, html: String?) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("toolbar_title", title)
            intent.putExtra("web_url", url)
            intent.putExtra("html_code", html)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun dataBinding(): ActivityWebBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_web)
    }

    override fun isUseToolbar(): Boolean {
        return true
    }

    override fun initData() {
        setLightStatusBar(true)
        initToolbar()
        // initWebView ends by calling loadData, so the toolbar title is set before any content
        // starts loading.
        initWebView()
    }

    override fun initViewModel() {
        // The observer's callback is empty, so user updates change nothing here; login changes are
        // picked up by polling in onResume instead.
        mineViewModel.user.observe(this, UserObserver())
    }

    override fun initListener() {
        binding.vClose.setOnClickListener {
            // Ignored while the payment loading overlay is visible, so the page can finish and
            // post its result.
            if (isShowingContentLoading()) return@setOnClickListener
            finish()
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a pick, the first item's real path goes to onImageSelected. clearUploadMessage
        // then runs for every outcome: it answers null on cancel or failure, and does nothing
        // after a success because the callback was already cleared.
        when (requestCode) {
            CHOOSE_REQUEST -> {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        val list: ArrayList<LocalMedia>? = PictureSelector.obtainSelectorList(data)
                        list?.let { list0 ->
                            val media: LocalMedia = list0[0]
                            onImageSelected(media.realPath)
                        }
                    }
                }
                clearUploadMessage()
            }
        }
    }

    /**
     * Decodes the image downsampled toward 300x300 and rotates it by the degree read from the
     * file. It saves the result to a file and passes that file's URI to the WebView. Any error,
     * including OutOfMemoryError, leaves b null, so a toast is shown and the callback is left for
     * clearUploadMessage to answer.
     */
    private fun onImageSelected(path: String?) {
        LogUtils.log("path=$path")
        if (path == null) {
            ToastUtil.show(getString(R.string.picture_error))
            return
        }
        var b: Bitmap? = null
        try {
            val bmp: Bitmap = BitmapZipUtil.decodeSampledBitmapFromPath(path, 300, 300)
            val degree: Int = BitmapZipUtil.getBitmapDegree(path)
            b = BitmapZipUtil.rotateBitmap(bmp, degree)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (b == null) {
            ToastUtil.show(getString(R.string.picture_error))
            return
        }
        val file: File = BitmapZipUtil.saveBitmap(this, b)
        // The bitmap is no longer needed once saveBitmap has written it to the file.
        b.recycle()
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "$packageName.fileProvider", file)
        } else {
            uri = Uri.fromFile(file)
        }
        if (uploadCallback != null) {
            uploadCallback!!.onReceiveValue(arrayOf(uri))
            uploadCallback = null
        }
    }

    private fun clearUploadMessage() {
        if (uploadCallback != null) {
            // Answering null tells the WebView the chooser was cancelled; an unanswered callback
            // keeps later file inputs from opening a chooser.
            uploadCallback!!.onReceiveValue(null)
            uploadCallback = null
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CAMERA -> {
                // Results follow the request order, READ_EXTERNAL_STORAGE then CAMERA, and both
                // must be granted; an empty result from an interrupted request counts as a denial.
                if (grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                } else {
                    // The pending callback is answered before the dialog appears. When the
                    // dialog's callback reports true, this app's system settings page is opened,
                    // and a failure to launch it is only logged.
                    clearUploadMessage()
                    val message: String = getString(R.string.camera_permission)
                    DialogUtil.showSureDlg(this, null, message, null, getString(R.string.settings), true
                    ) { click ->
                        if (click) {
                            try {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:$packageName"))
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        if (isShowingContentLoading()) return
        // Back walks the page history first and reveals the close button, so the user can still
        // leave in one tap from a deep page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            binding.vClose.visible()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mineViewModel is bound to this activity by viewModels, so the snapshot is read after
        // super.onCreate.
        this.isLogin = mineViewModel.hasLoginSession()
    }

    override fun onDestroy() {
        // The WebView is detached from its parent and stopped before teardown; destroy() comes
        // last because the WebView must not be used after it.
        if (binding.webView != null) {
            (binding.webView.parent as ViewGroup).removeView(binding.webView)
            binding.webView.stopLoading()
            binding.webView.removeJavascriptInterface("nn")
            binding.webView.settings.javaScriptEnabled = false
            binding.webView.clearHistory()
            binding.webView.clearView()
            binding.webView.removeAllViews()
            binding.webView.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // The WebView is paused before super.onPause and resumed after super.onResume, mirroring
        // the activity lifecycle.
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        val isNewLogin: Boolean = mineViewModel.hasLoginSession()
        // Only a change from logged out to logged in reloads the page. A logout just updates the
        // flag. For example, isLogin is false at onCreate; the user logs in elsewhere and returns,
        // so the URL is rebuilt with the new token and reloaded with history cleared.
        if (isNewLogin != isLogin) {
            if (isNewLogin) {
                lifecycleScope.launch {
                    // Nothing to reload when HTML content is shown or the first token fetch has
                    // not finished.
                    if (url.isNullOrEmpty()) {
                        return@launch
                    }
                    val token = mineViewModel.getToken()
                    url = WebToken.appendToken(url, token)
                    LogUtils.log("initViewModel new url=$url")
                    binding.webView.stopLoading()
                    binding.webView.clearHistory()
                    binding.webView.loadUrl(url!!)
                }
            }
            isLogin = isNewLogin
        }
    }

    /**
     * The white overlay covers the page during payment success; while it shows, back and close are
     * ignored via isShowingContentLoading.
     */
    private fun showContentLoading() {
        binding.viewLoading.loadingView.setBackgroundColor(Color.WHITE)
        binding.viewLoading.root.visible()
    }

    private fun isShowingContentLoading(): Boolean {
        return binding.viewLoading.root.visibility == View.VISIBLE
    }

    /**
     * A URL wins over HTML, and if both extras are missing nothing loads. The token is fetched
     * inside a lifecycleScope coroutine, so url stays null until that coroutine runs.
     */
    private fun loadData() {
        val webUrl = intent.getStringExtra("web_url") ?: ""
        val htmlCode = intent.getStringExtra("html_code") ?: ""
        if (webUrl.isNotEmpty()) {
            lifecycleScope.launch {
                val token = mineViewModel.getToken()
                url = WebToken.appendToken(webUrl, token)
                binding.webView.loadUrl(url!!)
            }
        } else if (htmlCode.isNotEmpty()) {
            loadHtml(htmlCode)
        }
    }

    private fun initToolbar() {
        val title = intent.getStringExtra("toolbar_title")
        binding.titleText.text = title ?: ""
        // The close button stays hidden until onBackPressed moves back through the page history.
        binding.vClose.gone()
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.webChromeClient = ChromeClient(this)
        binding.webView.webViewClient = ViewClient(this)

        val ss = binding.webView.settings
        // These JavaScript interface names are removed from this WebView if present.
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_")
        binding.webView.removeJavascriptInterface("accessibility")
        binding.webView.removeJavascriptInterface("accessibilityTraversal")
        // 禁用文件访问
        ss.allowFileAccess = false
        ss.allowFileAccessFromFileURLs = false
        ss.javaScriptEnabled = true // 是否支持Js
        ss.allowContentAccess = true // 是否可访问Content Provider的资源，默认值true
        ss.databaseEnabled = true
        ss.domStorageEnabled = true
        ss.savePassword = false
        ss.saveFormData = false
        /* 设置cache可用 */
        ss.setAppCacheEnabled(true)
        ss.setAppCachePath(cacheDir.absolutePath)
        // 扩大比例的缩放
        ss.useWideViewPort = true
        ss.loadWithOverviewMode = true
        // 设置是否允许HTTPS页面在HTTP环境下显示和运行混合内容或资源。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ss.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                ss.safeBrowsingEnabled = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Downloads are not handled in-app; the URL is handed to another app through an
        // ACTION_VIEW intent.
        binding.webView.setDownloadListener { url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long -> downloadFile(this@WebActivity, url, userAgent, contentDisposition, mimeType, contentLength) }
        // Created before loadData and the network check, because those paths and ViewClient call
        // onError on it, and the ?. calls skip it while it is still null.
        webRefresher = WebErrorRefresher(this, binding.webView)

        loadData()
        // 提示无网络
        if (!DeviceUtils.isNetworkConnected(this)) {
            // When offline at start, the error state is triggered at once, even though loadData
            // has already been called.
            webRefresher?.onError()
        }
    }

    /**
     * Reaches the activity through a weak reference and does nothing activity-specific once that
     * reference has been cleared.
     */
    class ChromeClient(activity: WebActivity) : WebChromeClient() {
        private val weakReferences: WeakReference<WebActivity> = WeakReference(activity)
        var activity = activity
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            val wr = weakReferences.get()
            if (wr == null) {
                super.onProgressChanged(view, newProgress)
                return
            }
            // At 100 the bar hides; any lower value shows it again and updates its progress, so
            // each new navigation redisplays it.
            if (newProgress == 100) {
                wr.binding.progressBar.visibility = View.GONE
            } else {
                if (wr.binding.progressBar.visibility == View.GONE) {
                    wr.binding.progressBar.visibility = View.VISIBLE
                }
                wr.binding.progressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }

        /**
         * Returning true tells the WebView the app handles the chooser and will answer
         * filePathCallback later, after the permission check and gallery pick complete.
         */
        override fun onShowFileChooser(view: WebView?, filePathCallback: ValueCallback<Array<Uri>>, params: FileChooserParams?): Boolean {
            val wr = weakReferences.get() ?: return true
            wr.uploadCallback = filePathCallback
            wr.dispatchTakePicture()
            return true
        }
    }

    class ViewClient(activity: WebActivity) : WebViewClient() {
        var activity: WebActivity

        init {
            this.activity = activity
        }

        /**
         * Checks FLAG_DEBUGGABLE on this app's own ApplicationInfo; if the package lookup fails,
         * handling falls back to the superclass.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            LogUtils.logWithTag(TAG, "onReceivedSslError")
            val packageName = this.activity.packageName
            val pm = this.activity.packageManager
            try {
                val appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                // Debuggable builds cancel the request directly
                if ((appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    handler?.cancel()
                } else {
                    super.onReceivedSslError(view, handler, error)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                super.onReceivedSslError(view, handler, error)
            }
        }

        /**
         * This older overload and the WebResourceRequest overload below call the refresher only
         * when offline; other load errors are logged and otherwise ignored.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            LogUtils.logWithTag(TAG, "onReceivedError old")
            // 提示无网络
            if (!DeviceUtils.isNetworkConnected(this.activity)) {
                this.activity.webRefresher?.onError()
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            LogUtils.logWithTag(TAG, "onReceivedError new")
            // 提示无网络
            if (!DeviceUtils.isNetworkConnected(this.activity)) {
                this.activity.webRefresher?.onError()
            }
        }

        /**
         * Delegates to the String overload so both API levels share one routing path.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            return shouldOverrideUrlLoading(view, url)
        }

        /**
         * A null URL lets the WebView load normally; every other URL is handled here, so the
         * method returns true. Non-http URLs, such as a mailto: link, open outside the app. A
         * cancel URL posts PayEvent(-1) and finishes, while a success URL shows the overlay and
         * loads. Any other URL loads in this WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LogUtils.logWithTag(TAG, "shouldOverrideUrlLoading url = $url")
            if (url == null) {
                return false
            }
            if (!url.startsWith("http") && !url.startsWith("https")) {
                DeviceUtils.openBrowser(activity, url)
            } else if (url.contains("paypal/cancel", true)) {
                EventBus.getDefault().post(PayEvent(-1))
                activity.finish()
            } else if (url.contains("paypal/success", true)) {
                // 显示loading界面
                activity.showContentLoading()
                view?.loadUrl(url)
            } else {
                view?.loadUrl(url)
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogUtils.logWithTag(TAG, "onPageFinished url = $url")
            // The success result is posted only once the success page finishes loading; the
            // overlay shown in shouldOverrideUrlLoading blocks back and close until then.
            if (url != null && url.contains("paypal/success", true)) {
                EventBus.getDefault().post(PayEvent(0))
                activity.finish()
            }
        }
    }

    private fun downloadFile(activity: WebActivity, url: String?, userAgent: String?, contentDisposition: String?,
                             mimeType: String?, contentLength: Long) {
        // BROWSABLE limits resolution to activities that accept links from a browser.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        activity.startActivity(intent)
    }

    /**
     * Removes escaping left in the HTML extra. For example, <p class=\"a\">x</p>\n becomes <p
     * class="a">x</p>: escaped quotes become plain quotes and the literal two-character \r\n and
     * \n sequences are dropped. It then wraps the result with a viewport and image-width styling,
     * plus a script that caps every img at the page width.
     */
    private fun loadHtml(htmlStr: String) {
        var htmlStr = htmlStr
        htmlStr = htmlStr.replace("\\\"", "\"")
        htmlStr = htmlStr.replace("\\r\\n", "")
        htmlStr = htmlStr.replace("\\n", "")
        htmlStr = htmlStr.trim()
        val html = ("<html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width,user-scalable=yes,initial-scale=1.0,minimum-scale=1.0,maximum-scale=2.0'>"
                + "<style>img{max-width: 100%; width:auto; height: auto; align: middle;}</style>"
                + "</head><body>" + htmlStr
                + "<script>var eles = document.getElementsByTagName(\"img\");"
                + "for (var i = 0; i < eles.length; i++) {"
                + "eles[i].style=\"max-width:100%\";" + "}" + "</script>" + "</body></html>")
        binding.webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null)
    }

    private var webRefresher: WebErrorRefresher? = null

    private fun dispatchTakePicture() {
        // Only CAMERA is checked, but storage and camera are requested together. If CAMERA is
        // already granted, the gallery opens directly; otherwise onRequestPermissionsResult opens
        // it only when both permissions are granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), REQUEST_CAMERA)
        } else {
            openGallery()
        }
    }

    private fun openGallery() {
        // Single-image selection without GIFs returns right after a tap, and the result arrives in
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageLoader.createEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isGif(false)
            .setLanguage(PictureSelectorOptions.getLanguage())
            .setSelectorUIStyle(PictureSelectorOptions.whiteSelectorStyle())
            .forResult(CHOOSE_REQUEST)
    }
}
