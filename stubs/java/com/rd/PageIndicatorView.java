// Stands in for PageIndicatorView 1.0.3 (com.rd.PageIndicatorView), which the registry does not
// serve: a centred row of dots, one a page of the ViewPager given to setViewPager (its adapter may
// come later), the current page's in the selected colour. Layout attributes: app:piv_radius,
// app:piv_padding (the gap between dots), app:piv_selectedColor, app:piv_unselectedColor
// (stubs/res/values/attrs_pageindicatorview.xml).
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.velveno.familydeskmobile.R;

public class PageIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };
    private final int mRadius;
    private final int mPadding;
    private final int mSelectedColor;
    private final int mUnselectedColor;
    private ViewPager mViewPager;
    private int mCount;
    private int mSelected;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // the library's resources are linked into the app's R (aapt -S stubs/res)
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, defStyleAttr, 0);
        mRadius = a.getDimensionPixelSize(R.styleable.PageIndicatorView_piv_radius, (int) (4 * density));
        mPadding = a.getDimensionPixelSize(R.styleable.PageIndicatorView_piv_padding, (int) (8 * density));
        mSelectedColor = a.getColor(R.styleable.PageIndicatorView_piv_selectedColor, 0xFFFFFFFF);
        mUnselectedColor = a.getColor(R.styleable.PageIndicatorView_piv_unselectedColor, 0x66FFFFFF);
        a.recycle();
    }

    /**
     * The pager comes only from this call; the library can also find it through app:piv_viewPager,
     * an attribute this view does not read.
     */
    public void setViewPager(ViewPager pager) {
        mViewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                invalidate();
            }
        });
        pager.addOnAdapterChangeListener((viewPager, oldAdapter, newAdapter) -> {
            if (oldAdapter != null) {
                oldAdapter.unregisterDataSetObserver(mObserver);
            }
            if (newAdapter != null) {
                newAdapter.registerDataSetObserver(mObserver);
            }
            updateCount();
        });
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(mObserver);
        }
        updateCount();
    }

    public int getCount() {
        return mCount;
    }

    public int getSelection() {
        return mSelected;
    }

    /**
     * The dot count comes only from the pager's adapter, and the selection from its current item;
     * the library can also take a count from setCount or app:piv_count, which this view lacks.
     */
    private void updateCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        mSelected = mViewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mCount == 0 ? 0 : mCount * 2 * mRadius + (mCount - 1) * mPadding;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(2 * mRadius + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowWidth = mCount * 2 * mRadius + (mCount - 1) * mPadding;
        float x = (getWidth() - rowWidth) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? mSelectedColor : mUnselectedColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mPadding;
        }
    }
}
