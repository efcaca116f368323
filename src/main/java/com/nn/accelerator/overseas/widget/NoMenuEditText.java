/*
 * An edit field that suppresses text-action menus and suggestions. Every constructor calls
 * initView, which turns off long-click, installs NoMenuCallback for the selection and (API 23+)
 * insertion action modes, and makes each touch clear focus. Each press then disables the editor's
 * insertion handle through reflection before the normal touch handling runs.
 */
package com.nn.accelerator.overseas.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.base.common.ui.widget.NoMenuCallback;

import java.lang.reflect.Field;

public class NoMenuEditText extends AppCompatEditText {
    public NoMenuEditText(@NonNull Context context) {
        super(context);
        initView();
    }

    public NoMenuEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoMenuEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared setup for all three constructors, so the view behaves the same whether it is built in
     * code or inflated from XML.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new NoMenuCallback());
        // The insertion action mode callback setter exists only from API 23 (M), so older devices
        // keep just the selection callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            setCustomInsertionActionModeCallback(new NoMenuCallback());
        }
        // The listener runs before onTouchEvent; because onViewTouch returns false, the event
        // still reaches onTouchEvent below.
        setOnTouchListener((v, event) -> onViewTouch(v, event));
    }


    private boolean onViewTouch(View v, MotionEvent event) {
        clearFocus();
        return false;
    }


    // Turns off the editor's insertion handle through reflection
    private void disableInsertionController() {
        // Any reflection failure is swallowed, so on a platform without these fields the view
        // still works, just with the handle left enabled.
        try {
            Field mEditor = TextView.class.getDeclaredField("mEditor");
            mEditor.setAccessible(true);
            Object editor = mEditor.get(this);
            Field mInsertionControllerEnabled = Class.forName("android.widget.Editor")
                    .getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabled.setAccessible(true);
            mInsertionControllerEnabled.set(editor, false);
        } catch (Exception ignore) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN resets the flag, so it is set again at the start of every gesture
        // before super.onTouchEvent gets a chance to show the handle.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            disableInsertionController();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

}
