/*
 * Draws a row of underlined cells, each showing one typed character or the mask, instead of the
 * normal text rendering. Construction applies defaults, then XML attributes, then sizes storage,
 * paints and input rules from the result. onSizeChanged lays out the underlines from the measured
 * width and onDraw paints them. Every text change rebuilds the CodeStack from the full text,
 * notifies the listener for each character and on completion, and redraws. Selection, context
 * menus, suggestions and editor handles are suppressed, and a collapsed caret is kept at the end
 * of the text.
 */
package com.nn.accelerator.overseas.widget.codeinput;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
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

import app.base.common.ui.widget.codeinput.listener.CodeInputListener;
import app.base.common.ui.widget.codeinput.collection.CodeStack;

import java.lang.reflect.Field;

@SuppressLint("AppCompatCustomView")
public class CodeInputEditText extends EditText {

    private static final int DEFAULT_CODE_LENGTH = 6;

    private float cellWidth;
    private float gap;
    private float underlineGap;
    private float strokeWidth;
    // 默认文字大小
    private float textSize;
    // 默认文字底部距离
    private float textBottomPadding;
    private int underlineColor;
    private int focusedUnderlineColor;
    private int hintColor;
    private int textColor;
    private String mask;
    private int codeLength;
    // 默认提示文字大小
    private float hintTextSize;
    /**
     * One entry per cell; filled by computeUnderlines, so it is all nulls until the first
     * onSizeChanged.
     */
    private Underline[] underlines;
    private CodeStack<Character> codes;
    private Paint normalPaint;
    private Paint focusedPaint;
    private float viewHeight;
    private Paint textPaint;
    private Paint hintPaint;
    private CodeInputListener<CodeInputEditText> codeInputListener;
    private Typeface typeface;
    private float spacing;
    /**
     * Bottom edge used as the y of every underline and as the base for the text baseline; set from
     * the height passed to onSizeChanged.
     */
    private int viewBottom;
    private boolean showFocus = false;

    // 在代码中调用 时候调用此构造函数
    public CodeInputEditText(Context context) {
        super(context);
        init(null);
    }

    // 在布局文件中调用 无style时候调用此构造函数
    public CodeInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    // 在布局文件中调用 有style时候调用此构造函数
    public CodeInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private Underline createUnderline(int i, float width) {
        // Cells are laid left to right with gap between them, e.g. cell width 42.5 and gap 15 put
        // cell 2 at left 115, right 157.5.
        final float left = i * width + (i * gap);
        return new Underline(left, viewBottom, left + width, viewBottom);
    }

    private void drawCharacter(float startX, float endX, Character character, Canvas canvas) {
        // When a mask string is set it is drawn in place of every character, so the actual code
        // never appears on screen.
        String text = mask == null ? character.toString() : mask;
        // textPaint is centre-aligned, so x is the cell's midpoint; the baseline sits
        // textBottomPadding above the underline.
        canvas.drawText(text, startX + ((endX - startX) / 2), viewBottom - textBottomPadding, textPaint);
    }

    private void drawUnderline(int i, float startX, float startY, float endX, float endY, Canvas canvas) {
        Paint paint = normalPaint;
        // Cells up to and including index codes.size() get the focused paint; for example, with 2
        // characters entered, cells 0 to 2 are drawn with focusedPaint and the rest with
        // normalPaint.
        if (i <= codes.size() && !showFocus) {
            paint = focusedPaint;
        }
        canvas.drawLine(startX, startY, endX, endY, paint);
    }

    private void init(AttributeSet attrs) {
        // Order matters: defaults first so attributes can fall back to them, then attributes,
        // because codeLength, colors and sizes decide the storage size, the paints and the length
        // filter.
        initDefaults();
        readAttributes(attrs);
        initCodeStorage();
        initPaints();
        configureInput();
        // 去除光标
        setCursorVisible(false);
        //获取焦点
        setFocusable(true);
        // The view must stay focusable in touch mode so a tap opens the keyboard, even though the
        // cursor and the selection tools are hidden.
        setFocusableInTouchMode(true);
    }

