/*
 * Wraps one SmartRefreshLayout and switches it between two modes by writing flags directly on it,
 * so the last mode call wins.
 */
package cn.com.velveno.core.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * SmartRefreshLayout 下拉刷新的封装。pureScrollMode 只留越界回弹；设置 RefreshListener 后开启下拉刷新，
 * 数据回来后调用 success()/fail() 收起刷新头。
 */
public final class SmartRefreshUtils {
    private final SmartRefreshLayout mRefreshLayout;

    private SmartRefreshUtils(SmartRefreshLayout layout) {
        mRefreshLayout = layout;
    }

    public static SmartRefreshUtils with(SmartRefreshLayout layout) {
        return new SmartRefreshUtils(layout);
    }

    public void pureScrollMode() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnablePureScrollMode(true);
    }

    public void setRefreshListener(RefreshListener listener) {
        // Pure scroll mode is turned off first, because while on the layout only bounces and never
        // starts a refresh.
        mRefreshLayout.setEnablePureScrollMode(false);
        mRefreshLayout.setEnableRefresh(true);
        // The layout argument is dropped; the listener only learns that a refresh began.
        mRefreshLayout.setOnRefreshListener(layout -> listener.onRefresh());
    }

    public void success() {
        mRefreshLayout.finishRefresh(true);
    }

    public void fail() {
        mRefreshLayout.finishRefresh(false);
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
