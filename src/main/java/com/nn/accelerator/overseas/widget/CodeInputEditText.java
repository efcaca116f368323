/*
 * Draws a one-time-code entry field as a row of square rounded boxes, one per allowed character,
 * instead of normal EditText text. Every text change rebuilds a CodeDigitStack from the current
 * text, capped at codeLength. That rebuild drives the box highlighting and characters in onDraw,
 * and the listener callbacks for each character and for a complete code. Box positions depend on
 * the view size, so they are computed in onSizeChanged from the measured width. Selection handles,
 * the action mode, context-menu actions and suggestions are suppressed, and the caret is held at
 * the end, so input only appends or deletes the last character.
 */
package com.nn.accelerator.overseas.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.codeinput.model.Underline;

import app.widget.codeinput.listener.CodeInputListener;
import app.widget.codeinput.collection.CodeDigitStack;

import java.lang.reflect.Field;

@SuppressLint("AppCompatCustomView")
public class CodeInputEditText extends EditText {

    /**
     * One entry per box, rebuilt by computeUnderlines on each size change; each spans a box's left
     * and right x at the baseline y, and onDraw turns it into a square box.
     */
    private Underline[] underlines;
    /**
     * Mirror of the current text, at most codeLength characters, cleared and refilled on every
     * text change; drawing and getString read only from here.
     */
    private CodeDigitStack<Character> codeDigits;
    /**
     * Set to the view height in onSizeChanged; boxes sit on it (less padding), and characters are
     * drawn undlAppearanceY above it.
     */
    private int baseline;
    private float startOffset;
    private float padding;
    private float undlAppearanceY;
    private float underlineWidth;
    private float underlineGap;
    private float defaultGap;
    private float strokeWidth;
    private int normalColor;
    private int filledColor;
    private int styledNormalColor;
    private float textSize;
    private float styledTextSize;
    private float hintTextSize;
    private Paint normalPaint;
    private Paint filledPaint;
    private Paint textPaint;
    private Paint hintPaint;
    /**
     * Stays null unless the mask_text attribute is set; when set, this string is drawn in every
     * filled box in place of the typed character, while getString still returns the real
     * characters.
     */
    private String maskText;
    private int textColor;
    private float viewHeight;
    private Typeface customTypeface;

    private CodeInputListener<CodeInputEditText> inputListener;

    private int codeLength;
    /**
     * When true, every box is drawn with normalPaint whatever has been typed.
     */
    private boolean inactive = false;
    private static final int CODE_LENGTH = 6;

    public static void resetEditorControllers(CodeInputEditText text) {
        text.disableEditorControllers();
    }

    /**
     * Boxes are laid out left to right with a gap between them, so box n starts at n *
     * (underlineGap + wedge); e.g. gap 5, wedge 48.5, position 2 spans x 107 to 155.5.
     */
    private Underline createUnderline(int position, float wedge) {
        float gap = (float) position * underlineGap;
        float xOffset = (position * wedge);
        return new Underline(gap + xOffset, baseline, gap + xOffset + wedge, baseline);
    }

    private void drawCharacter(float xStart, float xEnd, Character chr, Canvas c) {
        float centerX = xStart + (xEnd - xStart) / 2;
        c.drawText(maskText == null ? chr.toString() : maskText, centerX, baseline - undlAppearanceY, textPaint);
    }

    /**
     * Highlights each box whose index is at most the digit count, which covers the filled boxes
     * plus the next empty one: with 2 digits, boxes 0, 1 and 2 use filledPaint. The top is set one
     * box-width above the bottom, so every box is square.
     */
    private void drawBox(int indexInput, float x1, float y1, float pos, float baseline, Canvas c) {
        Paint paint = normalPaint;
        if ((indexInput <= codeDigits.size()) && !inactive) {
            paint = filledPaint;
        }
        RectF rect = new RectF(x1, y1 - (pos - x1), pos, baseline);
        c.drawRoundRect(rect, 16, 16, paint);
    }