    private void readAttributes(AttributeSet attrs) {
        // Each lookup passes the current field as the fallback, so an attribute missing from XML
        // keeps the value set in initDefaults.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.core_area);
        underlineColor = ta.getColor(6, underlineColor);
        focusedUnderlineColor = ta.getColor(8, focusedUnderlineColor);
        hintColor = ta.getColor(6, hintColor);
        mask = ta.getString(1);
        codeLength = ta.getInt(0, codeLength);
        textColor = ta.getInt(4, textColor);
        gap = ta.getDimension(7, gap);
        strokeWidth = ta.getDimension(9, strokeWidth);
        textSize = ta.getDimension(5, textSize);
        ta.recycle();
    }

    private void initCodeStorage() {
        // Both the underline array and the stack capacity follow codeLength, so it must be final
        // before this runs.
        underlines = new Underline[codeLength];
        codes = new CodeStack<>();
        codes.setCapacity(codeLength);
    }

    /**
     * 默认值
     */
    private void initDefaults() {
        strokeWidth = getContext().getResources().getDimension(R.dimen.dp_2);
        cellWidth = getContext().getResources().getDimension(R.dimen.dp_50);
        underlineGap = getContext().getResources().getDimension(R.dimen.dp_5);
        textSize = getContext().getResources().getDimension(R.dimen.sp_15);
        textBottomPadding = getContext().getResources().getDimension(R.dimen.dp_15);
        underlineColor = ContextCompat.getColor(getContext(), R.color.common_cccccc);
        focusedUnderlineColor = ContextCompat.getColor(getContext(), R.color.black);
        hintColor = ContextCompat.getColor(getContext(), R.color.common_cccccc);
        textColor = ContextCompat.getColor(getContext(), R.color.black);
        hintTextSize = getContext().getResources().getDimension(R.dimen.dp_15);
        viewHeight = getContext().getResources().getDimension(R.dimen.dp_50);
        spacing = 0;
        codeLength = DEFAULT_CODE_LENGTH;
        // The gap between cells starts equal to underlineGap and may be overridden by the
        // attribute read afterwards.
        gap = underlineGap;
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        normalPaint = new Paint();
        normalPaint.setColor(underlineColor);
        normalPaint.setStrokeWidth(strokeWidth);
        normalPaint.setStyle(Paint.Style.STROKE);

        focusedPaint = new Paint();
        focusedPaint.setColor(focusedUnderlineColor);
        focusedPaint.setStrokeWidth(strokeWidth);
        focusedPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // setTypeface can run before the paints exist; a typeface stored earlier is applied here.
        if (this.typeface != null) {
            textPaint.setTypeface(this.typeface);
        }
        hintPaint = new Paint();
        hintPaint.setTextSize(hintTextSize);
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(underlineColor);
    }

    private void computeUnderlines() {
        // Width left after the codeLength - 1 gaps is split evenly: 330 px wide, 6 cells and a 15
        // px gap give (330 - 75) / 6 = 42.5 px per cell.
        final float viewSpace = getMeasuredWidth() - gap * (codeLength - 1);
        cellWidth = viewSpace / codeLength;
        for (int i = 0; i < codeLength; i++) {
            underlines[i] = createUnderline(i, cellWidth);
        }
    }

