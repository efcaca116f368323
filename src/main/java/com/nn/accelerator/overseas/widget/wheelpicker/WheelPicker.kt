/*
 * Keeps the wheel's turn as one pixel offset, wheelOffset, which drags, flings and scroller frames
 * change and onDraw reads, with itemHeight converting it to rows. A finished gesture gives the
 * scroller a target on a row boundary. scrollRunnable then steps the scroller each frame until it
 * stops, after which moveTo folds the offset onto a row and the listener is told. setData and
 * setSelectedItemPosition stop the scroller and jump with moveTo, and neither calls the listener
 * itself.
 */
package com.nn.accelerator.overseas.widget.wheelpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import com.nn.accelerator.overseas.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Vertical wheel of items: dragging or flinging turns it, and it always comes to rest with one
 * item in the middle row, the selected one, which is then reported to the OnItemSelectedListener.
 * A cyclic wheel runs on past its last item to the first.
 */
open class WheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface OnItemSelectedListener {
        fun onItemSelected(picker: WheelPicker, data: Any, position: Int)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val scroller = Scroller(context)
    private var velocityTracker: VelocityTracker? = null
    /**
     * Both fling limits are in pixels per second, already scaled for the screen density.
     */
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private val itemTextColor: Int
    private val selectedItemTextColor: Int
    private val visibleItemCount: Int
    private val itemSpace: Int
    private var isCyclic: Boolean
    private var listener: OnItemSelectedListener? = null
    /**
     * The y of the previous touch event, so each move adds only the distance since then.
     */
    private var lastY = 0f

    /** Distance the wheel has turned, in pixels; the middle row shows item wheelOffset / itemHeight. */
    private var wheelOffset = 0

    private var items: List<Any> = emptyList()

    val data: List<Any>
        get() = items

    /** Position of the item in the middle row. */
    var currentItemPosition = 0
        /**
         * Only moveTo changes it, so it always names a valid row once the wheel rests.
         */
        private set

