/*
 * Shows an update prompt with the version name and scrollable release notes, and moves through
 * three view states. In the default state the update button is shown, and the close button is
 * hidden when the update is forced. In the progress state a bar and a percentage text are shown.
 * In the finished state an install button is shown. The update button switches to progress and
 * then calls the update listener. The owner then pushes percentages through updateProgress and
 * calls setDownloadFinish with the file path, which the install button hands to
 * DeviceUtils.installApk. Views are looked up in onCreate, so UI changes made before the dialog is
 * created reach only null views.
 */
package app.locale

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.util.DeviceUtils
import app.util.NoDoubleClickListener
import com.nn.accelerator.overseas.R

class UpdateTipDialog (private val mContent: String?, private val mVersionName: String?, private val mContext: Context,
                       private val mCancelable: Boolean = false, private val mIsNeedForceUpdate: Boolean = false) : Dialog(mContext) {

    private var apkPath: String? = null
    private var cancelListener: (() -> Unit)? = null
    private var updateListener: (() -> Unit)? = null

    private var updateProgress: ProgressBar? = null
    private var latestVersion: TextView? = null
    private var updateContent: TextView? = null
    private var updateBtn: TextView? = null
    private var installBtn: TextView? = null
    private var updateProgressText: TextView? = null
    private var ivDialogClose: TextView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip_update)

        window?.run {
            attributes?.run {
                // The dialog is four fifths of the screen width, so a 1080 px wide screen gives
                // 864 px.
                width = context.resources.displayMetrics.widthPixels * 4 / 5
                gravity = Gravity.CENTER
            }

            // 设置背景色，背景透明
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // 点击外部区域是否可取消
        setCanceledOnTouchOutside(true)

        // 是否可取消（须在 setCanceledOnTouchOutside 之后设置，否则会被其改为可取消）
        if (mCancelable) {
            setCancelable(true)
        } else {
            setCancelable(false)
        }

        updateProgress = findViewById(R.id.update_progress)
        latestVersion = findViewById(R.id.tvVersion)
        updateContent = findViewById(R.id.update_content)
        updateBtn = findViewById(R.id.update_btn)
        installBtn = findViewById(R.id.install_btn)
        updateProgressText = findViewById(R.id.update_progress_text)
        ivDialogClose = findViewById(R.id.iv_dialog_close)

        setupViews()
    }

    private fun setupViews() {
        // A maximum of 100 lets the bar take integer percentages from 0 to 100 directly.
        updateProgress?.max = 100

        updateProgress?.progress = 0

        latestVersion?.text = mVersionName

        updateContent?.text = mContent
        /** 可上下滚动起来*/
        updateContent?.movementMethod = ScrollingMovementMethod.getInstance()

        // The view switches to the progress state and shows 0 before the listener runs, so
        // progress reported during the listener lands on visible views.
        updateBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showProgressView()
                updateProgressText?.text = String.format(mContext.getString(R.string.updating_progress), 0)
                updateListener?.invoke()
            }
        })

        installBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The button does nothing until setDownloadFinish has stored a path.
                apkPath?.let {
                    DeviceUtils.installApk(context, it)
                }
            }
        })

        ivDialogClose?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The close button dismisses the dialog before notifying the listener.
                dismiss()
                cancelListener?.invoke()
            }
        })

        setDefaultUI()
    }

    /**
     * 默认初始化
     */
    private fun setDefaultUI() {
        updateProgress?.visibility = View.GONE
        updateProgressText?.visibility = View.GONE
        updateBtn?.visibility = View.VISIBLE
        installBtn?.visibility = View.GONE
        // In forced-update mode the close button is hidden here, and the progress and finished
        // states hide it in every mode.
        ivDialogClose?.visibility = if (mIsNeedForceUpdate) { View.GONE } else { View.VISIBLE }
    }

    /**
     * 显示进度条
     */
    private fun showProgressView() {
        updateProgress?.visibility = View.VISIBLE
        updateProgressText?.visibility = View.VISIBLE
        updateBtn?.visibility = View.GONE
        installBtn?.visibility = View.GONE
        ivDialogClose?.visibility = View.GONE
    }

    /**
     * Stores the path for the install button and switches to the finished state. If this is called
     * before onCreate, only the path is kept.
     */
    fun setDownloadFinish(apkPath: String) {
        this@UpdateTipDialog.apkPath = apkPath

        updateProgress?.visibility = View.GONE
        updateProgressText?.visibility = View.GONE
        updateBtn?.visibility = View.GONE
        installBtn?.visibility = View.VISIBLE
        ivDialogClose?.visibility = View.GONE
    }

    /**
     * 取消监听
     */
    fun setOnCancelListener(listener: () -> Unit) {
        // Only the close button invokes this listener. Back-press or outside-touch cancels go
        // through Dialog's own cancel listener instead. A later call replaces the stored listener.
        this@UpdateTipDialog.cancelListener = listener
    }

    /**
     * 更新监听
     */
    fun setOnUpdateListener(listener: () -> Unit) {
        // The listener fires on each accepted tap of the update button, and a later call replaces
        // it.
        this@UpdateTipDialog.updateListener = listener
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(progress: Int) {
        updateProgress?.progress = progress
        updateProgressText?.text = String.format(mContext.getString(R.string.updating_progress), progress)
    }

}
