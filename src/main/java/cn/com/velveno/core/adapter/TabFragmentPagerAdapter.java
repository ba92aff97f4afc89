/*
 * Keeps ViewPager pages and a row of tab views in step: each addPage appends a fragment, inflates
 * a tab into the bar and wires its click. Clicking another tab jumps to that page without
 * animation. Clicking the current tab instead hands that page's fragment to
 * TabAdapter.onDoubleTap. Every page change, and every addPage, re-binds all tabs through
 * TabAdapter.onBindData, with a flag marking the selected one.
 */
package cn.com.velveno.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的页面与底部 Tab 一一对应：点击 Tab 切换页面，再次点击已选中的 Tab 视为双击
 */
public class TabFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private final ViewPager mViewPager;
    private final LinearLayout mTabBar;
    private final int mTabLayoutId;
    private final Page.TabAdapter<T> mTabAdapter;
    private final List<Page<T>> mPages = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fm, ViewPager viewPager, LinearLayout tabBar,
                                   @LayoutRes int tabLayoutId, Page.TabAdapter<T> tabAdapter) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPager = viewPager;
        mTabBar = tabBar;
        mTabLayoutId = tabLayoutId;
        mTabAdapter = tabAdapter;
        // Registered in the constructor, so tab highlighting follows swipes as well as tab clicks.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyTabs();
            }
        });
    }

    public void addPage(Fragment fragment, T data) {
        Page<T> page = new Page<>(fragment, data);
        mPages.add(page);
        page.tabView = LayoutInflater.from(mTabBar.getContext()).inflate(mTabLayoutId, mTabBar, false);
        // Zero width with weight 1 splits the bar equally: three tabs in a 900 px bar get 300 px
        // each.
        mTabBar.addView(page.tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // Captured by the click lambda, so a tab's page index is fixed when the tab is added. This
        // holds because pages are only ever appended.
        int position = mPages.size() - 1;
        page.tabView.setOnClickListener(v -> {
            if (mViewPager.getCurrentItem() == position) {
                mTabAdapter.onDoubleTap(page.fragment);
            } else {
                mViewPager.setCurrentItem(position, false);
            }
        });
        notifyDataSetChanged();
        notifyTabs();
    }

    /**
     * Tab 数据（如角标）变化后刷新
     */
    public void notifyTabs() {
        for (int i = 0; i < mPages.size(); i++) {
            Page<T> page = mPages.get(i);
            // Compared against the pager's current item, so before any selection tab 0 is bound as
            // selected.
            mTabAdapter.onBindData(page.tabView, page.data, i == mViewPager.getCurrentItem());
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mPages.get(position).fragment;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    public static class Page<T> {
        private final Fragment fragment;
        private final T data;
        /**
         * Set in addPage right after construction, and null until then.
         */
        private View tabView;

        Page(Fragment fragment, T data) {
            this.fragment = fragment;
            this.data = data;
        }

        /**
         * 底部 Tab 的数据绑定
         */
        public interface TabAdapter<T> {

            void onBindData(View view, T data, boolean isSelected);

            /**
             * 双击已选中的 Tab
             */
            void onDoubleTap(Fragment fragment);
        }
    }
}
