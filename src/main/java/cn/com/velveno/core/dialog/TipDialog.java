/*
 * Builds a confirm dialog with title, message, cancel and confirm buttons through chained setters,
 * then shows it as an AlertDialog. Title and message accept a string or a string resource, and the
 * last call for a field wins. Cancel only closes the dialog; confirm closes it and calls onYes
 * with null, because the callback carries no data.
 */
package cn.com.velveno.core.dialog;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import cn.com.velveno.utils.listener.SimpleCallback;

/**
 * 确认提示框：标题、内容、取消/确定，确定时回调 onYes
 */
public class TipDialog {

    private final Context mContext;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private SimpleCallback<Void> mOnYes;

    private TipDialog(Context context) {
        mContext = context;
    }

    public static TipDialog with(Context context) {
        return new TipDialog(context);
    }

    public TipDialog title(String title) {
        mTitle = title;
        return this;
    }

    /**
     * Resolves the resource immediately through the stored context, not at show time.
     */
    public TipDialog title(@StringRes int title) {
        mTitle = mContext.getString(title);
        return this;
    }

    public TipDialog message(String message) {
        mMessage = message;
        return this;
    }

    public TipDialog message(@StringRes int message) {
        mMessage = mContext.getString(message);
        return this;
    }

    public TipDialog onYes(SimpleCallback<Void> onYes) {
        mOnYes = onYes;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (mOnYes != null) {
                        mOnYes.onResult(null);
                    }
                })
                .show();
    }
}
