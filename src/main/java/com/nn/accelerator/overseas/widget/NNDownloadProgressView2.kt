/*
 * Draws a rounded status button for one game, showing a download, update, install, continue or
 * launch state. On every onDraw, drawContent picks the label, text color, background color,
 * background style and percent, then paints them. It works from the bound GameDLBean, the
 * installed version of the game's package, the saved "forbid_download" flag and the app channel.
 * Callers bind data with setGameDlBean and then call refresh, and reset unbinds it for a reused
 * row. Because the state is worked out on each draw, package lookups and preference reads happen
 * on every redraw. Setters return the view so calls can be chained.
 */
package com.nn.accelerator.overseas.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.download.DownloadState
import app.locale.LanguageUtil
import app.util.ApkUtils
import app.util.GameFileHelper
import app.util.SPUtils
import app.util.getDp
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean
import lib.listener.OnViewClickListener

class NNDownloadProgressView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Corner radii in pixels, used for the background round rect and for the two left corners of
     * the progress path.
     */
    private var radiusX = getDp(4)
    private var radiusY = getDp(4)

    /**
     * 背景色
     */
    @ColorInt
    @Keep
    private var bgColor = 0xff000000.toInt()

    /**
     * drawContent sets this paint's style and color just before drawing the background. Values
     * left by init or setBgColor therefore never reach that drawRoundRect call.
     */
    private val backgroundPaint: Paint

    /**
     * 前景色
     */
    @ColorInt
    @Keep
    private var foregroundColor: Int

    /**
     * Unlike the background paint, its color is not reassigned on the drawing path. Whatever init
     * or the last setForegroundColor call set is what the progress fill uses.
     */
    private val foregroundPaint: Paint

    private var contentTextSize: Int

    /**
     * 内容文字的颜色
     */
    @ColorInt
    @Keep
    private var contentTextColor: Int

    /**
     * Being lazy, the paint is built on first access, after init has finished. It therefore takes
     * the language-dependent contentTextSize chosen at the end of init. Its color is overwritten
     * on every draw.
     */
    private val textPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            isDither = true
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            style = Paint.Style.FILL
            textSize = this@NNDownloadProgressView2.contentTextSize.toFloat()
            color = this@NNDownloadProgressView2.contentTextColor
        }
    }

    private val bitmapPaint by lazy { TextPaint() }

    /**
     * 内容文字
     */
    @Keep
    private var contentText: String? = null

    @Keep
    private var mProgress: Int = 0

    private var space = context.resources.getDimensionPixelSize(R.dimen.dp_2)
    private var gameDLBean: GameDLBean? = null

    init {
        foregroundColor = ContextCompat.getColor(context, R.color.common_8FE2E6)
        contentTextColor = Color.WHITE
        contentTextSize = context.resources.getDimensionPixelSize(R.dimen.sp_12)
        // XML attributes supply the starting progress, text and text color, and the TypedArray is
        // recycled once read.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.NNDownloadProgressView)
            mProgress = typedArray.getInt(R.styleable.NNDownloadProgressView_npb_progress, 0)
            contentText = typedArray.getString(R.styleable.NNDownloadProgressView_npb_text)
            contentTextColor =
                typedArray.getColor(R.styleable.NNDownloadProgressView_npb_text_color, Color.WHITE)
            typedArray.recycle()
        }
        // English uses the smaller sp_10 size and every other language uses sp_12. This must run
        // before textPaint is first touched, or the lazy paint would keep the older size.
        if (LanguageUtil.getLanguage() == LanguageUtil.getLanguageKey(LanguageUtil.LanguageType.EN)){
            contentTextSize = context.resources.getDimensionPixelSize(R.dimen.sp_10)
        }else{
            contentTextSize = context.resources.getDimensionPixelSize(R.dimen.sp_12)
        }
        // Clicks are routed through OnViewClickListener and forwarded to onClickListener. Nothing
        // happens while that listener is null.
        setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View?) {
                onClickListener?.onClick()
            }
        })

        backgroundPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = bgColor
            strokeWidth = getDp(1)
        }

        foregroundPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = foregroundColor
            // With SRC_ATOP the progress fill only shows where the background has already been
            // drawn, so it stays inside the rounded shape.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }

    }

    /**
     * Works out the display state in a fixed priority order, then draws: location 3 first, then an
     * installed but older package, then an installed current package, then not installed. While no
     * bean is bound it only updates stored fields and draws nothing.
     */
    private fun drawContent(canvas: Canvas) {
        var mBgColor = ContextCompat.getColor(context, R.color.white)
        var mBlockColor = ContextCompat.getColor(context, R.color.common_BBEEF0)
        val mForegroundColor = ContextCompat.getColor(context, R.color.common_8FE2E6)
        var blockStyle = Paint.Style.FILL
        var percent = 100
        var text = ""
        val game = gameDLBean
        // With no bean, the default colors and a full 100 progress are written into the view's
        // fields, and the method returns before any canvas call.
        if (game == null) {
            setText(text)
            setBgColor(mBlockColor)
            setForegroundColor(mForegroundColor)
            setTextColor(mBgColor)
            setProgress(percent)
            return
        }
        // Location 3 wins over every install and download state and always shows the acc label.
        if (game.game?.location == 3) {
            text = context.getString(R.string.acc)
            mBgColor = ContextCompat.getColor(context, R.color.white)
            mBlockColor = ContextCompat.getColor(context, R.color.common_20C5CE)
        } else {
            // Read again on each draw, defaulting to false when the flag was never saved.
            val forbidDownload = SPUtils.get("forbid_download", false)
            val versionCode =
                ApkUtils.getVersionCodeByPackage(context, game.game?.packName)
            // A version code above 0 is treated as installed, and the older-versus-current split
            // depends on the bean's versionCode.
            if (versionCode > 0) {
                // A null bean versionCode becomes 0, so any installed version counts as current
                // and the latest-version branch runs.
                if (versionCode < (game.game?.versionCode ?: 0L)) {
                    // 已安装，但版本较旧
                    val filePath = GameFileHelper.getFilePath(
                        (game.game?.gameBaseId) ?: "",
                        game.game?.versionCode,
                        game.game?.downloadUrl,
                        game.game?.location
                    )
                    // The download state only drives the label when the recorded savedPath equals
                    // the path GameFileHelper builds for this version. Otherwise the download
                    // belongs to another file and an update is offered instead.
                    if (game.state?.savedPath == filePath) {
                        when (game.state?.state) {
                            // When forbid_download is set, the button falls back to countTime or
                            // acc. Otherwise it shows update as an outlined button with a full
                            // bar.
                            DownloadState.FAIL -> {
                                if (forbidDownload) {
                                    if (!game.game?.countTime.isNullOrEmpty()) {
                                        text = game.game?.countTime!!
                                        mBgColor = ContextCompat.getColor(context, R.color.common_FF6969)
                                        mBlockColor = ContextCompat.getColor(context, R.color.common_F2F2F2)
                                    } else {
                                        text = context.getString(R.string.acc)
                                        mBgColor = ContextCompat.getColor(context, R.color.white)
                                        mBlockColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                                    }
                                } else {
                                    text = context.getString(R.string.dl_update)
                                    mBgColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                                    blockStyle = Paint.Style.STROKE
                                    mBlockColor = ContextCompat.getColor(context, R.color.common_8FE2E6)
                                }
                                percent = 100
                            }
                            // A finished download shows install on an orange filled block,
                            // whatever forbid_download says.
                            DownloadState.FINISH -> {
                                mBgColor = ContextCompat.getColor(context, R.color.white)
                                mBlockColor = ContextCompat.getColor(context, R.color.common_FE9818)
                                text = context.getString(R.string.install)
                                percent = 100
                            }
                            DownloadState.PAUSE -> {
                                if (forbidDownload) {
                                    if (!game.game?.countTime.isNullOrEmpty()) {
                                        text = game.game?.countTime!!
                                        mBgColor = ContextCompat.getColor(context, R.color.common_FF6969)
                                        mBlockColor = ContextCompat.getColor(context, R.color.common_F2F2F2)
                                    } else {
                                        text = context.getString(R.string.acc)
                                        mBgColor = ContextCompat.getColor(context, R.color.white)
                                        mBlockColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                                    }
                                    percent = 100
                                } else {
                                    text = context.getString(R.string.continue_text)
                                    // Pausing keeps the stored percent, so the partial fill shows
                                    // how far the download got.
                                    percent = game.state?.percent ?: 0
                                    mBgColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                                    blockStyle = Paint.Style.STROKE
                                    mBlockColor = ContextCompat.getColor(context, R.color.common_8FE2E6)
                                }
                            }
                            // For example, a stored percent of 37 gives the label "37%" and a fill
                            // over 37% of the width. A null percent gives "0%" and no fill.
                            DownloadState.WAITING, DownloadState.DOWNLOADING -> {
                                if (forbidDownload) {
                                    if (!game.game?.countTime.isNullOrEmpty()) {
                                        text = game.game?.countTime!!
                                        mBgColor = ContextCompat.getColor(context, R.color.common_FF6969)
                                        mBlockColor = ContextCompat.getColor(context, R.color.common_F2F2F2)
                                    } else {
                                        text = context.getString(R.string.acc)
                                        mBgColor = ContextCompat.getColor(context, R.color.white)
                                        mBlockColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                                    }
                                    percent = 100
                                } else {
                                    percent = game.state?.percent ?: 0
                                    text = "$percent%"
                                    mBgColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                                    blockStyle = Paint.Style.STROKE
                                    mBlockColor = ContextCompat.getColor(context, R.color.common_8FE2E6)
                                }
                            }
                            else -> {
                                // Any other or null state shows countTime in red on a light block
                                // when countTime is non-empty, and acc otherwise.
                                if (!game.game?.countTime.isNullOrEmpty()) {
                                    text = game.game?.countTime!!
                                    mBgColor = ContextCompat.getColor(context, R.color.common_FF6969)
                                    mBlockColor = ContextCompat.getColor(context, R.color.common_F2F2F2)
                                } else {
                                    text = context.getString(R.string.acc)
                                    mBgColor = ContextCompat.getColor(context, R.color.white)
                                    mBlockColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                                }
                                percent = 100
                            }
                        }
                    } else {
                        // The saved file does not match this version. The button shows countTime
                        // or acc when downloads are forbidden, and otherwise an outlined update
                        // button.
                        if (forbidDownload) {
                            if (!game.game?.countTime.isNullOrEmpty()) {
                                text = game.game?.countTime!!
                                mBgColor = ContextCompat.getColor(context, R.color.common_FF6969)
                                mBlockColor = ContextCompat.getColor(context, R.color.common_F2F2F2)
                            } else {
                                text = context.getString(R.string.acc)
                                mBgColor = ContextCompat.getColor(context, R.color.white)
                                mBlockColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                            }
                        } else {
                            text = context.getString(R.string.dl_update)
                            mBgColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                            blockStyle = Paint.Style.STROKE
                            mBlockColor = ContextCompat.getColor(context, R.color.common_8FE2E6)
                        }
                        percent = 100
                    }
                } else {
                    // 已安装最新版本
                    if (!game.game?.countTime.isNullOrEmpty()) {
                        // Installed at or above the listed version, so no download is offered. A
                        // non-empty countTime replaces the acc label.
                        text = game.game?.countTime!!
                        mBgColor = ContextCompat.getColor(context, R.color.common_FF6969)
                        mBlockColor = ContextCompat.getColor(context, R.color.common_F2F2F2)
                    } else {
                        text = context.getString(R.string.acc)
                        mBgColor = ContextCompat.getColor(context, R.color.white)
                        mBlockColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                    }
                    percent = 100
                }
            } else if (!forbidDownload) {
                // 未安装
                when (game.state?.state) {
                    // Not installed and downloads allowed. A failed download offers download again
                    // with a full outlined bar.
                    DownloadState.FAIL -> {
                        text = context.getString(R.string.download)
                        mBgColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                        blockStyle = Paint.Style.STROKE
                        mBlockColor = ContextCompat.getColor(context, R.color.common_8FE2E6)
                        percent = 100
                    }
                    DownloadState.FINISH -> {
                        text = context.getString(R.string.install)
                        mBgColor = ContextCompat.getColor(context, R.color.white)
                        mBlockColor = ContextCompat.getColor(context, R.color.common_FE9818)
                        percent = 100
                    }
                    DownloadState.PAUSE -> {
                        text = context.getString(R.string.continue_text)
                        percent = game.state?.percent ?: 0
                        mBgColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                        blockStyle = Paint.Style.STROKE
                        mBlockColor = ContextCompat.getColor(context, R.color.common_8FE2E6)
                    }
                    DownloadState.WAITING, DownloadState.DOWNLOADING -> {
                        percent = game.state?.percent ?: 0
                        text = "$percent%"
                        mBgColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                        blockStyle = Paint.Style.STROKE
                        mBlockColor = ContextCompat.getColor(context, R.color.common_8FE2E6)
                    }
                    else -> {
                        text = context.getString(R.string.download)
                        mBgColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                        blockStyle = Paint.Style.STROKE
                        mBlockColor = ContextCompat.getColor(context, R.color.common_8FE2E6)
                        percent = 100
                    }
                }
            } else {
                // 未安装且禁止下载
                if (BaseApplication.channel == BaseApplication.defaultChannel) {
                    // Not installed and downloads forbidden. The default channel still shows acc,
                    // while other channels show the not-installed label on orange.
                    text = context.getString(R.string.acc)
                    mBgColor = ContextCompat.getColor(context, R.color.white)
                    mBlockColor = ContextCompat.getColor(context, R.color.common_20C5CE)
                } else {
                    text = context.getString(R.string.dl_not_installed)
                    mBgColor = ContextCompat.getColor(context, R.color.white)
                    mBlockColor = ContextCompat.getColor(context, R.color.common_FE9818)
                }
                percent = 100
            }
        }
        // The chosen mBgColor colors the text and mBlockColor colors the background block. Text is
        // centered: with width 200, text width 60, height 30, ascent -11 and descent 3, it draws
        // at x 70 and baseline (30-3+11)/2 = 19.
        textPaint.color = mBgColor
        backgroundPaint.style = blockStyle
        backgroundPaint.color = mBlockColor

        // 画背景
        canvas.drawRoundRect(
            getDp(0.5f),
            getDp(0.5f),
            width.toFloat() - getDp(0.5f),
            height.toFloat() - getDp(0.5f),
            radiusX,
            radiusY,
            backgroundPaint
        )
        // 按进度绘制前景
        if (percent in 1..99) {
            // Only values from 1 to 99 draw a fill, so 0 and 100 show the background alone. For
            // example, 40% of a 200 px width gives fl = 80.
            val fl = percent / 100.0f * width
            val path = Path()
            // The width is truncated to whole pixels, so 80.6 becomes 80.
            val rect = Rect(0, 0, fl.toInt(), height)
            // The radii pairs run top-left, top-right, bottom-right, bottom-left. Only the left
            // corners are rounded, leaving a square leading edge.
            path.addRoundRect(
                RectF(rect),
                floatArrayOf(radiusX, radiusX, 0f, 0f, 0f, 0f, radiusX, radiusX),
                Path.Direction.CW
            )
            canvas.drawPath(path, foregroundPaint)
        }
        // 画文字
        canvas.drawText(
            text,
            (width - textPaint.measureText(text)) / 2,
            (height - textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent) / 2,
            textPaint
        )
    }

    /**
     * Clears the progress that a recycled row left behind.
     */
    fun reset() {
        // Clearing the bean sends the next draw down the no-bean path, and invalidate schedules
        // that draw.
        mProgress = 0
        gameDLBean = null
        invalidate()
    }

    /**
     * Every invalidate reruns the whole state decision, so changes to the bean, the installed
     * version or the saved flag appear on the next frame.
     */
    fun refresh() {
        invalidate()
    }

    /**
     * 设置按钮背景色
     */
    fun setBgColor(@ColorInt bgColor: Int): NNDownloadProgressView2 {
        // The paint color is set even when the value is unchanged, keeping backgroundPaint in step
        // with the bgColor field.
        if (this.bgColor != bgColor) {
            this.bgColor = bgColor
        }
        backgroundPaint.color = this.bgColor
        return this
    }

    /**
     * 设置按钮前景色
     */
    fun setForegroundColor(@ColorInt foregroundColor: Int): NNDownloadProgressView2 {
        // Only this setter and init color the progress fill, because drawContent never reassigns
        // foregroundPaint's color before drawing.
        if (this.foregroundColor != foregroundColor) {
            this.foregroundColor = foregroundColor
        }
        foregroundPaint.color = this.foregroundColor
        return this
    }

    /**
     * Only stores the bean and does not redraw, so callers need refresh or invalidate afterwards.
     */
    fun setGameDlBean(game: GameDLBean): NNDownloadProgressView2 {
        this.gameDLBean = game
        return this
    }

    /**
     * 设置进度
     */
    fun setProgress(progress: Int): NNDownloadProgressView2 {
        // Input is clamped to 0..100, so -5 becomes 0 and 150 becomes 100.
        var mProgress = progress
        if (mProgress < 0) {
            mProgress = 0
        } else if (mProgress > 100) {
            mProgress = 100
        }
        // The change listener fires only when the clamped value differs from the stored one, so
        // repeated equal values notify once.
        if (mProgress != this.mProgress) {
            this.mProgress = mProgress
            onProgressChangeListener?.onChange(this.mProgress)
        }
        return this
    }

    /**
     * 设置文字
     */
    fun setText(text: String): NNDownloadProgressView2 {
        // Stores the text only. drawContent builds its own label and does not read contentText.
        if (contentText != text) {
            contentText = text
        }
        return this
    }

    /**
     * 设置文字颜色
     */
    fun setTextColor(@ColorInt contentTextColor: Int): NNDownloadProgressView2 {
        if (this.contentTextColor != contentTextColor) {
            this.contentTextColor = contentTextColor
        }
        // Applies the color to textPaint at once, which creates the lazy paint if it does not
        // exist yet. drawContent replaces it on the next draw with a bound bean.
        textPaint.color = this.contentTextColor
        return this
    }

    /**
     * All drawing is delegated to drawContent after the default View drawing.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawContent(canvas)
    }

    /**
     * Callback with no arguments, invoked from the view's wrapped click handler.
     */
    interface OnClickListener {
        fun onClick()
    }

    /**
     * Null until assigned, and clicks are ignored while it is null.
     */
    private var onClickListener: OnClickListener? = null

    /**
     * Notified by setProgress with the clamped value whenever the stored progress changes.
     */
    private var onProgressChangeListener: NNDownloadProgressView.OnProgressChangeListener? = null

}
