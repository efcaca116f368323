/*
 * Holds one rectangle's position, size and colour in plain fields and paints it when a caller
 * passes a Canvas to draw. The position is stored as a left/top corner plus a width and height,
 * not as four edges.
 */
package com.nn.accelerator.overseas.widget.roundrects;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One filled rectangle of the loading ring. left/top are also set as x/y, and fillColor as color.
 */
public class CustomRect {
    /**
     * Each rectangle owns its anti-aliased paint, so rectangles of different colours never share a
     * paint.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float left;
    private float top;
    private float width;
    private float height;
    private int fillColor;

    /**
     * Right and bottom edges are derived from the size, e.g. left 10, top 4, width 6, height 20
     * fills x 10..16 and y 4..24.
     */
    public void draw(Canvas canvas) {
        // The colour is copied into the paint on every draw, so a colour set between frames shows
        // on the next one.
        paint.setColor(fillColor);
        canvas.drawRect(left, top, left + width, top + height, paint);
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setX(float x) {
        this.left = x;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setY(float y) {
        this.top = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setColor(int color) {
        this.fillColor = color;
    }
}
