/*
 * Collects a required name in a bottom-anchored dialog and hands it to a listener. with() builds
 * the wrapped DialogLayer, with its binder and click handlers, up front, so setOnSubmitListener
 * can be chained before show(). The binder stores the name field in aivUser when the layer binds
 * its views, and the submit handler reads that field later. The back key cancels the dialog;
 * touching outside does not.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.SoftInputHelper;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * Desc : 修改发票信息
 */
public class InvoicesDialog {


    private final Context mContext;
    private OnSubmitListener mOnSubmitListener = null;
    /**
     * Assigned in the data binder and read by the submit click handler.
     */
    private AccountInputView aivUser;
    /**
     * Created once in the constructor and never replaced, so show and dismiss always act on the
     * same layer.
     */
    private DialogLayer mDialogLayer;

    private InvoicesDialog(Context context) {
        mContext = context;
        mDialogLayer = AnyLayer.dialog(context);
        mDialogLayer.contentView(R.layout.dialog_input_order_invoice_info)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        LinearLayout llInvoice = (LinearLayout) layer.getView(R.id.ll_invoice_dialog);
                        SubmitView submitView = (SubmitView) layer.getView(R.id.sv_submit);
                        // The hint, input type, text size and colours are applied at bind time, so
                        // they override whatever the layout declares for the inner edit text.
                        aivUser = (AccountInputView) layer.getView(R.id.aiv_user);
                        if (aivUser != null) {
                            aivUser.getEditText().setHint("请填写您的姓名");
                            aivUser.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                            aivUser.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            aivUser.getEditText().setTextColor(ContextCompat.getColor(mContext, R.color.text_btn_555555));
                            aivUser.getEditText().setHintTextColor(ContextCompat.getColor(mContext, R.color.color_8c8c8c));
                        }
                        // Moves llInvoice with the soft keyboard so submitView and the edit text
                        // stay visible. The cast requires the Context passed to with() to be an
                        // Activity.
                        SoftInputHelper.attach((Activity) mContext).moveBy(llInvoice).moveWith(submitView, aivUser.getEditText());
                    }
                })
                .onClickToDismiss(R.id.iv_cancel)
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        // The keyboard is hidden before validation, so it closes on both the
                        // empty-name path and the submit path.
                        InputMethodUtils.hide(aivUser);
                        // 名称必填
                        if (TextUtils.isEmpty(aivUser.getText())) {
                            ToastMaker.showCenterMsg("名称为必填项");
                            return;
                        }
                        if (null != mOnSubmitListener) {
                            mOnSubmitListener.onSubmit(aivUser.getText());
                        }
                        // Dismisses only after the optional listener has received the name.
                        InvoicesDialog.this.dismiss();
                    }
                }, R.id.sv_submit);
    }

    public static InvoicesDialog with(Context context) {
        return new InvoicesDialog(context);
    }


    public InvoicesDialog setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.mOnSubmitListener = onSubmitListener;
        return this;
    }

    public void dismiss() {
        if (mDialogLayer != null) {
            mDialogLayer.dismiss();
        }
    }

    public void show() {
        if (mDialogLayer != null) {
            mDialogLayer.show();
        }
    }

    public interface OnSubmitListener {

        void onSubmit(String userName);
    }

}
