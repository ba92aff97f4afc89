/*
 * Offers a reset action for one device in a bottom-anchored dialog. with() creates the holder,
 * setCurDevice and setOnResetListener store state and return this for chaining, and show() builds
 * a new layer from the current values. The dialog closes when dragged down, on the back key, or on
 * a touch outside it. Tapping reset passes the device number to the listener.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DragLayout;
import per.goweii.anylayer.Layer;

public class ResetSettingDialog {
    private final Context mContext;
    private FamilyDeviceBean mDevice = null;
    private OnResetListener mOnResetListener = null;

    public interface OnResetListener {
        void onReset(String deviceNo);
    }

    private ResetSettingDialog(Context context) {
        mContext = context;
    }

    public static ResetSettingDialog with(Context context) {
        return new ResetSettingDialog(context);
    }


    /**
     * Must be called before the user taps reset, because that click reads mDevice.getDeviceNo().
     */
    public ResetSettingDialog setCurDevice(FamilyDeviceBean device) {
        this.mDevice = device;
        return this;
    }

    public ResetSettingDialog setOnResetListener(OnResetListener onResetListener) {
        this.mOnResetListener = onResetListener;
        return this;
    }

    /**
     * Each call builds and shows a new layer, and no reference to it is kept in this class.
     */
    public void show() {
        AnyLayer.dialog(mContext)
                .contentView(R.layout.dialog_reset_setting)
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
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        // This click is registered with onClick rather than onClickToDismiss, so
                        // the dialog stays open after the listener runs.
                        if (mOnResetListener != null) {
                            mOnResetListener.onReset(mDevice.getDeviceNo());
                        }
                    }
                }, R.id.tv_dialog_reset)
                .show();
    }
}
