/*
 * Listens to every layout pass and focus change of an activity's window, and each time recomputes
 * one vertical offset for the moveBy view. If the focused view was registered through moveWith and
 * its bottom view reaches below the visible part of the window, the move view shifts up by the
 * overlap. Otherwise it goes back to zero. attach registers the listeners at once, but nothing
 * moves until moveBy has set the view.
 */
package cn.com.velveno.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 软键盘弹出时上移 moveBy 的 View，使获得焦点的输入框所对应的底部 View 露在键盘之上；
 * 键盘收起或焦点不在登记的输入框上时复位。
 */
public final class SoftInputHelper implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnGlobalFocusChangeListener {
    private final View mRootView;
    private final Rect mVisibleRect = new Rect();
    /** 输入框 -> 需露出的底部 View */
    private final Map<View, View> mFocusBottomMap = new HashMap<>();
    private View mMoveView;

    private SoftInputHelper(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        ViewTreeObserver observer = mRootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this);
        observer.addOnGlobalFocusChangeListener(this);
    }

    public static SoftInputHelper attach(Activity activity) {
        return new SoftInputHelper(activity);
    }

    public SoftInputHelper moveBy(View moveView) {
        mMoveView = moveView;
        return this;
    }

    /**
     * 可多次调用，登记的输入框累加
     */
    public void moveWith(View bottomView, View... focusViews) {
        for (View focusView : focusViews) {
            if (focusView != null) {
                mFocusBottomMap.put(focusView, bottomView);
            }
        }
        update();
    }

    @Override
    public void onGlobalLayout() {
        update();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        update();
    }

    /**
     * Runs on layout, on focus change and on registration. When the focus is unregistered or
     * absent, the map gives null and the offset resets to 0.
     */
    private void update() {
        if (mMoveView == null) {
            return;
        }
        View bottomView = mFocusBottomMap.get(mRootView.findFocus());
        float offset = 0;
        if (bottomView != null && bottomView.isShown()) {
            // The bottom of the visible frame rises when the keyboard covers part of the window.
            mRootView.getWindowVisibleDisplayFrame(mVisibleRect);
            int[] location = new int[2];
            bottomView.getLocationInWindow(location);
            int bottom = location[1] + bottomView.getHeight();
            // 底部 View 在 moveView 内部时，位置里已含当前位移，先扣掉
            if (isSelfOrChild(mMoveView, bottomView)) {
                bottom -= (int) mMoveView.getTranslationY();
            }
            // Example: a bottom view ending at 1500 untranslated, with a visible bottom of 1200,
            // gives cover 300 and translation -300. On the next pass the measured 1200 minus -300
            // gives 1500 again, so the offset holds steady.
            int cover = bottom - mVisibleRect.bottom;
            if (cover > 0) {
                offset = -cover;
            }
        }
        if (mMoveView.getTranslationY() != offset) {
            mMoveView.setTranslationY(offset);
        }
    }

    /**
     * Walks up the parents until one is not a View, which is where the window's view tree ends.
     */
    private static boolean isSelfOrChild(View parent, View view) {
        if (view == parent) {
            return true;
        }
        ViewParent p = view.getParent();
        while (p instanceof View) {
            if (p == parent) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }
}