    /**
     * Order matters: resource defaults first, so XML attributes can override them; storage, paints
     * and the length filter then read the final codeLength, colours and sizes.
     */
    private void initialize(AttributeSet attrs) {
        loadResourceDefaults();
        readAttributes(attrs);
        initStorage();
        initPaints();
        configureView();
        setCursorVisible(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Each getter gets the current default, so an absent attribute keeps the value from
     * loadResourceDefaults.
     */
    private void readAttributes(AttributeSet attributes) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributes, R.styleable.core_area);
        normalColor = typedArray.getColor(R.styleable.core_area_line_stroke_color, normalColor);
        filledColor = typedArray.getColor(R.styleable.core_area_line_stroke_selected_color, filledColor);
        styledNormalColor = typedArray.getColor(R.styleable.core_area_line_stroke_color, styledNormalColor);
        maskText = typedArray.getString(R.styleable.core_area_mask_text);
        codeLength = typedArray.getInt(R.styleable.core_area_code, codeLength);
        textColor = typedArray.getInt(R.styleable.core_area_text_color, textColor);
        underlineGap = typedArray.getDimension(R.styleable.core_area_line_spacing, underlineGap);
        strokeWidth = typedArray.getDimension(R.styleable.core_area_stroke_width, strokeWidth);
        textSize = typedArray.getDimension(R.styleable.core_area_text_size, textSize);
        styledTextSize = typedArray.getDimension(R.styleable.core_area_text_size, styledTextSize);
        typedArray.recycle();
    }

    /**
     * The stack's capacity matches the number of boxes, and the underlines array is only filled
     * later, by computeUnderlines.
     */
    private void initStorage() {
        underlines = new Underline[codeLength];
        codeDigits = new CodeDigitStack<>();
        codeDigits.setCapacity(codeLength);
    }

    private void loadResourceDefaults() {
        strokeWidth = getContext().getResources().getDimension(R.dimen.dp_2);
        underlineWidth = getContext().getResources().getDimension(R.dimen.dp_50);
        defaultGap = getContext().getResources().getDimension(R.dimen.dp_5);
        textSize = getContext().getResources().getDimension(R.dimen.sp_15);
        undlAppearanceY = getContext().getResources().getDimension(R.dimen.dp_15);
        normalColor = ContextCompat.getColor(getContext(), R.color.common_cccccc);
        filledColor = ContextCompat.getColor(getContext(), R.color.black);
        styledNormalColor = ContextCompat.getColor(getContext(), R.color.common_cccccc);
        textColor = ContextCompat.getColor(getContext(), R.color.black);
        hintTextSize = getContext().getResources().getDimension(R.dimen.dp_15);
        viewHeight = getContext().getResources().getDimension(R.dimen.dp_50);
        startOffset = 0.0f;
        codeLength = CODE_LENGTH;
        underlineGap = defaultGap;
        padding = getContext().getResources().getDimension(R.dimen.dp_2);
    }

    private void initPaints() {
        normalPaint = new Paint();
        normalPaint.setColor(normalColor);
        normalPaint.setStrokeWidth(strokeWidth);
        normalPaint.setStyle(Paint.Style.STROKE);
        filledPaint = new Paint();
        filledPaint.setColor(filledColor);
        filledPaint.setStrokeWidth(strokeWidth);
        filledPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (customTypeface != null) {
            textPaint.setTypeface(customTypeface);
        }
        hintPaint = new Paint();
        hintPaint.setTextSize(hintTextSize);
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(normalColor);
    }

    /**
     * Width minus padding on both sides and the gaps between boxes is shared equally: width 320,
     * padding 2, gap 5 and 6 boxes give (316 - 25) / 6 = 48.5 per box.
     */
    private void computeUnderlines() {
        float space = getMeasuredWidth() - padding * 2;
        space -= (underlineGap * (codeLength - 1));
        underlineWidth = space / codeLength;
        for (int eachIndex = 0; eachIndex < codeLength; eachIndex++) {
            underlines[eachIndex] = createUnderline(eachIndex, underlineWidth);
        }
    }

