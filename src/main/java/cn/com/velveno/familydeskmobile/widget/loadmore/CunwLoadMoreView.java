/*
 * Supplies the adapter library's load-more footer with its layout and the ids of three child
 * views, one each for loading, failure and no more data. All three ids must exist in
 * layout_load_more.
 */
package cn.com.velveno.familydeskmobile.widget.loadmore;

import cn.com.velveno.familydeskmobile.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表加载更多的底部条目：加载中 / 加载失败，点击重试 / 没有更多了
 */
public class CunwLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
