/*
 * Draws a ring of thin rectangles on a SurfaceView and animates a coloured band that sweeps around
 * it on a background render thread. surfaceCreated starts that thread and surfaceDestroyed stops
 * it with an interrupt and join. Each frame, updateProgress first repaints every rectangle with
 * the grey-style default gradient, then overlays the band at an offset taken from currentProgress,
 * and drawSelf clears the surface and draws each rectangle rotated into place. startAnimation and
 * stopAnimation only show or hide the band while the thread keeps running, and a set container can
 * suppress drawing frame by frame.
 */
package com.nn.accelerator.overseas.widget.roundrects

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.acc.manager.AppConnectManager
import app.util.DeviceUtils
import app.util.LogUtils

/**
 * 直角矩形绘制的圆形等待图片
 */
class RectLoadingSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
    private var container: AppConnectManager? = null
    private var defaultTopColor = Color.parseColor("#F4F4F7")
    private var defaultBottomColor = Color.parseColor("#F4F4F7")
    private var progressCenterColor = Color.parseColor("#3FE5EE")
    private var progressEdgeColor = Color.parseColor("#DFF0F3")
    private var frame = 60 // 帧 每秒画面
    private var duration = 2000 // 持续时间
    private var progressCount = 37 // 矩形数量
    private var allCount = 98 // 总数
    private var currentProgress = 0 // 当前进度
    private var rects = arrayOfNulls<CustomRect>(allCount)
    private val threads = mutableListOf<CustomThread>()
    private val defaultColors = arrayListOf<Int>()
    private val colors = arrayListOf<Int>()
    private var isRunning = false // 是否已经运行
    private var animationing = false // 是否允许进行动画

    init {
        // With 37 rectangles this gives 19 shades, blended from the centre colour (ratio 0)
        // towards the edge colour (ratio 18/19).
        val sideProgressCount = (progressCount - 1) / 2 + 1
        val progressColors = arrayListOf<Int>()
        for (i in 0 until sideProgressCount)
            progressColors.add(
                DeviceUtils.blendColor(
                    progressCenterColor, progressEdgeColor, (i.toFloat() / sideProgressCount)
                )
            )
        // Appending in reverse makes colors run edge to centre, so its 19th entry (index 18) is
        // the centre colour.
        for (i in progressColors.indices.reversed())
            colors.add(progressColors[i])
        var j = 0
        // The loop runs 18 times (indices 19 to 36), mirroring shades 1 to 18, so colors ends with
        // 37 entries symmetric about index 18.
        for (i in colors.size until progressCount) {
            j++
            if (j < progressColors.size)
                colors.add(progressColors[j])
        }
        // 97 / 2 + 1 = 49 default shades, blended from bottom colour to top colour.
        val sideDefaultCount = (allCount - 1) / 2 + 1
        for (i in 0 until sideDefaultCount)
            defaultColors.add(
                DeviceUtils.blendColor(
                    defaultBottomColor, defaultTopColor, (i.toFloat() / sideDefaultCount)
                )
            )
        for (i in 0 until allCount) {
            rects[i] = CustomRect()
        }
        // Putting the surface on top with a translucent format lets the areas cleared each frame
        // show what lies behind the view.
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        holder.addCallback(this)
    }

    private fun drawSelf() {
        // lockCanvas can return null when the surface is not ready, in which case nothing is drawn
        // or posted.
        val canvas = holder.lockCanvas()
        canvas?.let {
            if (width > 0 && height > 0) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                // A missing container, or a null answer from it, still allows drawing because only
                // an explicit false blocks it.
                if (isRunning && container?.canLoadingAnimationDrawn() != false) {
                    rects.forEachIndexed { index, data ->
                        canvas.run {
                            save()
                            // Every rectangle sits at the bottom centre, so rotating by 360/98 ×
                            // index degrees about the view centre spreads them evenly around the
                            // ring.
                            rotate(
                                360f / allCount * index,
                                this@RectLoadingSurfaceView.width / 2f,
                                this@RectLoadingSurfaceView.height / 2f
                            )
                            data?.draw(this@run)
                            restore()
                        }
                    }
                }
            }
            holder.unlockCanvasAndPost(canvas)
        }
    }

    private fun setDefaultColor() {
        rects.forEachIndexed { index, data ->
            when {
                index < defaultColors.size -> {
                    data?.setColor(defaultColors[index])
                }
                else -> {
                    // The second half mirrors the gradient back: index 49 takes shade 48 and index
                    // 97 takes shade 0.
                    var finalIndex = defaultColors.size - index % defaultColors.size - 1
                    if (finalIndex < 0)
                        finalIndex = 0
                    data?.setColor(defaultColors[finalIndex])
                }
            }
        }
    }

    @Synchronized
    private fun start() {
        // Stopping first ensures that only the newly added thread is left running.
        stop()
        LogUtils.log("RectLoadingView start")
        threads.add(object : CustomThread() {
            override fun run() {
                try {
                    // 1000 / 60 truncates to 16 ms per frame.
                    val showTime = (1000.0 / frame).toLong()
                    var currentTime = 0.0
                    while (shouldRun()) {
                        updateProgress()
                        drawSelf()
                        val isMax = currentTime == 1000.0
                        // currentTime runs on a 0–1000 scale, advancing 1000 / 2000 × 16 = 8 per
                        // frame, so one sweep takes about 125 frames.
                        currentTime += 1000.0 / duration * showTime
                        if (isMax) {
                            currentTime = 0.0
                        } else {
                            if (currentTime > 1000) {
                                // An overshoot smaller than one step snaps to exactly 1000, so the
                                // following frame resets the cycle to 0.
                                currentTime = if (currentTime < 1000 + showTime) 1000.0 else 0.0
                            }
                        }
                        // stop() interrupts the thread, which makes sleep throw and ends the loop.
                        sleep(showTime)
                        currentProgress = (currentTime * 100 / 1000.0).toInt()
                    }
                } catch (e: Exception) {
                } finally {
                    try {
                        // After the loop ends, one last frame is drawn with only the default
                        // colours.
                        setDefaultColor()
                        drawSelf()
                    } catch (e: Exception) {
                    }
                }
            }
        })
        threads.last().start()
        // drawSelf draws rectangles only once this flag is set.
        isRunning = true
    }

    @Synchronized
    private fun stop() {
        LogUtils.log("RectLoadingView stop")
        threads.forEach {
            it.interrupt()
            // join blocks the caller, such as surfaceDestroyed, until the thread's final frame has
            // been drawn.
            it.join()
        }
        threads.clear()
        currentProgress = 0
        isRunning = false
    }

    private fun updateProgress() {
        setDefaultColor()
        if (animationing) {
            // The offset starts at 49, which is rotated 180° to the top of the ring. For example,
            // progress 60 gives 58 + 49 = 107, which wraps to 9.
            var index = (currentProgress * (allCount - 1) / 100.0).toInt() + allCount / 2
            if (index >= allCount) {
                index %= allCount
            }
            colors.forEachIndexed { i, data ->
                val finalIndex = (index + i) % allCount
                rects[finalIndex]?.setColor(data)
            }
        }
    }

    /**
     * The render thread reads this flag on each frame.
     */
    fun startAnimation() {
        animationing = true
    }

    fun stopAnimation() {
        animationing = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        LogUtils.log("RectLoadingView surfaceCreated")
        start()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (width != 0 && height != 0) {
            // The ring's circumference, π × width, is split among 98 slots, and each rectangle
            // takes half a slot, leaving gaps between them.
            val singleWidth = Math.PI * width / (allCount * 2)
            val singleHeight = singleWidth * 3
            rects.forEach {
                it?.setWidth(singleWidth.toFloat())
                it?.setHeight(singleHeight.toFloat())
                it?.setX(((width - singleWidth) / 2f).toFloat())
                // Each rectangle is centred horizontally and rests on the bottom edge.
                it?.setY((height - singleHeight).toFloat())
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LogUtils.log("RectLoadingView surfaceDestroyed")
        stop()
    }

    /**
     * The container is consulted on every frame through canLoadingAnimationDrawn.
     */
    fun setContainer(container: AppConnectManager) {
        this.container = container
    }
}
