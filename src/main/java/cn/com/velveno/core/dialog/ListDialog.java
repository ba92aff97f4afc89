/*
 * Builds a single-choice list dialog through chained setters and shows it as a platform
 * AlertDialog. The setters only store values, so they must be called before show, and each show
 * builds a fresh AlertDialog from the current state. Tapping a row closes the list and passes both
 * the row's text and its index to the listener.
 */
package cn.com.velveno.core.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 列表选择框：标题和一列选项，点中一项时回调 onSelect
 */
public class ListDialog {

    private final Context mContext;
    private boolean mCancelable = true;
    private String mTitle;
    /**
     * Starts as an empty array, so show works without a datas call and gives a list with no rows.
     */
    private String[] mDatas = new String[0];
    private OnItemSelectedListener mListener;

    private ListDialog(Context context) {
        mContext = context;
    }

    public static ListDialog with(Context context) {
        return new ListDialog(context);
    }

    public ListDialog cancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public ListDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ListDialog datas(String... datas) {
        mDatas = datas;
        return this;
    }

    public ListDialog listener(OnItemSelectedListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setCancelable(mCancelable)
                .setItems(mDatas, (dialog, which) -> {
                    if (mListener != null) {
                        // which indexes the same array given to setItems, so mDatas[which] is the
                        // tapped text; with no listener a tap only closes the list.
                        mListener.onSelect(mDatas[which], which);
                    }
                })
                .show();
    }

    public interface OnItemSelectedListener {
        void onSelect(String item, int position);
    }
}
