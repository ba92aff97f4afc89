/*
 * Lets the user type up to CONTENT_NUMBER characters into an ordinary EditText, and draws one
 * rounded box per character instead of the normal text. The text watcher keeps the caret at the
 * end and calls the listener every time the length reaches CONTENT_NUMBER. onMeasure makes the
 * height equal one box width, and onDraw lays out the boxes with the same formula, so the boxes
 * are square. The text colour and size come from the EditText itself, so XML textColor and
 * textSize still apply.
 */
package cn.com.velveno.familydeskmobile.widget.spliteditview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;

/**
 * 分格验证码输入框：每位数字一个方框，填满最后一格时回调 OnInputListener。
 * The text is a plain EditText's; only the drawing is the boxes'.
 */
public class SplitEditTextView extends AppCompatEditText {

    //验证码位数
    private static final int CONTENT_NUMBER = 6;

    /**
     * The border paint draws box outlines; the text paint draws the centred characters.
     */
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mBorderColor;
    private final int mFocusBorderColor;
    /**
     * Gap between boxes and their corner radius, converted to pixels once at construction.
     */
    private final float mBoxSpace;
    private final float mCorner;

    private OnInputListener mOnInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderColor = ContextCompat.getColor(context, R.color.split_edit_border);
        mFocusBorderColor = ContextCompat.getColor(context, R.color.split_edit_border_focus);
        mBoxSpace = dp(10);
        mCorner = dp(4);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(dp(1));
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // Replaces any other input filters, including one from android:maxLength, and caps the
        // text at CONTENT_NUMBER, so the length can never go past the final box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_NUMBER)});
        // The caret is hidden and long-press is disabled, so the text can be neither selected nor
        // edited in the middle.
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        setMaxLines(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // the caret stays at the end, so input always fills the next box
                if (getSelectionEnd() != s.length()) {
                    setSelection(s.length());
                }
                // Fires on every change that leaves the text full, including deleting and retyping
                // the last character or calling setText with six characters.
                if (s.length() == CONTENT_NUMBER && mOnInputListener != null) {
                    mOnInputListener.onInputFinished(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // square boxes: the height follows the width
        int width = getMeasuredWidth();
        // For a width of 360px with no padding and a 30px gap (10dp at a density of 3): (360 -
        // 150) / 6 = 35, so the height becomes 35 plus the vertical padding. Clamped at 0 when the
        // gaps do not fit.
        float box = (width - getPaddingLeft() - getPaddingRight() - mBoxSpace * (CONTENT_NUMBER - 1)) / CONTENT_NUMBER;
        setMeasuredDimension(width, (int) Math.max(box, 0) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the EditText's own text and caret are not drawn
        String content = getText() == null ? "" : getText().toString();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Same box formula as onMeasure, so the drawn boxes match the measured height.
        float box = (getWidth() - getPaddingLeft() - getPaddingRight() - mBoxSpace * (CONTENT_NUMBER - 1)) / CONTENT_NUMBER;
        // Insets each outline by half the stroke, so the stroke stays inside its box instead of
        // being clipped.
        float half = mBorderPaint.getStrokeWidth() / 2;
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moves the baseline so the glyphs' vertical centre sits at the middle of the box.
        float baseline = top + box / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < CONTENT_NUMBER; i++) {
            float x = left + i * (box + mBoxSpace);
            mRect.set(x + half, top + half, x + box - half, top + box - half);
            // When focused, the box for the next character is highlighted; once all boxes are
            // full, the last box stays highlighted.
            boolean current = isFocused() && i == Math.min(content.length(), CONTENT_NUMBER - 1);
            mBorderPaint.setColor(current ? mFocusBorderColor : mBorderColor);
            canvas.drawRoundRect(mRect, mCorner, mCorner, mBorderPaint);
            if (i < content.length()) {
                canvas.drawText(String.valueOf(content.charAt(i)), x + box / 2, baseline, mTextPaint);
            }
        }
    }

    private float dp(float dp) {
        // Converts dp to pixels as a float, with no rounding.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
