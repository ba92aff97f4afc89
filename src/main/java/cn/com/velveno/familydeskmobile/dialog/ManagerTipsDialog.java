/*
 * Shows a notice that cannot be cancelled, optionally personalised with a name, and calls back
 * once it closes. showTips creates and shows it. When the views bind, a non-empty name is
 * formatted into a string resource using the default locale and placed in tv_tips_desc. The OK
 * view dismisses the layer, and onDismissed then calls onComplete.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.velveno.familydeskmobile.R;

import java.util.Locale;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class ManagerTipsDialog extends DialogLayer {

    private ManagerTipsDialog(Context context, CompleteCallback callback, String name) {
        super(context);
        this.onDismissListener(new OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {

            }

            @Override
            public void onDismissed(Layer layer) {
                // The callback is optional; when it is null, closing the dialog has no further
                // effect.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        contentView(R.layout.dialog_manager_tips)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView tv = layer.getView(R.id.tv_tips_desc);
                        // A null or empty name leaves the layout's own text unchanged. Otherwise
                        // the name is the single argument passed to String.format with the
                        // str_manager_tips resource.
                        if (!TextUtils.isEmpty(name)) {
                            tv.setText(String.format(Locale.getDefault(), context.getString(R.string.str_manager_tips), name));
                        }
                    }
                })
                .onClickToDismiss(new OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        dismiss();
                    }
                }, R.id.tv_ok);
    }

    public static void showTips(Context context, CompleteCallback callback, String name) {
        ManagerTipsDialog tipsDialog = new ManagerTipsDialog(context, callback, name);
        tipsDialog.show();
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
