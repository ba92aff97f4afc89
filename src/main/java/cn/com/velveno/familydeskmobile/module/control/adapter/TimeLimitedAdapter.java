/*
 * Extends TimeAdapter with swipe-to-reveal rows. Each row's SwipeLayout reports opening and
 * closing into mUnCloseList, and when one row starts to open, the others in that list are closed.
 * Starting a drag scroll closes them all. The row content is filled by TimeAdapter.bindTimeData,
 * and the delete icon is registered as a child click.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class TimeLimitedAdapter extends TimeAdapter {

    /**
     * Holds the open SwipeLayouts, added in onOpen and removed in onClose; closeAll walks this
     * list.
     */
    private final List<SwipeLayout> mUnCloseList = new ArrayList<>();

    /**
     * Closes every tracked layout that is open, skipping target; passing null closes all of them.
     */
    public void closeAll(SwipeLayout target) {
        for (SwipeLayout layout : mUnCloseList) {
            if (target == layout) {
                continue;
            }
            if (layout.getOpenStatus() == SwipeLayout.Status.Open)
                layout.close();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the dragging state triggers this, so a scroll that never enters dragging
                // leaves rows open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeAll(null);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void convertTimeLimit(BaseViewHolder helper, TimeLimitedBean item) {
        SwipeLayout sl = helper.getView(R.id.sl);
        sl.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Passing the opening layout keeps it from being closed as it opens.
                closeAll(layout);
            }

            public void onOpen(SwipeLayout layout) {
                mUnCloseList.add(layout);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
                mUnCloseList.remove(layout);
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });
        // Data is bound inside layout_time_limit, so the range, date and switch ids are looked up
        // only under that view.
        View view = helper.getView(R.id.layout_time_limit);
        TimeAdapter.bindTimeData(view, item);
        helper.addOnClickListener(R.id.iv_delete);
    }

    @Override
    protected int getArticleLayoutId() {
        // Returned to TimeAdapter's constructor, which registers this swipe layout for
        // ITEM_TYPE_TIME.
        return R.layout.rv_item_control_limited_time;
    }
}
