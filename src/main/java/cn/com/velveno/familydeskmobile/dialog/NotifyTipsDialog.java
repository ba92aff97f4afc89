/*
 * Asks about notifications the first time only, gated by the persisted flag read through
 * isPrivacyPolicyShown. If the flag is set, showIfFirst calls onComplete at once and shows
 * nothing. Otherwise it shows a dialog that cannot be cancelled. Yes calls toOpenNotify and sets
 * the flag; the close icon only sets the flag. Both dismiss the dialog, and onComplete follows
 * from the dismiss listener.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.utils.GuideSPUtils;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class NotifyTipsDialog extends DialogLayer {

    public static void showIfFirst(Context context, CompleteCallback callback) {
        if (GuideSPUtils.getInstance().isPrivacyPolicyShown()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        NotifyTipsDialog dlg = new NotifyTipsDialog(context, callback);
        dlg.show();
    }

    private NotifyTipsDialog(Context context, final CompleteCallback callback) {
        super(context);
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

        contentView(R.layout.dialog_notify_tips)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .onClickToDismiss((layer, v) -> {
                    // On the Yes path, toOpenNotify is called and the flag is saved only when a
                    // callback was given. The close-icon path always saves the flag.
                    if (callback != null) {
                        callback.toOpenNotify();
                        GuideSPUtils.getInstance().setPrivacyPolicyShown(true);
                    }
                }, R.id.dialog_tv_yes)
                .onClickToDismiss((layer, v) -> {
                            GuideSPUtils.getInstance().setPrivacyPolicyShown(true);
                        },
                        R.id.dialog_iv_no);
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

        void toOpenNotify();
    }
}
