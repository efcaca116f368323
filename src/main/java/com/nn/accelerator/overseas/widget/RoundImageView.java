/*
 * Image view that rounds its corners by clipping to a rounded-rectangle outline. The radius comes
 * from the RoundImageView attribute at index 0, or dp_8 when that attribute is absent.
 */
package com.nn.accelerator.overseas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nn.accelerator.overseas.R;

public class RoundImageView extends CustomImageView {


    private float cornerRadius;

    public RoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // ta.getDimension returns pixels, so the dp_8 fallback and an XML value are both converted
        // for the current density.
        cornerRadius = ta.getDimension(0, context.getResources().getDimension(R.dimen.dp_8));
        ta.recycle();
        setupOutline(context);
    }

    private void setupOutline(Context context) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is rebuilt from the view's current width and height each time it is
                // queried, so the corners follow any resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // Without clipping to the outline the rounded rect would only shape shadows, not the drawn
        // image.
        setClipToOutline(true);
    }

}
