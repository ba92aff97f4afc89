package cn.com.velveno.core.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Only the tab binding interface is in use so far.
 */
public class TabFragmentPagerAdapter {

    public static class Page {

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