    /**
     * Derived from the text size on each read, e.g. fontSpacing 25.6 + itemSpace 48 = 73.6,
     * rounded to 74.
     */
    private val itemHeight: Int
        get() = (paint.fontSpacing + itemSpace).roundToInt()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker)
        val dm = resources.displayMetrics
        paint.textSize = ta.getDimension(
            R.styleable.WheelPicker_wheel_item_text_size,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, dm)
        )
        itemTextColor = ta.getColor(R.styleable.WheelPicker_wheel_item_text_color, Color.GRAY)
        selectedItemTextColor = ta.getColor(R.styleable.WheelPicker_wheel_selected_item_text_color, Color.BLACK)
        // OR with 1 forces an odd count so one row sits in the middle, e.g. 4 becomes 5, while 5
        // stays 5 and 6 becomes 7.
        visibleItemCount = ta.getInt(R.styleable.WheelPicker_wheel_visible_item_count, 5) or 1
        itemSpace = ta.getDimensionPixelSize(
            R.styleable.WheelPicker_wheel_item_space,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, dm).toInt()
        )
        isCyclic = ta.getBoolean(R.styleable.WheelPicker_wheel_cyclic, false)
        ta.recycle()
    }

    /** Replaces the items; the selection stays at its position, or at the last item if that is gone. */
    open fun setData(list: List<Any>) {
        items = list
        scroller.forceFinished(true)
        // Keeps the position within the new list, e.g. 30 with 28 items becomes 27. An empty list
        // gives 0.
        moveTo(currentItemPosition.coerceIn(0, (list.size - 1).coerceAtLeast(0)))
        requestLayout()
    }

    fun setSelectedItemPosition(position: Int) {
        // Stopping the scroller makes a still-posted scrollRunnable finish on its next frame at
        // the offset moveTo set.
        scroller.forceFinished(true)
        moveTo(position.coerceIn(0, (data.size - 1).coerceAtLeast(0)))
    }

    fun setCyclic(cyclic: Boolean) {
        isCyclic = cyclic
        invalidate()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    private fun moveTo(position: Int) {
        currentItemPosition = position
        wheelOffset = position * itemHeight
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The widest item text sets the width, with itemSpace added on both sides. No items gives
        // a text width of 0.
        val textWidth = data.maxOfOrNull { paint.measureText(it.toString()) } ?: 0f
        val w = textWidth.toInt() + paddingLeft + paddingRight + itemSpace * 2
        val h = itemHeight * visibleItemCount + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = data.size
        if (size == 0) return
        val ih = itemHeight
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        // floorDiv keeps negative cyclic offsets right. With height 60 and offset 150, first is 2
        // and shift is 30, so item 2 sits 30 px above the centre and item 3 sits 30 px below.
        val first = Math.floorDiv(wheelOffset, ih)
        val shift = wheelOffset - first * ih
        // One extra row on each side, e.g. 3 for 5 visible rows, so rows sliding in at the edges
        // are drawn while the wheel turns.
        val half = visibleItemCount / 2 + 1
        for (i in -half..half) {
            var index = first + i
            // floorMod wraps in both directions, e.g. -1 becomes the last index of 5. A non-cyclic
            // wheel skips rows before the first item or after the last.
            if (isCyclic) index = Math.floorMod(index, size) else if (index !in 0 until size) continue
            val y = centerY + i * ih - shift
            // The row within half a row of the centre takes the selected colour. At exactly half a
            // row, as in the shift-30 example, neither row does.
            paint.color = if (abs(y - centerY) < ih / 2f) selectedItemTextColor else itemTextColor
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(data[index].toString(), centerX, y - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false with no items lets the touch pass to other views.
        if (data.isEmpty()) return false
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                scroller.forceFinished(true)
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging the finger up makes lastY - y positive, which raises the offset and
                // brings later items to the middle.
                wheelOffset = clamp(wheelOffset + (lastY - event.y).roundToInt())
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Units of 1000 give pixels per second, capped at maxFling.
                tracker.computeCurrentVelocity(1000, maxFling.toFloat())
                val velocity = tracker.yVelocity.toInt()
                if (abs(velocity) > minFling) {
                    // The velocity is negated because an upward swipe has negative y velocity but
                    // must raise the offset, matching the drag direction.
                    scroller.fling(0, wheelOffset, 0, -velocity, 0, 0, minScroll(), maxScroll())
                    // Let the fling end on a row boundary.
                    scroller.finalY = clamp(snap(scroller.finalY))
                } else {
                    // A slow release scrolls to the nearest row, e.g. 95 px with 60 px rows goes
                    // to 120.
                    scroller.startScroll(0, wheelOffset, 0, clamp(snap(wheelOffset)) - wheelOffset)
                }
                velocityTracker?.recycle()
                velocityTracker = null
                // Starts the per-frame loop that moves the wheel along the scroller's path.
                postOnAnimation(scrollRunnable)
            }
        }
        return true
    }

    private val scrollRunnable = object : Runnable {
        override fun run() {
            if (scroller.computeScrollOffset()) {
                wheelOffset = scroller.currY
                invalidate()
                postOnAnimation(this)
            } else {
                // Snapping here keeps the division below exact.
                wheelOffset = snap(wheelOffset)
                val size = data.size
                if (size == 0) return
                val position = Math.floorMod(wheelOffset / itemHeight, size)
                // A cyclic wheel keeps its turn within one round.
                moveTo(position)
                listener?.onItemSelected(this@WheelPicker, data[position], position)
            }
        }
    }

    /**
     * Rounds to the nearest row boundary, e.g. with 60 px rows 85 becomes 60, 95 becomes 120, and
     * -95 becomes -120.
     */
    private fun snap(y: Int): Int = (y.toFloat() / itemHeight).roundToInt() * itemHeight

    /**
     * Half the Int range, so adding a drag step to an offset within these bounds cannot overflow.
     */
    private fun minScroll() = if (isCyclic) Int.MIN_VALUE / 2 else 0

    /**
     * The offset that puts the last item in the middle. An empty list gives 0.
     */
    private fun maxScroll() = if (isCyclic) Int.MAX_VALUE / 2 else (data.size - 1).coerceAtLeast(0) * itemHeight

    private fun clamp(y: Int) = y.coerceIn(minScroll(), maxScroll())
}
