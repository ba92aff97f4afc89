/*
 * Shows a fixed tip dialog that cannot be cancelled and reports back once it has fully closed.
 * showTips builds and shows it in one call. The OK view is the only way out: its click dismisses
 * the layer, and the dismiss listener then calls the callback's onComplete.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;

import cn.com.velveno.familydeskmobile.R;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class InvoiceTipsDialog extends DialogLayer {
    public static void showTips(Context context, CompleteCallback callback) {
        InvoiceTipsDialog tipsDialog = new InvoiceTipsDialog(context, callback);
        tipsDialog.show();
    }


    private InvoiceTipsDialog(Context context, final CompleteCallback callback) {
        super(context);
        // onComplete runs in onDismissed, after the dismiss has finished rather than when it
        // starts. A null callback is skipped.
        this.onDismissListener(new OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {

            }

            @Override
            public void onDismissed(Layer layer) {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        contentView(R.layout.dialog_submit_invoice_tips)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .onClickToDismiss((layer, v) -> dismiss(), R.id.tv_ok);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }


    public interface CompleteCallback {
        /**
         * 完成显示
         */
        void onComplete();
    }
}
