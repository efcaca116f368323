/*
 * Draws a slider puzzle check: a randomly chosen background image with a square hole, a copy of
 * that square that rides on a draggable thumb, and a refresh icon that swaps in another
 * background. onDraw paints everything through drawThings, which also records the background,
 * refresh and seek bar bounds that onTouchEvent later hit-tests, so touch handling relies on an
 * earlier draw. Dragging moves thumbX and redraws. On release, seekCheck compares the piece's
 * right edge with the hole's and either reports failure at once or sets seekSuccess; the next draw
 * then shows a pass banner and notifies the listener after a delay.
 */
package com.nn.accelerator.overseas.widget.robotcheck

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.nn.accelerator.overseas.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

class RobotCheckerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * randomBackground picks an index into this array and decodes that resource.
     */
    private val bgRes = arrayOf(R.drawable.robot_bg1, R.drawable.robot_bg2, R.drawable.robot_bg3)
    /**
     * -1 means no background has been picked yet; onAttachedToWindow only re-decodes a background
     * when this is 0 or more.
     */
    private var currentBackIndex = -1
    /**
     * In pixels; besides sizing the thumb, it is the left bound for the hole's random x and the
     * width of the area where a drag can start.
     */
    private var thumbWidth = resources.getDimensionPixelSize(R.dimen.dp_63)

    interface OnCheckedListener {
        fun onChecked(success: Boolean)
    }

    private var bmpBackground: Bitmap? = null
    /**
     * Bounds of the scaled background from the last draw; randomCut and the success banner read
     * them.
     */
    private var backRect: Rect? = null
    private var bmpArrow: Bitmap? = decodeResource(R.drawable.robot_arrow)
    private var bmpRefresh: Bitmap? = decodeResource(R.drawable.robot_refresh)
    private var bmpCut: Bitmap? = null
    private var refreshRect: Rect? = null
    /**
     * Hole position in view coordinates; null means randomCut picks a new spot and crops a new
     * piece on the next draw.
     */
    private var cutRect: Rect? = null
    /**
     * Left edge of the thumb, kept between 0 and width - thumbWidth by onTouchEvent.
     */
    private var thumbX = 0f
    private var seekBarRectTop = 0f
    private var seekBarHeight = 0f
    private var seeking = false
    private var seekSuccess = false
    /**
     * Set once the delayed success callback is scheduled, so repeated draws do not schedule it
     * again.
     */
    private var seekSuccessInvoked = false
    private var refreshing = false
    private var downX = 0f

    private var onCheckedListener: OnCheckedListener? = null

    init {
        randomBackground()
    }

    fun setOnCheckedListener(onCheckedListener: OnCheckedListener) {
        this.onCheckedListener = onCheckedListener
    }

    /**
     * Catches any Throwable, including OutOfMemoryError, and returns null; every drawing step
     * skips null bitmaps through let.
     */
    private fun decodeResource(id: Int): Bitmap? {
        var result: Bitmap? = null
        try {
            result = BitmapFactory.decodeResource(resources, id)
        } catch (oom: Throwable) {
            oom.printStackTrace()
        }
        return result
    }

    private fun drawThings(canvas: Canvas?) {
        if (width == 0 || height == 0) return
        if (canvas == null) return

        //背景图
        var bgHeight = 0
        bmpBackground?.let { bmp ->
            val bgScale = width / bmp.width.toDouble()
            val bgWidth = width
            bgHeight = (bmp.height * bgScale).toInt()
            val rect = Rect(0, 0, bgWidth, bgHeight)
            backRect = rect
            canvas.drawBitmap(bmp, null, rect, null)
        }
        bmpRefresh?.let {
            val margin = resources.getDimensionPixelSize(R.dimen.dp_12)
            val h = resources.getDimensionPixelSize(R.dimen.dp_14)
            // The icon sits one margin below the top; its left edge is two margins in from the
            // right, it is one margin wide and dp_14 tall.
            val left = width - margin - margin
            val top = margin
            val rect = Rect(left, top, left + margin, top + h)
            refreshRect = rect
            canvas.drawBitmap(it, null, rect, null)
        }

        //滑动条
        seekBarRectTop = bgHeight + resources.getDimensionPixelSize(R.dimen.dp_16).toFloat()
        seekBarHeight = resources.getDimensionPixelSize(R.dimen.dp_38).toFloat()
        val border = resources.getDimensionPixelSize(R.dimen.dp_0_5).toFloat()
        RectF(0f, seekBarRectTop, width.toFloat(), seekBarRectTop + seekBarHeight).let {
            // Inset by the border width so the lighter fill leaves a thin darker frame.
            val innerRectF = RectF(it.left + border, it.top + border, it.right - border, it.bottom - border)
            val pFrame = Paint().apply {
                color = Color.rgb(232, 232, 232)
                isAntiAlias = true
            }
            canvas.drawRoundRect(it, 10f, 10f, pFrame)
            val pInner = Paint().apply {
                color = Color.rgb(248, 248, 248)
                isAntiAlias = true
            }
            canvas.drawRoundRect(innerRectF, 10f, 10f, pInner)

            //滑块
            var thumbX = thumbX
            val rectThumb = RectF(thumbX, seekBarRectTop, thumbX + thumbWidth, seekBarRectTop + seekBarHeight)
            val pThumb = Paint().apply {
                color = Color.rgb(32, 197, 206)
                isAntiAlias = true
            }
            canvas.drawRoundRect(rectThumb, 10f, 10f, pThumb)
            //箭头
            bmpArrow?.let { arrow ->
                val arrowWidth = resources.getDimensionPixelSize(R.dimen.dp_22)
                val arrowHeight = resources.getDimensionPixelSize(R.dimen.dp_22)
                val arrowX = thumbX + (thumbWidth - arrowWidth) / 2
                val arrowY = rectThumb.top + (seekBarHeight - arrowHeight) / 2
                canvas.drawBitmap(
                    arrow,
                    null,
                    Rect(
                        arrowX.toInt(),
                        arrowY.toInt(),
                        (arrowX + arrowWidth).toInt(),
                        (arrowY + arrowHeight).toInt()
                    ),
                    null
                )
            }
            //提示文字
            if (thumbX == 0f) {
                val text = resources.getString(R.string.robot_tip)
                val tPaint = Paint().apply {
                    color = Color.rgb(128, 128, 128)
                    isAntiAlias = true
                    textSize = resources.getDimensionPixelSize(R.dimen.sp_12).toFloat()
                }
                val fm = tPaint.fontMetrics
                val fh = ceil((fm.descent - fm.top + 1).toDouble())
                val textLength = ceil(tPaint.measureText(text).toDouble())
                // Centers the text in the space right of the thumb: width 360, thumb 63 and text
                // 120 give x = 88.5 + 63 = 151.5.
                val leftSpace = width - thumbWidth - textLength
                val x = leftSpace / 2 + thumbWidth
                val y = seekBarHeight / 2 + fh / 4 + rectThumb.top
                canvas.drawText(text, x.toFloat(), y.toFloat(), tPaint)
            }

            //验证成功
            if (seekSuccess) {
                val tipHeight = resources.getDimensionPixelSize(R.dimen.dp_20)
                // Relies on backRect having been set by the background draw above; the banner
                // covers the bottom dp_20 of the background.
                val tipRect = Rect(0, backRect!!.bottom - tipHeight, width, backRect!!.bottom)
                val tipBackgroundPaint = Paint().apply {
                    color = Color.rgb(94, 191, 112)
                    isAntiAlias = true
                }
                canvas.drawRect(tipRect, tipBackgroundPaint)
                val tipPaint = Paint().apply {
                    color = Color.WHITE
                    isAntiAlias = true
                    textSize = resources.getDimensionPixelSize(R.dimen.sp_12).toFloat()
                }
                val text = resources.getString(R.string.robot_pass)
                val fm = tipPaint.fontMetrics
                val fh = ceil((fm.descent - fm.top + 1).toDouble())
                val textLength = ceil(tipPaint.measureText(text).toDouble())
                val x = (width - textLength) / 2
                val y = tipRect.bottom - fh / 3
                canvas.drawText(text, x.toFloat(), y.toFloat(), tipPaint)

                if (!seekSuccessInvoked) {
                    seekSuccessInvoked = true
                    // Waits one second off the main thread, then calls the listener with true back
                    // on the main dispatcher that MainScope uses.
                    MainScope().launch {
                        withContext(Dispatchers.IO) {
                            delay(1000)
                        }
                        onCheckedListener?.onChecked(true)
                    }
                }
            }

            //背景图上的方块
            randomCut(canvas)
        }
    }

    /**
     * Scans indexes from high to low and takes the first one where r > index / size, i.e. floor(r
     * * size): with 3 images r = 0.5 gives 1. If that equals the current index it moves to the
     * next one, wrapping to 0, so a refresh always changes the image. If r is exactly 0, no index
     * matches and nothing changes.
     */
    private fun randomBackground() {
        val probability = 1.0 / bgRes.size
        val r = Math.random()
        for (index in bgRes.size - 1 downTo 0) {
            if (r > index * probability) {
                if (index == currentBackIndex) {
                    currentBackIndex++
                    if (currentBackIndex >= bgRes.size) currentBackIndex = 0
                } else {
                    currentBackIndex = index
                }
                // Dropping the hole forces randomCut to pick a new one against the new image.
                cutRect = null
                bmpBackground?.recycle()
                bmpBackground = decodeResource(bgRes[currentBackIndex])
                break
            }
        }
    }

    /**
     * Does nothing until a draw has set both rects, and stops drawing the hole and piece once the
     * check has passed.
     */
    private fun randomCut(canvas: Canvas?) {

        if (backRect != null && refreshRect != null && !seekSuccess) {
            val blockWidth = resources.getDimensionPixelSize(R.dimen.dp_38)

            if (cutRect == null) {
                val left = thumbWidth
                val right = width - blockWidth
                // Sum of the icon's top margin and its bottom edge, i.e. two margins plus the icon
                // height, so the hole stays below the refresh icon.
                val top = refreshRect!!.bottom + refreshRect!!.top
                // keeps the same margin at the bottom as at the top
                val bottom = backRect!!.bottom - top - blockWidth
                // x falls in [thumbWidth, width - blockWidth), so the hole never starts under the
                // thumb's resting position and never runs past the right edge.
                val randomX = left + (right - left) * Math.random()
                val randomY = top + (bottom - top) * Math.random()
                cutRect = Rect(
                    randomX.toInt(), randomY.toInt(), (randomX + blockWidth).toInt(), (randomY + blockWidth).toInt()
                )

                bmpCut?.recycle()
                bmpCut = null
                // Maps view coordinates back to bitmap pixels: a 1080 px bitmap in a 540 px view
                // gives scale 2, so a hole at x 200 crops from x 400.
                val bmpScale = bmpBackground!!.width / width.toDouble()
                bmpCut = Bitmap.createBitmap(
                    bmpBackground!!,
                    (randomX * bmpScale).toInt(),
                    (randomY * bmpScale).toInt(),
                    (blockWidth * bmpScale).toInt(),
                    (blockWidth * bmpScale).toInt()
                )
            }

            // Opaque white fills the hole in the background.
            canvas?.drawRect(cutRect!!, Paint().apply {
                color = Color.argb(255, 255, 255, 255)
                isAntiAlias = true
            })

            val right = thumbX + thumbWidth
            val top = cutRect!!.top
            val bottom = cutRect!!.bottom
            // The piece's right edge follows the thumb's right edge, and its top and bottom match
            // the hole's, so only horizontal alignment decides the check.
            val destRect = Rect((right - blockWidth).toInt(), top, right.toInt(), bottom)
            bmpCut?.let {
                canvas?.drawBitmap(it, null, destRect, null)
            }
            // A half-transparent white wash over the piece.
            canvas?.drawRect(destRect, Paint().apply {
                color = Color.argb(128, 255, 255, 255)
                isAntiAlias = true
            })
        }
    }

    /**
     * Passes when the piece's right edge is within dp_5 of the hole's: a thumb right edge of 250
     * against a hole right of 253 with a 5 px threshold succeeds.
     */
    private fun seekCheck() {
        cutRect?.let {
            val threshold = resources.getDimensionPixelSize(R.dimen.dp_5)
            if (abs(thumbX + thumbWidth - it.right) < threshold) {
                seekSuccess = true
            }
        }
        // Failure is reported at once, while success is reported later from drawThings after the
        // banner is drawn.
        if (!seekSuccess) onCheckedListener?.onChecked(false)
    }

    /**
     * Recycles every bitmap and clears the hole, so after re-attach the next draw crops a new
     * piece from a freshly decoded background.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bmpArrow?.recycle()
        bmpArrow = null
        bmpBackground?.recycle()
        bmpBackground = null
        bmpRefresh?.recycle()
        bmpRefresh = null
        bmpCut?.recycle()
        bmpCut = null
        cutRect = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (bmpArrow == null) bmpArrow = decodeResource(R.drawable.robot_arrow)
        if (bmpRefresh == null) bmpRefresh = decodeResource(R.drawable.robot_refresh)
        if (bmpBackground == null && currentBackIndex >= 0) bmpBackground = decodeResource(bgRes[currentBackIndex])
    }

    override fun onDraw(canvas: Canvas) {
        try {
            drawThings(canvas)
        } catch (oom: Throwable) {
            oom.printStackTrace()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // After a pass, every touch is consumed and ignored, leaving the thumb where it matched.
        if (seekSuccess) return true

        val touchX = event.x
        val touchY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A drag only starts inside the thumb's resting area, where the thumb always is at
                // this point because each release without success resets thumbX to 0.
                if (touchX > 0 && touchX < thumbWidth && touchY > seekBarRectTop && touchY < seekBarRectTop + seekBarHeight) {
                    downX = touchX
                    seeking = true
                }
                refreshRect?.let {
                    if (touchX > it.left && touchX < it.right && touchY > it.top && touchY < it.bottom) {
                        refreshing = true
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (seeking) {
                    // Follows the finger's offset from the down point, clamped to the bar: downX
                    // 30 and touchX 130 give thumbX 100.
                    thumbX = if (touchX > downX) {
                        min((touchX - downX), (width - thumbWidth).toFloat())
                    } else {
                        0f
                    }
                    postInvalidate()

                }

            }
            MotionEvent.ACTION_UP -> {
                if (seeking) {
                    seekCheck()
                }
                // Lifting the finger anywhere after a press on the refresh icon loads another
                // background and a new hole.
                if (refreshing) {
                    randomBackground()
                    postInvalidate()
                }
                seeking = false
                refreshing = false
                downX = 0f
                // A failed attempt snaps the thumb back to the start; a successful one leaves it
                // aligned with the hole.
                if (!seekSuccess) thumbX = 0f
                postInvalidate()
            }
        }
        // Returns true for every event so the view keeps receiving MOVE and UP after DOWN.
        return true
    }
}
