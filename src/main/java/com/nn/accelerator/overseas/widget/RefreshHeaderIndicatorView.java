package com.nn.accelerator.overseas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.nn.accelerator.overseas.R;

/**
 * Spinner of 12 radial segments 30 degrees apart, fading in alpha behind the leading one.
 */
public class RefreshHeaderIndicatorView extends View {
    /**
     * The number of segments
     */
    private final int count = 12;
    /**
     * Offset added to the alpha step calculation
     */
    private final int offset = 0;
    // Angle to rotate on each update
    private final int rotationStep = 30;
    // Colors list used to create gradient effect
    private final int[] arcColors = new int[count];
    private Paint progressPaint;
    private int color = Color.argb(255, 255, 255, 255);
    private boolean enabled;
    // Stores latest starting angle
    private int startAngle = 0;
    // Stores thickness of the progress segments
    private float thickness = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each tick advances one segment (30 degrees) every 50 ms and reposts itself until stop()
     * removes it. startAngle keeps growing; only its value modulo 360 affects the drawing.
     */
    private final Runnable spinRunnable = new Runnable() {

        @Override
        public void run() {
            startAngle += rotationStep;
            invalidate();
            handler.postDelayed(spinRunnable, 50);
        }
    };

    public RefreshHeaderIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Initializes the paint object for the view
     */
    private void initPaint() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int startAlpha = Color.alpha(color);
        int r = Color.red(color);
        int gr = Color.green(color);
        int b = Color.blue(color);

        // Integer division. With opaque color and offset 0: 255 / 12 = 21, so the alphas run 255,
        // 234, ... down to 255 - 21*11 = 24.
        int alphaGap = Math.abs(startAlpha + offset) / (count + offset);

        for (int i = 0; i < arcColors.length; i++) {
            // Index 0 is the leading, most opaque segment; higher indices trail behind it.
            arcColors[i] = Color.argb(startAlpha - alphaGap * (i), r, gr, b);
        }

        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Calculates the x-axis coordinate on a circle for provided angle
     *
     * @param angle  Angle in degrees for which coordinate is to be calculated
     * @param radius Radius of the circle
     * @return x-axis coordinate of the point
     */
    private float polarX(int angle, float radius) {
        return (float) (radius * Math.cos(angle * Math.PI / 180));
    }

    /**
     * Calculates the y-axis coordinate on a circle for provided angle
     *
     * @param angle  Angle in degrees for which coordinate is to be calculated
     * @param radius Radius of the circle
     * @return y-axis coordinate of the point
     */
    private float polarY(int angle, float radius) {
        return (float) (radius * Math.sin(angle * Math.PI / 180));
    }

    /**
     * Reads the attributes for the view
     * @param context      Context
     * @param attrs        AttributeSet
     * @param defStyleAttr Default style attribute
     * @param defStyleRes  Default style resource
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // Indices are positions in the ActivityIndicatorView styleable. Absent attributes keep the
        // current field values, and enabled defaults to true.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActivityIndicatorView, defStyleAttr, defStyleRes);
        startAngle = a.getInt(2, startAngle);
        thickness = a.getDimension(3, thickness);
        enabled = a.getBoolean(0, true);

        a.recycle();

        // Built after the attributes are read, so the gradient uses the final color.
        initPaint();
    }

    /**
     * Increases segment start angle by 30 degree
     */
    public void stepForward() {
        // Same step as rotationStep, so manual steps line up with the automatic spin.
        startAngle += 30;
        invalidate();
    }

    /**
     * Decreases segment start angle by 30 degree
     */
    public void stepBackward() {
        startAngle -= 30;
        invalidate();
    }

    /**
     * Start animating the view
     */
    public void start() {
        // Each call starts another self-reposting chain, so repeated calls spin faster. stop()
        // removes every pending post.
        handler.post(spinRunnable);
    }

    /**
     * Stops animation of the view
     */
    public void stop() {
        handler.removeCallbacks(spinRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the reposting so the main-thread handler does not keep invalidating a detached
        // view.
        if (handler != null) {
            stop();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The center ignores padding; only the radius subtracts it.
        int w = getWidth() / 2;
        int h = getHeight() / 2;

        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) * .5f;
        // A thickness of 0 means derive it from size, about 0.24 of the radius. For example,
        // radius 40 gives 20 * cos 15 degrees / 2 ≈ 9.66. The result is stored, so later size
        // changes keep it unless setStrokeWidth(0) is called.
        if (thickness == 0)
            thickness = polarX(15, radius / 2) / 2;
        progressPaint.setStrokeWidth(thickness);
        for (int i = 0; i < arcColors.length; i++) {
            progressPaint.setColor(arcColors[i]);
            // Each segment spans from half the radius to radius - thickness/2, so the round cap
            // stays inside the view. Segment i sits i*30 degrees behind startAngle, and 12
            // segments fill the circle. Since y grows downward, angles turn clockwise.
            canvas.drawLine(w + polarX(startAngle + (i * -rotationStep), radius / 2f), h + polarY(startAngle + (i * -rotationStep), radius / 2f), w + polarX(startAngle + (i * -rotationStep), radius - thickness / 2f), h + polarY((startAngle + (i * -rotationStep)), radius - thickness / 2f), progressPaint);
        }
    }

    /**
     * Rebuilds the gradient from the new color's alpha. Takes effect on the next draw.
     */
    public void setColor(int color) {
        this.color = color;
        initPaint();
    }

    /**
     * Does not invalidate; the view shows the change on its next draw.
     */
    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public void setStrokeWidth(float thickness) {
        this.thickness = thickness;
    }

}
