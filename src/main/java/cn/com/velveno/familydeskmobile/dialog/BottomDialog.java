/*
 * A BaseDialog builder for a bottom sheet with call and cancel rows; both rows route to onClick,
 * which always closes the dialog and calls the listener only for the call row.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.view.View;

import cn.com.velveno.core.base.BaseDialog;
import cn.com.velveno.familydeskmobile.R;

/**
 * 底部弹窗：“拨打客服电话”和“取消”，拨打交给 OnCallListener。
 */
public class BottomDialog extends BaseDialog.Builder<BottomDialog> {

    private OnCallListener mOnCallListener;

    private BottomDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_bottom_call);
        setAnimStyle(R.style.BottomAnimStyle);
        setOnClickListener(R.id.tv_call, R.id.tv_cancel);
    }

    public static BottomDialog with(Context context) {
        return new BottomDialog(context);
    }

    public BottomDialog setOnCallListener(OnCallListener listener) {
        mOnCallListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens for either button before any callback, so cancel needs no branch of
        // its own.
        dismiss();
        if (v.getId() == R.id.tv_call && mOnCallListener != null) {
            mOnCallListener.onCall();
        }
    }

    public interface OnCallListener {
        void onCall();
    }
}
