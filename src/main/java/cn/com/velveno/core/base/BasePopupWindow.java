/*
 * PopupWindow subclass built through a self-typed Builder that stores the content view, animation
 * style and gravity. The Builder creates the window lazily on the first showAsDropDown and reuses
 * it afterwards. The window wraps its content, has a transparent background, is focusable and
 * closes on outside touches.
 */
package cn.com.velveno.core.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * 弹窗基类，由 Builder 创建
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    /**
     * 弹窗在第一次 showAsDropDown() 时创建，大小随内容。
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private BasePopupWindow mPopupWindow;
        private View mContentView;
        private int mAnimStyle;
        private int mGravity = Gravity.NO_GRAVITY;

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        /**
         * 相对锚点的对齐方式
         */
        public B setGravity(int gravity) {
            // Passed as the gravity argument of showAsDropDown, which aligns the popup against the
            // anchor. The default NO_GRAVITY uses the platform's default alignment.
            mGravity = gravity;
            return (B) this;
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public BasePopupWindow getPopupWindow() {
            return mPopupWindow;
        }

        public void showAsDropDown(View anchor) {
            if (mPopupWindow == null) {
                // Created once, so a content view or animation set after the first show is not
                // applied, but gravity is read again on every show.
                mPopupWindow = create();
            }
            // Zero x and y offsets place the popup directly against the anchor.
            mPopupWindow.showAsDropDown(anchor, 0, 0, mGravity);
        }

        public void dismiss() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }

        private BasePopupWindow create() {
            BasePopupWindow popupWindow = new BasePopupWindow(mContext);
            popupWindow.setContentView(mContentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // WRAP_CONTENT on both sides makes the window take the content view's measured size.
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 透明背景，点击外部可关闭
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Zero leaves the platform's default popup animation.
            if (mAnimStyle != 0) {
                popupWindow.setAnimationStyle(mAnimStyle);
            }
            return popupWindow;
        }
    }
}
