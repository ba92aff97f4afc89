/*
 * Shows a bottom sheet that offers to share a list of picture URIs to one of two targets, and
 * reports the choice to a caller-supplied listener by type code. The caller chains with(),
 * setPicUris and setShareListener, and then show() builds a new layer on each call. Each of the
 * three buttons dismisses the sheet, but only the two share buttons notify the listener. The sheet
 * can also be closed by dragging it down, pressing back or tapping outside.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import cn.com.velveno.familydeskmobile.R;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DragLayout;
import per.goweii.anylayer.Layer;

public class SharePicDialog {
    /**
     * These type codes go to OnShareListener.onShare to say which share button was tapped.
     */
    public static final int SHARE_TYPE_WECHAT = 1;
    public static final int SHARE_TYPE_PYQ = 2;
    private final Context mContext;
    /**
     * setPicUris copies the given items into this list, so later changes to the caller's list do
     * not reach it, and a null argument makes addAll throw. The listener receives this list
     * itself, not a copy.
     */
    private List<String> mUris = new ArrayList<>();
    private OnShareListener mOnShareListener = null;

    private SharePicDialog(Context context) {
        this.mContext = context;
    }

    public static SharePicDialog with(Context context) {
        return new SharePicDialog(context);
    }

    public SharePicDialog setPicUris(List<String> uris) {
        mUris.clear();
        mUris.addAll(uris);
        return this;
    }

    public SharePicDialog setShareListener(OnShareListener shareListener) {
        this.mOnShareListener = shareListener;
        return this;
    }

    public void show() {
        AnyLayer.dialog(mContext)
                .contentView(R.layout.dialog_pic_share)
                .dragDismiss(DragLayout.DragStyle.Bottom)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {

                    }
                })
                .onClickToDismiss(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        // The listener is read when the button is tapped, so it still works if it
                        // was set after show().
                        if (null != mOnShareListener) {
                            mOnShareListener.onShare(mUris, SHARE_TYPE_WECHAT);
                        }
                    }
                }, R.id.ll_share_wechat)
                .onClickToDismiss(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        if (null != mOnShareListener) {
                            mOnShareListener.onShare(mUris, SHARE_TYPE_PYQ);
                        }
                    }
                }, R.id.ll_share_pyq)
                .onClickToDismiss(new Layer.OnClickListener() {
                    // The handler is empty; onClickToDismiss still closes the sheet without
                    // notifying the listener.
                    @Override
                    public void onClick(Layer layer, View v) {

                    }
                }, R.id.ll_cancel_share)
                .show();
    }

    public interface OnShareListener {
        void onShare(List<String> mUris, int shareType);
    }
}
