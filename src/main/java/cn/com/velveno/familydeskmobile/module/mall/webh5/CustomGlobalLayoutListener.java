/*
 * Keeps an input view above the soft keyboard by scrolling a root view on every global layout
 * pass, so the instance has to be registered with a ViewTreeObserver before it does anything. The
 * root view's height is compared with the bottom of the window's visible frame. When the keyboard
 * is judged up, the root is scrolled until the input's bottom edge clears the visible area by a
 * margin. Otherwise the root is scrolled back to 0.
 */
package cn.com.velveno.familydeskmobile.module.mall.webh5;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.com.velveno.utils.display.DisplayInfoUtils;

/**
 * 键盘监听
 */
public class CustomGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Context mContext;
    /**
     * 控制输入法弹出后视图整体的Layout
     */
    private View mRootView;
    /**
     * 输入框/编辑器位置
     */
    private View mScrollToView;

    public CustomGlobalLayoutListener(Context mContext, View mRootView, View mScrollToView) {
        this.mContext = mContext;
        this.mRootView = mRootView;
        this.mScrollToView = mScrollToView;
    }


    @Override
    public void onGlobalLayout() {
        // 判断窗口可见区域大小
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        // 如果屏幕高度和Window可见区域高度差超过100，则可以确定
        // 键盘显示了
        int screenHeight = mRootView.getRootView().getHeight();
        int heightDifference = screenHeight - (r.bottom);
        if (heightDifference > 100) {
            // 获取到输入框在屏幕中y坐标值
            int[] location = new int[2];
            mScrollToView.getLocationInWindow(location);
            // 计算最后一个可见的View在屏幕中的y坐标值
            int lastViewY = location[1] + mRootView.getScrollY() + mScrollToView.getHeight();
            // 获得最后一个可见的View的位置和屏幕底端的距离
            int rootViewVisibleHeight = lastViewY - r.bottom;
            // 将ScrollView与屏幕底端的距离，距屏幕底端一定距离
            int scrollHeight = rootViewVisibleHeight + (int) DisplayInfoUtils.getInstance().dp2px(20.0F);
            // 整体移动的大小，如果是不需要scrollView，则可根据自己喜好来设置
            mRootView.scrollTo(0, scrollHeight);
        } else {
            // 以下跟布局高度有关系，个人可根据具体UI视图进行适配
            mRootView.scrollTo(0, 0);
        }
    }

}
