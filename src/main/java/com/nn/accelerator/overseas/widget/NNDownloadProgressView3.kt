/*
 * A button that paints a left-to-right fill behind its text, sized by a 0–100 progress value and
 * clipped to rounded corners. Setting accStatus drives progress: DEFAULT shows a full bar,
 * REQUESTING animates from 0 to 99 over 2000 ms, and ACCELERATING clears the bar. setProgress
 * clamps the value, redraws and notifies the listener, but only when the value changes. The fill
 * is drawn only after setProgressColor sets a non-transparent color.
 */
package com.nn.accelerator.overseas.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.nn.accelerator.overseas.R

class NNDownloadProgressView3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatButton(context, attrs, defStyleAttr) {

    enum class AcceleratorStatus(val value: Int) {
        DEFAULT(0),
        REQUESTING(1),
        ACCELERATING(2),
    }

    var accStatus = AcceleratorStatus.DEFAULT
        set(value) {
            field = value
            when (value) {
                AcceleratorStatus.DEFAULT -> {
                    stopAnimation()
                    setProgress(100)
                }
                // The animation stops at 99, so the bar never reaches full while requesting.
                AcceleratorStatus.REQUESTING -> startAnimation(2000)
                AcceleratorStatus.ACCELERATING -> {
                    stopAnimation()
                    setProgress(0)
                }
            }
        }

    private val rect = RectF()
    //进度条的画笔
    private val progressPaint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        color = Color.TRANSPARENT
        // SRC_ATOP keeps the fill only where the canvas already has pixels, such as the background
        // drawn before onDraw.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    override fun onDraw(canvas: Canvas) {
        if (progress > 0 && progressPaint.color != Color.TRANSPARENT) {
            //画进度条
            rect.apply {
                left = 0f
                top = 0f
                // For example, progress 40 on a 300 px wide view gives right = 120.
                right = left + progress / 100f * width
                bottom = height.toFloat()
            }
            canvas?.drawRect(rect, progressPaint)
        }
        // Called after the fill so the text is drawn on top of the bar.
        super.onDraw(canvas)
    }

    /**
     * 外层容器只有这一个控件时, 设置其foreground
     */
    fun setParentForeground(@DrawableRes resId: Int) = this.apply {
        (parent as? ViewGroup)?.let {
            // Only applies when this view is the parent's sole child; View.setForeground needs API
            // 23.
            if (it.childCount == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    it.foreground = context.getDrawable(resId)
                } catch (e: Error) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun setProgressColor(@ColorRes resId: Int) = this.apply {
        progressPaint.color = ContextCompat.getColor(context, resId)
        postInvalidate()
    }

    fun setString(@StringRes resId: Int) = this.apply {
        var text = context.getString(resId)
        // Only this string is formatted, using the current progress as its argument.
        if (resId == R.string.dl_game_progress) {
            text = String.format(text, progress)
        }
        setText(text)
    }

    fun setStringColor(@ColorRes resId: Int) = this.apply {
        setTextColor(ContextCompat.getColor(context, resId))
    }

    private var animator: ObjectAnimator? = null

    private fun startAnimation(duration: Long) {
        // Cancelling first keeps two animators from writing progress at the same time.
        stopAnimation()
        setProgress(0)
        //设置动画
        animator = ObjectAnimator.ofInt(this, "progress", 0, 99).apply {
            interpolator = AccelerateDecelerateInterpolator()
            setDuration(duration)
            start()
        }
    }

    private fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    interface OnProgressChangeListener {

        fun onChange(progress: Int)
    }

    private var onProgressChangeListener: OnProgressChangeListener? = null

    fun setOnProgressChangeListener(block: (Int) -> Unit) {
        // Only one listener is kept; a later call replaces the earlier one.
        onProgressChangeListener = object : OnProgressChangeListener {
            override fun onChange(progress: Int) {
                block(progress)
            }
        }
    }

    // 进度
    @Keep
    private var progress = 0

    @Keep
    fun setProgress(progress: Int) = this.apply {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        val newProgress = when {
            progress < 0 -> 0
            progress > 100 -> 100
            else -> progress
        }
        // An unchanged value causes no redraw and no callback.
        if (newProgress != this.progress) {
            this.progress = newProgress
            postInvalidate()
            onProgressChangeListener?.onChange(this.progress)
        }
    }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is rebuilt from the current size with a dp_6 corner radius;
                // clipToOutline then crops both the fill and the text to it.
                outline.setRoundRect(0, 0, view.width, view.height, resources.getDimensionPixelSize(R.dimen.dp_6).toFloat())
            }
        }
        clipToOutline = true
        gravity = Gravity.CENTER
    }
}
