/*
 * Shows an offline notice that back and outside touches cannot close, so its single button is the
 * normal way out: pressing it calls toLogin, and the dismissal that follows calls onComplete. The
 * callback must be set before show, because both listeners call it directly.
 */
package cn.com.velveno.core.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 账号在其他设备登录的提示
 */
public class OtherLoginDialog {

    private final Context mContext;
    private OtherCallback mCallback;

    private OtherLoginDialog(Context context) {
        mContext = context;
    }

    public static OtherLoginDialog with(Context context) {
        return new OtherLoginDialog(context);
    }

    public OtherLoginDialog onOtherLoginListener(OtherCallback callback) {
        mCallback = callback;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(mContext)
                .setTitle("下线通知")
                .setMessage("您的账号已在其他设备登录，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", (dialog, which) -> mCallback.toLogin())
                .setOnDismissListener(dialog -> mCallback.onComplete())
                .show();
    }

    public interface OtherCallback {
        void onComplete();

        void toLogin();
    }
}
