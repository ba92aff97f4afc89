// Stands in for ViewPagerIndicator 1.0.x (com.zhpan.indicator.IndicatorView), which the registry
// does not serve: a row of one slider a page, the current page's in the checked colour. Styles:
// 0 circle, 2 dash, 4 round rect; the slide mode is kept but the checked slider simply jumps.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.base.IIndicator;

/**
 * Sizes itself to fit every slider in one row plus padding, and redraws on setSlider and
 * onPageSelected. setSlider has to come first: until it is called the page count is 0, so the view
 * measures 0 wide and draws nothing. The circle style takes its height from the width.
 */
public class IndicatorView extends View implements IIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mPageSize;
    private int mCurrent;
    private int mStyle;
    private int mSlideMode;
    private int mSliderWidth;
    private int mSliderHeight;
    private int mSliderGap;
    private int mNormalColor = 0x66FFFFFF;
    private int mCheckedColor = 0xFFFFFFFF;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int dp8 = (int) (8 * getResources().getDisplayMetrics().density);
        mSliderWidth = dp8;
        mSliderHeight = dp8;
        mSliderGap = dp8;
    }

    @Override
    public void setSlider(int pageSize, int style, int slideMode, int sliderWidth, int sliderHeight, int sliderGap,
                          int normalColor, int checkedColor) {
        mPageSize = pageSize;
        mStyle = style;
        mSlideMode = slideMode;
        mSliderWidth = sliderWidth;
        mSliderHeight = style == 0 ? sliderWidth : sliderHeight;
        mSliderGap = sliderGap;
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        if (mCurrent >= pageSize) {
            mCurrent = 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mPageSize == 0 ? 0 : mPageSize * mSliderWidth + (mPageSize - 1) * mSliderGap;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mSliderHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mStyle == 2 ? 0 : mSliderHeight / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mSliderHeight) / 2f;
        for (int i = 0; i < mPageSize; i++) {
            float left = getPaddingLeft() + i * (mSliderWidth + mSliderGap);
            mRect.set(left, top, left + mSliderWidth, top + mSliderHeight);
            mPaint.setColor(i == mCurrent ? mCheckedColor : mNormalColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
