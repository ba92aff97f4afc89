/*
 * Dialog whose nested Builder inflates a layout right away, lets callers wire child clicks and set
 * animation and gravity, and creates the actual dialog lazily on the first show. The window's size
 * and gravity are copied from the content root's own layout parameters, so the layout file decides
 * how big the dialog is. Builder uses a self type B so subclass setters chain without casts.
 */
package cn.com.velveno.core.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * 对话框基类，由 Builder 创建
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * 内容视图在构造时就可用；对话框在第一次 show() 时创建。
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;
        private int mAnimStyle;
        private int mGravity = Gravity.NO_GRAVITY;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 以 FrameLayout 为父布局加载，保留根布局的宽高和 layout_gravity
         */
        public B setContentView(@LayoutRes int id) {
            // The throwaway FrameLayout parent makes the inflater produce FrameLayout.LayoutParams
            // from the root's layout_width, layout_height and layout_gravity. create casts to that
            // type.
            mContentView = LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false);
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        /**
         * 未设置时取内容根布局的 layout_gravity
         */
        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setOnClickListener(@IdRes int... ids) {
            for (int id : ids) {
                // Works only after setContentView, since ids are looked up in the content view.
                // The default onClick does nothing, so subclasses override it.
                findViewById(id).setOnClickListener(this);
            }
            return (B) this;
        }

        @Override
        public void onClick(View v) {
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public void show() {
            if (mDialog == null) {
                // Built once, so setters called after the first show no longer affect the window.
                mDialog = create();
            }
            mDialog.show();
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        private BaseDialog create() {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setContentView(mContentView);
            Window window = dialog.getWindow();
            // Transparent window background, so only the content layout is visible, with no
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = lp.width;
            params.height = lp.height;
            // An explicit setGravity wins. Otherwise layout_gravity is used, and if neither was
            // given the window keeps its default gravity.
            int gravity = mGravity != Gravity.NO_GRAVITY ? mGravity : lp.gravity;
            if (gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                params.gravity = gravity;
            }
            // Zero means no animation style was chosen, leaving the theme's default.
            if (mAnimStyle != 0) {
                params.windowAnimations = mAnimStyle;
            }
            window.setAttributes(params);
            return dialog;
        }
    }
}
