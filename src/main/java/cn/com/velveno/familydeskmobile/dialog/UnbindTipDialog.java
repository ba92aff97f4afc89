/*
 * Shows a bottom sheet with four details of one family device (name, status, bind time, number)
 * and an unbind button that reports the device number to a listener. setCurDevice must be called
 * before show(), because the bind step reads the device fields and fails on a null device. Each
 * show() builds a new layer, which can be closed by dragging down, pressing back or tapping
 * outside.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.utils.ResUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DragLayout;
import per.goweii.anylayer.Layer;

public class UnbindTipDialog {
    private final Context mContext;
    private FamilyDeviceBean mDevice = null;
    private OnUnbindListener mOnUnbindListener = null;

    private UnbindTipDialog(Context context) {
        this.mContext = context;
    }

    public static UnbindTipDialog with(Context context) {
        return new UnbindTipDialog(context);
    }

    public UnbindTipDialog setCurDevice(FamilyDeviceBean device) {
        this.mDevice = device;
        return this;
    }

    public UnbindTipDialog setOnUnbindListener(UnbindTipDialog.OnUnbindListener onUnbindListener) {
        this.mOnUnbindListener = onUnbindListener;
        return this;
    }

    public void show() {
        AnyLayer.dialog(mContext)
                .contentView(R.layout.dialog_unbind)
                .dragDismiss(DragLayout.DragStyle.Bottom)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {

                        TextView tvName = layer.getView(R.id.tv_desk_name);
                        TextView tvStatus = layer.getView(R.id.tv_desk_status);
                        TextView tvBindTime = layer.getView(R.id.tv_device_bind_time);
                        TextView tvNo = layer.getView(R.id.tv_desk_no);
                        // Each line fills a string resource format with one device field. It then
                        // passes the result to CommonUtils.formatTextStyle with the same
                        // arguments: 0, 5 and the grey color #FF8F8F8F.
                        tvName.setText(CommonUtils.formatTextStyle(String.format(ResUtils.getString(R.string.text_device_name), mDevice.getDeviceName()), 0, 5, "#FF8F8F8F"));
                        // The raw use status is turned into text by CommonUtils.getDeviceStatus
                        // before it goes into the format.
                        tvStatus.setText(CommonUtils.formatTextStyle(String.format(ResUtils.getString(R.string.text_device_status),
                                CommonUtils.getDeviceStatus(mDevice.getUseStatus())), 0, 5, "#FF8F8F8F"));
                        tvBindTime.setText(CommonUtils.formatTextStyle(String.format(ResUtils.getString(R.string.text_device_bind_time), mDevice.getBindTime()), 0, 5, "#FF8F8F8F"));
                        tvNo.setText(CommonUtils.formatTextStyle(String.format(ResUtils.getString(R.string.text_device_no), mDevice.getDeviceNo()), 0, 5, "#FF8F8F8F"));
                    }
                })
                .onClick((layer, view) -> {
                    if (mOnUnbindListener != null) {
                        // The device is read at tap time, so it is the same object whose fields
                        // were bound above unless setCurDevice was called again.
                        mOnUnbindListener.onUnbind(mDevice.getDeviceNo());
                    }
                }, R.id.tv_dialog_unbind)
                .show();
    }

    /**
     * deskNo is the value of getDeviceNo on the device given to setCurDevice.
     */
    public interface OnUnbindListener {
        void onUnbind(String deskNo);
    }
}
