/*
 * Shows a tip dialog either only the first time (showIfFirst, gated by isAiTipsShown) or every
 * time (showTips). When the flag is already set, showIfFirst calls onComplete without showing
 * anything. The OK view is the only way out: it records the flag through setAiTipsShown and
 * dismisses the dialog, after which the dismiss listener calls onComplete.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.utils.GuideSPUtils;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class RecordTipsDialog extends DialogLayer {

    public static void showIfFirst(Context context, CompleteCallback callback) {
        if (GuideSPUtils.getInstance().isAiTipsShown()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        RecordTipsDialog dlg = new RecordTipsDialog(context, callback);
        dlg.show();
    }

    /**
     * Skips the flag check, but pressing OK still sets the flag, so later showIfFirst calls will
     * be skipped.
     */
    public static void showTips(Context context, CompleteCallback callback) {
        RecordTipsDialog dlg = new RecordTipsDialog(context, callback);
        dlg.show();
    }


    private RecordTipsDialog(Context context, final CompleteCallback callback) {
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

        contentView(R.layout.dialog_study_record_tips)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .onClickToDismiss((layer, v) -> {
                    GuideSPUtils.getInstance().setAiTipsShown();
                }, R.id.tv_ok);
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
