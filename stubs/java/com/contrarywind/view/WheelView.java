// Stands in for WheelView 4.1.0 (com.contrarywind.view.WheelView), which the registry does not
// serve: a vertical wheel of the adapter's items with the selected one in the middle between two
// divider lines. Dragging moves it and it settles on the nearest item; a tap on an item above or
// below the middle selects that item. The listener hears of each selection the user makes
// (not of setCurrentItem).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private final int mTouchSlop;

    private WheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private int mSelectedItem;
    private float mLineSpacingMultiplier = 1.6f;
    private int mItemsVisibleCount = 7;
    private DividerType mDividerType = DividerType.FILL;
    private boolean mCyclic = true;
    private boolean mAlphaGradient = false;
    private String mLabel;
    private boolean mCenterLabel = true;

    private float mOffset;      // drag distance, in pixels, from the selected item
    private float mDownY;
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOutPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(20);
        setTextColorCenter(0xFF2A2A2A);
        setTextColorOut(0xFFA8A8A8);
        setDividerColor(0xFFD5D5D5);
        setDividerWidth((int) Math.max(1, getResources().getDisplayMetrics().density));
    }

    // ---- settings ----

    /** Text size in sp. */
    public final void setTextSize(float size) {
        if (size > 0) {
            // This stub scales by scaledDensity, so the user's font-size setting applies; the
            // library scales by density and truncates to whole pixels.
            float px = size * getResources().getDisplayMetrics().scaledDensity;
            mCenterPaint.setTextSize(px);
            mOutPaint.setTextSize(px);
            requestLayout();
            invalidate();
        }
    }

    /** Item height as a multiple of the text height (at least 1). */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = Math.max(1f, lineSpacingMultiplier);
        requestLayout();
        invalidate();
    }

    /** Items shown at once; an even count is raised by one so that one item is in the middle. */
    public void setItemsVisibleCount(int visibleCount) {
        mItemsVisibleCount = Math.max(1, visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount);
        requestLayout();
        invalidate();
    }

    public void setDividerWidth(int dividerWidth) {
        mDividerPaint.setStrokeWidth(dividerWidth);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        mDividerType = dividerType;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        mCenterPaint.setColor(textColorCenter);
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        mOutPaint.setColor(textColorOut);
        invalidate();
    }

    /** Outer items fade with their distance from the middle. */
    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
        invalidate();
    }

    /** Whether the wheel goes round from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /** Text drawn after the items: after every item, or only after the middle one (centerLabel). */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
        mCenterLabel = isCenterLabel;
        invalidate();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Selects the item at this index (kept when the adapter is set later). */
    public void setCurrentItem(int currentItem) {
        mSelectedItem = currentItem;
        mOffset = 0;
        invalidate();
    }

    /** The selected index, within the adapter's range. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        return normalize(mSelectedItem, count);
    }

    // ---- drawing ----

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int normalize(int index, int count) {
        if (mCyclic) {
            return Math.floorMod(index, count);
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private float itemHeight() {
        Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
        // where fonts are not measured (fm all 0), the text size stands for the text height
        return Math.max(fm.descent - fm.ascent, mCenterPaint.getTextSize()) * mLineSpacingMultiplier;
    }

    private String textAt(int index) {
        Object item = mAdapter.getItem(index);
        String text = item == null ? "" : item.toString();
        return mLabel != null && !mCenterLabel ? text + mLabel : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) Math.ceil(itemHeight() * mItemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        float maxText = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            maxText = Math.max(maxText, mCenterPaint.measureText(textAt(i)));
        }
        if (mLabel != null && mCenterLabel) {
            maxText += mCenterPaint.measureText(mLabel);
        }
        int wantedWidth = (int) Math.ceil(maxText + itemHeight()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float itemHeight = itemHeight();
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;

        float dividerHalf = count > 0 ? mCenterPaint.measureText(textAt(getCurrentItem())) / 2 + itemHeight / 4 : 0;
        float left = mDividerType == DividerType.WRAP ? Math.max(0, centerX - dividerHalf) : 0;
        float right = mDividerType == DividerType.WRAP ? Math.min(getWidth(), centerX + dividerHalf) : getWidth();
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, mDividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, mDividerPaint);
        if (count == 0) {
            return;
        }

        int half = mItemsVisibleCount / 2 + 1;
        int shift = Math.round(mOffset / itemHeight);
        for (int k = -half - Math.abs(shift); k <= half + Math.abs(shift); k++) {
            int index = mSelectedItem + k;
            if (mCyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Rows are drawn flat and evenly spaced in this stub; the library draws them on a
            // curved wheel, squashing rows toward the top and bottom.
            float itemCenterY = centerY + k * itemHeight + mOffset;
            float distance = Math.abs(itemCenterY - centerY);
            if (distance > itemHeight * (half + 0.5f)) {
                continue;
            }
            Paint paint = distance < itemHeight / 2 ? mCenterPaint : mOutPaint;
            int alpha = paint.getAlpha();
            if (mAlphaGradient && paint == mOutPaint) {
                paint.setAlpha((int) (alpha * Math.max(0f, 1f - distance / (itemHeight * half))));
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = itemCenterY - (fm.ascent + fm.descent) / 2;
            String text = textAt(index);
            canvas.drawText(text, centerX, baseline, paint);
            if (paint == mCenterPaint && mLabel != null && mCenterLabel) {
                Paint.Align align = paint.getTextAlign();
                paint.setTextAlign(Paint.Align.LEFT);
                // In this stub the centre label follows the middle item's text directly; the
                // library draws it against the right edge of the view.
                canvas.drawText(mLabel, centerX + paint.measureText(text) / 2, baseline, paint);
                paint.setTextAlign(align);
            }
            paint.setAlpha(alpha);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (mDragging || Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    mOffset = dy;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                // A release here snaps straight to the nearest item, with no fling or scroll
                // animation; the library keeps the wheel moving with the release speed and scrolls
                // smoothly into place.
                if (mDragging) {
                    steps = Math.round(-mOffset / itemHeight());
                } else {
                    float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
                    steps = Math.round((event.getY() - centerY) / itemHeight());
                    performClick();
                }
                settle(steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(0);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void settle(int steps) {
        int before = getCurrentItem();
        mSelectedItem = normalize(before + steps, getItemsCount());
        mOffset = 0;
        mDragging = false;
        invalidate();
        // This stub tells the listener at once, and only when the index has changed; the library
        // posts the call after a delay once scrolling stops, even when the item is the same.
        if (mSelectedItem != before && mListener != null) {
            mListener.onItemSelected(mSelectedItem);
        }
    }
}
