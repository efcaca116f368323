/*
 * Draws a ring of 98 small rects, each rotated about the view center, with a bright gradient band
 * sweeping around it. init builds a symmetric band gradient and a gray idle gradient.
 * startAnimation runs a thread that advances currentProgress, calls updateProgress to recolor the
 * rects and posts a redraw for onDraw. The band appears only after start sets animationing, and
 * stop hides it while the thread keeps running. Recoloring and drawing are synchronized on the
 * view.
 */
package com.nn.accelerator.overseas.widget.roundrects

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import app.util.DeviceUtils
import kotlin.jvm.JvmOverloads

class RectLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private var currentProgress = 0
    private var animationing = false

    private var defaultTopColor = Color.parseColor("#ACADB0")
    private var defaultBottomColor = Color.parseColor("#D9DADB")
    private var progressCenterColor = Color.parseColor("#3BE3EC")//中心点颜色
    private var progressEdgeColor = Color.parseColor("#AAC5DFE1")//边颜色

    private var frame = 60

    private var duration = 2000//一个轮转的时间（毫秒）

    private val progressCount = 37
    /**
     * 37 * 2 + 24 = 98 rects in the ring.
     */
    private val allCount = progressCount * 2 + 24
    private val rects = arrayOfNulls<CustomRect?>(allCount)
    private val threads: MutableList<CustomThread> = ArrayList()
    private val defaultColors = ArrayList<Int>()
    private val colors = ArrayList<Int>()

    init {
        val temp = ArrayList<Int>()
        // With 37 band rects, half = 19 blend steps, at fractions 0/19 to 18/19.
        val half = (progressCount - 1) / 2 + 1
        for (i in 0 until half) {
            temp.add(DeviceUtils.blendColor(progressCenterColor, progressEdgeColor, i.toFloat() / (half)))
        }
        for (i in temp.size - 1 downTo 0) {
            colors.add(temp.get(i))
        }
        // Mirror the gradient back out, skipping the center color
        var index = 0
        // Adds temp[1..18] after the 19 reversed entries, so colors has 37 entries mirrored around
        // index 18, which holds temp[0].
        for (i in colors.size until progressCount) {
            index++
            if (index < temp.size) {
                colors.add(temp.get(index))
            }
        }

        // (98 - 1) / 2 + 1 = 49 gray steps, reused mirrored for the second half of the ring.
        val half2 = (allCount - 1) / 2 + 1
        for (i in 0 until half2) {
            defaultColors.add(DeviceUtils.blendColor(defaultBottomColor, defaultTopColor, i.toFloat() / half2))
        }


        for (i in rects.indices) {
            rects[i] = CustomRect()
        }
    }

    @Synchronized
    private fun setDefaultColor() {
        for (i in rects.indices) {
            val rect = rects[i]

            if (i < defaultColors.size) {
                rect?.fillColor = defaultColors.get(i)
            } else {
                // Mirrors the gray ramp: i = 49 maps to 48 and i = 97 maps to 0.
                val index = defaultColors.size - (i % defaultColors.size) - 1
                val index2 = if (index >= 0) index else 0
                rect?.fillColor = defaultColors.get(index2)
            }

        }
    }

    @Synchronized
    private fun updateProgress() {
        setDefaultColor()

        if (animationing) {
            // The band starts half a ring ahead: progress 0 gives 49, and progress 100 gives 97 +
            // 49 = 146, which wraps to 48.
            val offset = (currentProgress * (allCount - 1) / 100.0).toInt() + (allCount / 2)
            val maxOffset = if (offset >= allCount) offset % allCount else offset

            for (i in colors.indices) {
                val position = maxOffset + i
                // Band indices past the end wrap to the start of the ring.
                val positionMax = if (position >= allCount) position % allCount else position
                if (rects[positionMax] != null) {
                    rects[positionMax]?.fillColor = colors.get(i)
                }
            }
        }

    }

    fun startAnimation() {
        // Interrupts any earlier thread first, so only one loop drives the colors.
        stopAnimation()
        val thread = object : CustomThread() {
            override fun run() {
                try {
                    // 1000 / 60 truncates to 16 ms per frame.
                    val sleep = (1000.0 / frame).toLong()

                    var offset = 0.0
                    while (isRunning) {
                        updateProgress()
                        postInvalidate()
                        if (offset == 1000.0) {
                            offset = 0.0
                        } else {
                            // Each frame adds 1000 / 2000 * 16 = 8, so 125 frames reach 1000 and
                            // the next frame restarts at 0. A small overshoot is clamped to 1000,
                            // so the full-progress frame still shows.
                            offset += 1000.0 / duration * sleep
                            if (offset > 1000) {
                                if (offset < 1000 + sleep) {
                                    offset = 1000.0
                                } else {
                                    offset = 0.0
                                }
                            }
                        }
                        // stopAnimation's interrupt lands here as an exception, which ends the
                        // loop; finally then restores the gray ring.
                        Thread.sleep(sleep)
                        // Maps offset 0..1000 to progress 0..100.
                        currentProgress = (offset * 100.0 / 1000).toInt()
                    }
                } catch (e: Exception) {

                } finally {
                    try {
                        setDefaultColor()
                        postInvalidate()
                    } catch (e: Exception) {
                    }

                }
            }
        }
        threads.add(thread)
        thread.start()
    }

    fun start() {
        animationing = true
    }

    fun stopAnimation() {
        for (thread in threads) {
            thread.interrupt()
        }
        threads.clear()
        currentProgress = 0
    }

    fun stop() {
        animationing = false
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        if (width == 0 || height == 0 || canvas == null) return
        for (i in rects.indices) {
            val rect = rects[i]
            canvas.save()
            // Each rect turns another 360 / 98 ≈ 3.67 degrees about the center.
            canvas.rotate(360.0F / allCount * i, width / 2.0F, height / 2.0F)
            rect?.draw(canvas)
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w == 0 || h == 0) return

        // Each rect is half of its 1/98 share of a circle of diameter w, leaving equal gaps; w =
        // 196 gives width ≈ 3.14 and height ≈ 9.42.
        val width = Math.PI * w / (2 * allCount)
        val height = 3 * width
        for (item in rects) {

            item?.width = width.toFloat()
            item?.height = height.toFloat()
            // Centered horizontally with its bottom on the view's bottom edge, so the rotations in
            // onDraw spread the rects around the center.
            item?.left = ((w - width) / 2).toFloat()
            item?.top = (h - height).toFloat()

        }

    }

}