    /**
     * 配置输入控件
     */
    private void configureInput() {
        //没有(点击)背景
        setBackgroundDrawable(null);
        //禁止长按
        setLongClickable(false);
        //去除文本选择功能
        setTextIsSelectable(false);
        //禁用全屏输入界面
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The text holds no more characters than there are cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        //禁止长按
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
        // Returning false lets the normal touch handling go on, so the tap still focuses the field
        // and shows the keyboard.
        setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    CodeInputEditText.this.disableEditorControllers();
                }
                return false;
            }
        });
    }
    /**
     * 通过反射禁用编辑器的插入与选择控制器，避免出现上下文菜单。
     */
    private void disableEditorControllers() {
        // Disabling both controllers removes the insertion handle and the selection handles; a
        // failure here is only printed, and input keeps working.
        try {
            Field mEditor = TextView.class.getDeclaredField("mEditor");
            mEditor.setAccessible(true);
            Object editor = mEditor.get(this);
            Class<?> clazz = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabled = clazz.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabled.setAccessible(true);
            mInsertionControllerEnabled.set(editor, false);

            Field mSelectionControllerEnabled = clazz.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabled.setAccessible(true);
            mSelectionControllerEnabled.set(editor, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Character[] getCode() {
        // The array is sized to codeLength, so its length matches the cell count whatever the
        // number of characters entered.
        return codes.toArray(new Character[codeLength]);
    }

    public String getString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Concatenates the stored characters in index order; an empty stack gives an empty string.
        for (int i = 0; i < codes.size(); i++) {
            stringBuilder.append(codes.get(i));
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Reports every context-menu action, such as paste, cut or copy, as handled without
        // calling super, so none of them runs.
        return true;
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Returning false keeps the keyboard's suggestion and correction spans out of the text.
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // super.onDraw is not called, so the EditText's own text is never painted; only the
        // underlines and characters drawn here appear.
        for (int i = 0; i < underlines.length; i++) {

            Underline underline = underlines[i];

            final float startX = underline.getFromX();
            final float startY = underline.getFromY();
            final float endX = underline.getToX();
            final float endY = underline.getToY();

            drawUnderline(i, startX, startY, endX, endY, canvas);

            // A character is drawn for cell i only when the stack already holds an entry for that
            // cell.
            if (this.codes.toArray().length >= (i + 1) && this.codes.size() != 0) {
                drawCharacter(startX, endX, codes.get(i), canvas);
            }

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to viewHeight; width is super's measurement for EXACTLY, otherwise the
        // spec size, which is 0 under UNSPECIFIED.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), (int) viewHeight);
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) viewHeight);
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret is moved to the end of the text, so typing always appends and delete
        // removes the last character.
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
        super.onSizeChanged(w, (int) viewHeight, oldw, oldh);
        // viewBottom must be set before computeUnderlines, because createUnderline places every
        // underline at that y.
        this.viewBottom = h;
        computeUnderlines();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // codes is null when the superclass constructor sets the initial text, before init runs,
        // so those early calls are skipped.
        if (codes != null) {
            // The stack is rebuilt from the whole text each time, so after the clear allowedLength
            // is min(text length, codeLength). The length filter keeps pasted text to the first
            // codeLength characters.
            codes.clear();

            final int totalLength = text.length() + codes.size();
            final int allowedLength = totalLength > codeLength
                    ? codeLength - codes.size() : text.length();

            for (int i = 0; i < allowedLength; i++) {

                final Character c = text.charAt(i);
                codes.push(c);

                // Because the stack is rebuilt on each change, onInput fires again for every
                // character already entered, e.g. typing a third digit fires it for digits 1, 2
                // and 3; onComplete fires once the stack reaches codeLength.
                if (codeInputListener != null) {
                    codeInputListener.onInput(this, c);
                    if (codes.size() == codeLength) {
                        codeInputListener.onComplete(this, getString());
                    }
                }

            }
            invalidate();
        }
    }

    public void setCodeInputListener(CodeInputListener<CodeInputEditText> codeInputListener) {
        this.codeInputListener = codeInputListener;
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // The typeface is stored so that initPaints can apply it if textPaint does not exist yet;
        // once textPaint exists it is updated directly.
        this.typeface = typeface;
        if (this.textPaint != null) {
            this.textPaint.setTypeface(typeface);
        }
    }

}