    private void configureView() {
        // Removing the background drops the stock EditText underline, so only the drawn boxes
        // show; no extract UI keeps a full-screen keyboard editor from showing the raw text.
        setBackgroundDrawable(null);
        setLongClickable(false);
        setTextIsSelectable(false);
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The text holds no more characters than there are boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        // Returning false from onCreateActionMode cancels the selection action mode, so no copy or
        // paste bar appears.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // Returning false lets the EditText still handle the touch (focus, keyboard); the
        // controllers are switched off on each press first.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    resetEditorControllers(CodeInputEditText.this);
                }
                return false;
            }
        });
    }


    //region Overrides
    @Override
    public boolean isSuggestionsEnabled() {
        // Reporting suggestions as disabled keeps the input method's suggestion spans and popups
        // off the code.
        return false;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Every context-menu action (cut, copy, paste, select all) is consumed without calling
        // super, so none is carried out.
        return true;
    }
    //endregion

    private void disableEditorControllers() {
        // Uses reflection on the platform TextView and its Editor to turn off the insertion and
        // selection controllers, the handles shown when the text is dragged or long-pressed.
        try {
            @SuppressLint("DiscouragedPrivateApi") Field editor = TextView.class.getDeclaredField("mEditor");
            editor.setAccessible(true);
            Object editorObj = editor.get(this);

            @SuppressLint("PrivateApi") Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObj, false);

            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObj, false);
        } catch (Exception e) {
            // If a field is missing or inaccessible, the stack trace is printed and the
            // controllers stay as they were; input still works.
            e.printStackTrace();
        }
    }

    //region Constructors
    public CodeInputEditText(Context context) {
        super(context);
        // Runs after super, because super can already call onTextChanged; that is why
        // onTextChanged checks codeDigits for null.
        initialize(null);
    }

    public CodeInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public CodeInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    //endregion
    //region Public methods
    public Character[] getCode() {
        // The destination array has one slot per box, whatever the number of digits entered.
        return codeDigits.toArray(new Character[codeLength]);
    }

    /**
     * Joins the entered characters in order; the mask text is never used here.
     */
    public String getString() {
        StringBuilder output = new StringBuilder();
        for (int cindex = 0; cindex < codeDigits.size(); cindex++) {
            output.append(codeDigits.get(cindex));
        }
        return output.toString();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Relies on onSizeChanged having filled underlines; each box is shifted right by padding
        // and lifted by padding off the baseline.
        for (int i = 0; i < underlines.length; i++) {
            Underline undl = underlines[i];
            float x1 = undl.getFromX() + padding;
            float y1 = undl.getFromY() - padding;
            float pos = undl.getToX() + padding;
            float boxY2 = undl.getToY();
            boxY2 -= padding;
            drawBox(i, x1, y1, pos, boxY2, canvas);
            // A character is drawn only in boxes whose index is below the digit count.
            if (codeDigits.toArray().length > i) {
                if (codeDigits.size() != 0) {
                    drawCharacter(x1, pos, codeDigits.get(i), canvas);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is always forced to viewHeight; in EXACTLY mode the width from super is kept,
        // otherwise the spec size is taken, so AT_MOST fills the available width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), (int) viewHeight);
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) viewHeight);
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed selection (the caret) is moved to the end of the text, so typing appends and
        // backspace removes the last character.
        if (selStart == selEnd) {
            if (getText() == null) {
                setSelection(0);
            } else {
                setSelection(getText().length());
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Super is given viewHeight, but the real height h becomes the baseline; the boxes are
        // then recomputed from the measured width.
        super.onSizeChanged(w, (int) viewHeight, oldw, oldh);
        this.baseline = h;
        computeUnderlines();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text can change before initStorage() has run
        if (codeDigits == null) {
            return;
        }

        // The stack is rebuilt from the whole text, so after clear the size is 0 and maxLen is
        // just the text length.
        codeDigits.clear();
        int maxLen = text.length();
        maxLen += codeDigits.size();
        int alphaIndex = text.length();
        // Text longer than the boxes keeps only the first codeLength characters: 7 characters with
        // 6 boxes pushes 6.
        if (maxLen > codeLength) {
            alphaIndex = codeLength - codeDigits.size();
        }
        for (int cindex = 0; cindex < alphaIndex; cindex++) {
            char alpha = text.charAt(cindex);
            codeDigits.push(alpha);
            // Every character of the current text is reported again on each change, so typing a
            // third character sends three onCharInput calls; onCodeComplete fires once the stack
            // holds codeLength characters.
            if (inputListener != null) {
                inputListener.onCharInput(this, alpha);
                if (codeDigits.size() == codeLength) {
                    inputListener.onCodeComplete(this, getString());
                }
            }
        }
        // Redraws so the boxes and characters follow the new text.
        invalidate();
    }

    public void setCodeInputListener(CodeInputListener<com.nn.accelerator.overseas.widget.CodeInputEditText> listener) {
        inputListener = listener;
    }

    public void setCustomTypeface(Typeface typeface) {
        customTypeface = typeface;
        // The typeface is also stored so initPaints applies it if paints are created later; no
        // invalidate is made here, so it shows on the next draw.
        if (textPaint != null) {
            textPaint.setTypeface(typeface);
        }
    }
    //endregion
}
