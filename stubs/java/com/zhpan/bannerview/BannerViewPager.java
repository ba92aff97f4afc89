// Stands in for BannerViewPager 3.1.x (com.zhpan.bannerview.BannerViewPager), which the registry
// does not serve: a FrameLayout holding a ViewPager2 that shows the adapter's pages, in order (no
// endless loop). The indicator is the one given by setIndicatorView, else a built-in IndicatorView
// at the bottom, shown as setIndicatorVisibility says. Auto-play is only a stored flag: the pages
// turn by hand. Give the banner a fixed height in its layout.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T, VH> mAdapter;
    private OnPageClickListener mOnPageClickListener;
    private IIndicator mIndicator;
    private IndicatorView mBuiltInIndicator;
    private int mIndicatorVisibility = VISIBLE;
    private int mIndicatorStyle;
    private int mIndicatorSlideMode;
    private int mSliderWidth = BannerUtils.dp2px(8);
    private int mSliderHeight = BannerUtils.dp2px(8);
    private int mSliderGap = BannerUtils.dp2px(8);
    private int mNormalColor = 0x66FFFFFF;
    private int mCheckedColor = 0xFFFFFFFF;
    private boolean mAutoPlay = true;
    // the page asked for, kept until the data has that many pages
    private int mCurrentItem;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                if (mIndicator != null) {
                    mIndicator.onPageSelected(position);
                }
            }
        });
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        mIndicatorVisibility = visibility;
        if (mBuiltInIndicator != null) {
            mBuiltInIndicator.setVisibility(visibility);
        }
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        mIndicatorStyle = style;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        mIndicatorSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int width) {
        mSliderWidth = width;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int height) {
        mSliderHeight = height;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        mSliderGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(IIndicator indicator) {
        mIndicator = indicator;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setPageClickListener(listener);
        }
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        mAdapter = adapter;
        return this;
    }

    /** Puts the settings to work: the adapter into the pager, the sliders into the indicator. */
    public void create() {
        if (mAdapter == null) {
            throw new IllegalStateException("You must set an adapter for BannerViewPager");
        }
        if (mIndicator == null) {
            mBuiltInIndicator = new IndicatorView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = BannerUtils.dp2px(10);
            addView(mBuiltInIndicator, lp);
            mBuiltInIndicator.setVisibility(mIndicatorVisibility);
            mIndicator = mBuiltInIndicator;
        }
        mAdapter.setPageClickListener(mOnPageClickListener);
        mViewPager.setAdapter(mAdapter);
        updateIndicator();
    }

    /** Shows the given pages (none for null), staying on the page asked for if it still exists. */
    public void refreshData(List<T> list) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setData(list);
        int size = mAdapter.getItemCount();
        if (size > 0) {
            mCurrentItem = Math.min(mCurrentItem, size - 1);
            mViewPager.setCurrentItem(mCurrentItem, false);
        }
        updateIndicator();
    }

    public List<T> getData() {
        return mAdapter == null ? new ArrayList<>() : mAdapter.getData();
    }

    public void setCurrentItem(int item) {
        mCurrentItem = item;
        if (mAdapter != null && item < mAdapter.getItemCount()) {
            mViewPager.setCurrentItem(item, false);
        }
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    public void registerOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(callback);
    }

    private void updateIndicator() {
        if (mIndicator != null) {
            mIndicator.setSlider(mAdapter.getItemCount(), mIndicatorStyle, mIndicatorSlideMode, mSliderWidth,
                    mSliderHeight, mSliderGap, mNormalColor, mCheckedColor);
            mIndicator.onPageSelected(mViewPager.getCurrentItem());
        }
    }
}
