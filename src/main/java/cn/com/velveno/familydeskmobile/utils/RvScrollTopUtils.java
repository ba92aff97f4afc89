/*
 * Scrolls a RecyclerView back to its first item with a smooth animation. When a linear list is far
 * down, it first jumps close to the top so the animation stays short.
 */
package cn.com.velveno.familydeskmobile.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能描述：列表平滑滚动到顶部
 */
public class RvScrollTopUtils {

    public static void smoothScrollTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int visibleCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                // Example: items 40 to 49 visible gives visibleCount 10 and a target of 19; since
                // 40 > 19, the list jumps to 19 and then animates to 0. With nothing visible both
                // positions are -1, the target is 1 and no jump happens.
                int scrollToPosition = visibleCount * 2 - 1;
                // 距离顶部较远时先跳到附近，再平滑滚动
                if (firstVisibleItemPosition > scrollToPosition) {
                    recyclerView.scrollToPosition(scrollToPosition);
                }
            }
            // Runs for every layout manager. Only a LinearLayoutManager gets the jump first.
            recyclerView.smoothScrollToPosition(0);
        }
    }

}
