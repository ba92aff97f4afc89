/*
 * Computes item offsets in pixels from two dp values so that gaps appear only between items and
 * never at the outer edges. setOffsets chooses by layout manager: a grid splits each column gap
 * across neighbours and adds a top gap from the second row on, a horizontal list adds a left gap,
 * and anything else adds a top gap, each from the second item on.
 */
package cn.com.velveno.familydeskmobile.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目间距（dp）：topBottom between rows, leftRight between items side by side (columns of a
 * grid, or the items of a horizontal list). No space at the outer edges.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final float mTopBottomDp;
    private final float mLeftRightDp;

    public SpacesItemDecoration(int topBottom, int leftRight) {
        mTopBottomDp = topBottom;
        mLeftRightDp = leftRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The dp values are converted with the item's display density and rounded.
        float density = view.getResources().getDisplayMetrics().density;
        setOffsets(outRect, view, parent, Math.round(mTopBottomDp * density), Math.round(mLeftRightDp * density));
    }

    /** Offsets in pixels: vertical between rows, horizontal between neighbours. */
    static void setOffsets(Rect outRect, View view, RecyclerView parent, int vertical, int horizontal) {
        int position = parent.getChildAdapterPosition(view);
        // Reset first, so an item that is no longer in the adapter (NO_POSITION) gets no offsets.
        outRect.set(0, 0, 0, 0);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            // Safe to cast because GridLayoutManager gives its children these layout params; the
            // span index and size say which columns the item covers.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int first = lp.getSpanIndex();
            int last = first + lp.getSpanSize();
            // each column gives up an equal share of the gaps
            outRect.left = first * horizontal / spanCount;
            outRect.right = horizontal - last * horizontal / spanCount;
            // The span group is the row index, so the first row gets no top gap.
            if (grid.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) > 0) {
                outRect.top = vertical;
            }
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            if (position > 0) {
                outRect.left = horizontal;
            }
        } else if (position > 0) {
            outRect.top = vertical;
        }
    }
}
