/*
 * Builds a vertical LinearLayout with an EditText as child 0 and a thin coloured View as child 1,
 * and subclasses rely on that order. The constructor reads android:hint and android:inputType from
 * the XML tag and falls back to the input type its caller passes in. Text size and colours are
 * fixed in code, and getText returns the current content as a String.
 */
package cn.com.velveno.familydeskmobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;

/**
 * 输入框：一个 EditText 加一条底线。XML 里的 android:hint 和 android:inputType 交给 EditText。
 */
public class InputView extends LinearLayout {

    // 须按属性 id 升序：hint < inputType
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};

    private final EditText mEditText;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        // Plain text is the default input type; the password subclasses pass their own type to the
        // protected constructor.
        this(context, attrs, InputType.TYPE_CLASS_TEXT);
    }

    protected InputView(Context context, AttributeSet attrs, int defInputType) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Index 0 of the result is the hint and index 1 is the input type, following the order of
        // ATTRS. A missing inputType falls back to defInputType, and a missing hint gives null.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence hint = a.getText(0);
        int inputType = a.getInt(1, defInputType);
        a.recycle();

        mEditText = new EditText(context);
        // Clears the EditText's own background, so the separate child below is the only underline.
        mEditText.setBackground(null);
        mEditText.setInputType(inputType);
        mEditText.setHint(hint);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mEditText.setTextColor(ContextCompat.getColor(context, R.color.input_view_text));
        mEditText.setHintTextColor(ContextCompat.getColor(context, R.color.input_view_hint));
        addView(mEditText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.input_view_line));
        // The line's height comes from a dimension resource and its width matches the parent's.
        addView(line, LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.input_view_line_height));
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Returns a new String copy of the current content.
     */
    public String getText() {
        return mEditText.getText().toString();
    }
}
