/*
 * Shows a bottom dialog with two payment buttons and reports the chosen method to a listener as a
 * string key. Both buttons are registered with onClickToDismiss, so each click closes the layer as
 * well as running its callback. The cancel view closes the dialog without notifying. Touching
 * outside does not close it, but the back key does.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import cn.com.velveno.familydeskmobile.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.DragLayout;
import per.goweii.anylayer.Layer;

/**
 * 选择支付方式弹窗
 */
public class SelectPayment {
    private final Context mContext;
    private DialogLayer mDialogLayer;

    private OnSelectListener mOnSelectListener = null;

    private SelectPayment(Context context) {
        mContext = context;
        mDialogLayer = AnyLayer.dialog(context);
        mDialogLayer.contentView(R.layout.dialog_select_pay)
                .dragDismiss(DragLayout.DragStyle.Bottom)
                .backgroundDimDefault().cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.iv_cancel)
                .onClickToDismiss(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        if (null != mOnSelectListener) {
                            // "wechat_pay" is the key the listener receives for this button. With
                            // no listener set, the click only closes the dialog.
                            mOnSelectListener.onSelect("wechat_pay");
                        }
                    }
                }, R.id.tv_pay_wechat)
                .onClickToDismiss(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        if (null != mOnSelectListener) {
                            // "ali_pay" is the key for this button.
                            mOnSelectListener.onSelect("ali_pay");
                        }
                    }
                }, R.id.tv_pay_alipay);
    }


    public static SelectPayment with(Context context) {
        return new SelectPayment(context);
    }

    public SelectPayment setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
        return this;
    }


    public void dismiss() {
        if (null != mDialogLayer) {
            mDialogLayer.dismiss();
        }
    }

    public void show() {
        if (null != mDialogLayer) {
            mDialogLayer.show();
        }
    }

    public interface OnSelectListener {
        /**
         * payType is either "wechat_pay" or "ali_pay".
         */
        void onSelect(String payType);
    }

}
