/*
 * Draws a horizontal progress bar with centered text on top. onDraw paints a full-size background
 * rectangle, then a foreground rectangle whose width is mProgress percent of the view width, and
 * both are composited in an offscreen layer. XML attributes set the starting colors, progress,
 * text and text size. The fluent setters change state and paints but never redraw, so callers
 * finish with commit(). autoAnim and startAnim replay progress from 0 to the current value through
 * setProgress, and clicks reach the single onClickListener slot.
 */
package com.nn.accelerator.overseas.widget

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import app.util.NoDoubleClickListener
import com.nn.accelerator.overseas.R

/**
 * @Desc 下载进度条
 */
class NNDownloadProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Called only from setProgress, and only when the clamped value differs from the stored one,
     * so repeated equal values notify once.
     */
    private var onProgressChangeListener: OnProgressChangeListener? = null

    @ColorInt
    @Keep
    private var bgColor = Color.BLACK

    @ColorInt
    @Keep
    private var foregroundColor = Color.RED

    @ColorInt
    @Keep
    private var contentTextColor = Color.WHITE
    private var contentTextSize = 14f
    /**
     * Percent used by onDraw for the foreground width; setProgress clamps values passed to it into
     * 0..100.
     */
    @Keep
    private var mProgress = 0
    @Keep
    private var contentText: String? = null

    private val backgroundPaint: Paint
    private val foregroundPaint: Paint
    /**
     * Created on first use, normally the first onDraw, so the XML text size and color read in init
     * are already set. There is no text size setter, so the size comes only from the XML attribute
     * or the 14f default.
     */
    private val textPaint: TextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            isDither = true
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            style = Paint.Style.FILL
            textSize = contentTextSize
            color = contentTextColor
        }
    }
    private var animator: ObjectAnimator? = null

    private val backgroundRectF = RectF()
    private val foregroundRectF = RectF()
    /**
     * Time of the last accepted click, shared by the click lambda built in
     * setOnProgressClickListener.
     */
    private var lastClickTime: Long = 0
    private var onClickListener: OnClickListener? = null

    init {
        if (null != attrs) {
            val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.NNDownloadProgressView
            ).apply {
                bgColor = getColor(
                    R.styleable.NNDownloadProgressView_npv_background,
                    Color.BLACK
                )
                foregroundColor =
                    getColor(R.styleable.NNDownloadProgressView_npv_foreground, Color.RED)
                mProgress = getInt(R.styleable.NNDownloadProgressView_npv_progress, 0)
                contentText = getString(R.styleable.NNDownloadProgressView_npv_text)
                contentTextColor =
                    getColor(R.styleable.NNDownloadProgressView_npv_textColor, Color.WHITE)
                contentTextSize =
                    getDimension(R.styleable.NNDownloadProgressView_npv_textSize, 14f)
            }
            array.recycle()
        }
        // Every platform click passes through NoDoubleClickListener and then goes to whichever
        // OnClickListener is stored, if one is set.
        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onClickListener?.onClick()
            }
        })
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = bgColor
        }
        foregroundPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = foregroundColor
            // SRC_ATOP keeps only the foreground pixels that fall where the layer already holds
            // background, so the bar cannot paint outside the background shape.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * 自动 动画达到progress
     * @param timeInterpolator Interpolator
     * @param duration Long
     * @return Unit
     */
    @JvmOverloads
    fun autoAnim(
        timeInterpolator: TimeInterpolator? = AccelerateInterpolator(),
        duration: Long = 2000L
    ) {
        // The animator is stored in the animator field so that cancelAnim can stop it.
        animator = ObjectAnimator.ofInt(this, "progress", 0, mProgress).apply {
            // Each animated step changes progress through setProgress, which does not redraw, so
            // every frame needs its own invalidate.
            addUpdateListener { invalidate() }
            this.interpolator = timeInterpolator
            this.duration = duration
            start()
        }
    }

    /**
     * 取消动画
     * @return Unit
     */
    fun cancelAnim() {
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height, used as the vertical center for the text baseline.
        val r = height / 2f
        // An offscreen layer makes SRC_ATOP combine only with this view's background rectangle,
        // not with whatever is drawn beneath the view.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        backgroundRectF.apply {
            left = 0f
            top = 0f
            right = width.toFloat()
            bottom = height.toFloat()
        }
        canvas.drawRect(backgroundRectF, backgroundPaint)
        foregroundRectF.apply {
            left = backgroundRectF.left
            top = backgroundRectF.top
            // For example, a width of 200 at progress 40 gives right = 0 + 0.4 × 200 = 80.
            right = left + mProgress / 100f * backgroundRectF.width()
            bottom = backgroundRectF.bottom
        }
        canvas.drawRect(foregroundRectF, foregroundPaint)
        canvas.restoreToCount(layer)
        // If the text equals the "%d%%" pattern, it is filled with the progress, so 40 shows as
        // "40%". Null text draws an empty string, and any other text is drawn as given.
        val text = when {
            //内容强制%d%%
            contentText == PROGRESS_TEXT_ORG -> String.format(contentText ?: return, mProgress)
            //无内容
            contentText == null -> ""
            else -> contentText!!
        }
        // The text is centered horizontally by its measured width. The baseline formula centers
        // the ascent-to-descent box on r: with height 40, ascent -13 and descent 3, the baseline
        // is 20 − 3 + 8 = 25, so the box spans 12 to 28 and its center is 20.
        canvas.drawText(
            text,
            width.times(0.5f) - textPaint.measureText(text) / 2,
            r - textPaint.fontMetrics.descent + (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent) / 2f,
            textPaint
        )
    }

    /**
     * 提交数据刷新显示
     */
    fun commit() {
        // Needed after chained setters, because none of them invalidate.
        invalidate()
    }

    /**
     * 设置背景色
     * @param color Int
     * @return NNDownloadProgressView
     */
    fun setBgColor(@ColorInt color: Int): NNDownloadProgressView {
        if(this.bgColor != color){
            this.bgColor = color
        }
        // The paint is updated even when the color is unchanged, so it always matches bgColor.
        backgroundPaint.color = this.bgColor
        return this
    }

    /**
     * 设置前景色
     * @param color Int
     * @return NNDownloadProgressView
     */
    fun setForegroundColor(@ColorInt color: Int): NNDownloadProgressView {
        if(this.foregroundColor != color) {
            this.foregroundColor = color
        }
        foregroundPaint.color = this.foregroundColor
        return this
    }

    /**
     * 设置进度
     * @param progress Int
     * @return NNDownloadProgressView
     */
    fun setProgress(progress: Int): NNDownloadProgressView {
        // Clamps out-of-range input, so 150 becomes 100 and −5 becomes 0.
        val value = when {
            progress < 0 -> 0
            progress > 100 -> 100
            else -> progress
        }
        // Stores the value and notifies the listener but does not redraw. The animators and
        // commit() handle redrawing.
        if (value != mProgress) {
            mProgress = value
            onProgressChangeListener?.onChange(mProgress)
        }
        return this
    }

    /**
     * 设置文案UI
     * @param text String
     * @return NNDownloadProgressView
     */
    fun setText(text: String): NNDownloadProgressView {
        if(contentText != text) {
            contentText = text
        }
        return this
    }

    /**
     * 设置文案色
     * @param color Int
     * @return NNDownloadProgressView
     */
    fun setTextColor(@ColorInt color: Int): NNDownloadProgressView {
        if (this.contentTextColor != color){
            this.contentTextColor = color
        }
        textPaint.color = this.contentTextColor
        return this
    }

    /**
     * 自动 动画达到progress
     * @param duration Long
     * @return Unit
     */
    fun startAnim(duration:Long){
        // Works like autoAnim but always uses an accelerate-decelerate curve, and the end value is
        // mProgress as read when the call is made.
        animator = ObjectAnimator.ofInt(this, "progress", 0, mProgress).apply {
            addUpdateListener { invalidate() }
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = duration
            start()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 接口
    ///////////////////////////////////////////////////////////////////////////
    interface OnProgressChangeListener {
        fun onChange(progress: Int)
    }

    interface OnClickListener {
        fun onClick()
    }

    /**
     * Wraps the lambda in an OnProgressChangeListener. Only one listener is kept, so a new one
     * replaces the last.
     */
    fun setOnProgressChangeListener(block: (Int) -> Unit){
        this.onProgressChangeListener = object : OnProgressChangeListener{
            override fun onChange(progress: Int) {
                block.invoke(progress)
            }
        }
    }

    fun setOnProgressChangeListener(onProgressChangeListener: NNDownloadProgressView.OnProgressChangeListener) {
        this.onProgressChangeListener = onProgressChangeListener
    }

    /**
     * Stores a listener that ignores clicks arriving within 500 ms of the last accepted one. This
     * filter runs inside the onClickListener that the view's NoDoubleClickListener calls.
     */
    fun setOnProgressClickListener(block: () -> Unit){
        this.onClickListener = object : OnClickListener{

            override fun onClick() {
                // 500ms 内的重复点击忽略
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis()
                    block.invoke()
                }
            }
        }
    }

    /**
     * Shares the same field as setOnProgressClickListener, so whichever is called last wins, and a
     * listener passed here gets no 500 ms filtering.
     */
    fun setViewClickListener(onClickListener: OnClickListener){
        this@NNDownloadProgressView.onClickListener = onClickListener
    }

    companion object {
        /**
         * The %% writes a literal percent sign after the number that replaces %d.
         */
        private const val PROGRESS_TEXT_ORG = "%d%%"
    }
}
