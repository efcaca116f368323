/*
 * Reads one radius per corner from attributes once. On each draw it clips the canvas to a rounded
 * path built from the current width and height, then lets CardView draw inside that clip, so the
 * background and child views are cut to the same outline.
 */
package com.nn.accelerator.overseas.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.nn.accelerator.overseas.R

/**
 * CardView whose four corners each take their own radius (rcv_* attributes); the card and its
 * content are clipped to that outline.
 */
class RadiusCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val radii: FloatArray
    private val path = Path()
    private val rect = RectF()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView)
        val tl = ta.getDimension(R.styleable.RadiusCardView_rcv_topLeftRadius, 0f)
        val tr = ta.getDimension(R.styleable.RadiusCardView_rcv_topRightRadius, 0f)
        val br = ta.getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadius, 0f)
        val bl = ta.getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadius, 0f)
        ta.recycle()
        // Path.addRoundRect wants an x and a y radius for each corner, clockwise from top-left.
        // Each corner here uses the same value for both, giving circular arcs.
        radii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        // Zeroing CardView's own uniform radius leaves the path as the only rounding.
        radius = 0f
    }

    override fun draw(canvas: Canvas) {
        // The path is rebuilt on every draw, so size changes are picked up without any resize
        // hook.
        path.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, radii, Path.Direction.CW)
        // Saving and restoring to this count keeps the clip from reaching anything drawn after
        // this view.
        val save = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}
