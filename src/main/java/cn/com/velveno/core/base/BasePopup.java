/*
 * Wraps a PopupWindow configured once from a Builder's content view, size, outside-touch flag and
 * animation style. The popup is focusable. Its dismiss event is forwarded to a DismissListener
 * that can be set or replaced at any time after construction.
 */
package cn.com.velveno.core.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;

/**
 * PopupWindow 的包装，由 {@link Builder} 创建
 */
public class BasePopup {

    private final PopupWindow mPopupWindow;
    private DismissListener mDismissListener;

    private BasePopup(Builder builder) {
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        mPopupWindow = new PopupWindow(builder.mContentView, builder.mWidth, builder.mHeight, true);
        // 透明背景，点击外部可关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchable);
        if (builder.mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.mAnimationStyle);
        }
        // Registered once in the constructor and reads the listener field at dismissal, so a null
        // listener simply means no one is told.
        mPopupWindow.setOnDismissListener(() -> {
            if (mDismissListener != null) {
                mDismissListener.onDismiss();
            }
        });
    }

    public <V extends View> V getView(@IdRes int id) {
        return mPopupWindow.getContentView().findViewById(id);
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setDismissListener(DismissListener listener) {
        mDismissListener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public static class Builder extends BasePopBuilder {

        public Builder(Context context) {
            super(context);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends BasePopup> T build() {
            return (T) new BasePopup(this);
        }
    }
}
