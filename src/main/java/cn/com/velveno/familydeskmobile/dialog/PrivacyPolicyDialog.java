/*
 * Shows the privacy agreement the first time only, with clickable links inside its body text.
 * showIfFirst checks isPrivacyHasShown: when it is set, onComplete is called at once; otherwise
 * the dialog is built, given the OnAgreeListener and shown. Agree calls checkAgreementVersion and
 * decline exits the app; both dismiss the dialog, which leads to onComplete. onAttach finds the
 * two bracketed titles in the content string and turns each one into a coloured link without
 * underline that calls the listener.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.app.DeskMobileApp;
import cn.com.velveno.familydeskmobile.utils.GuideSPUtils;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class PrivacyPolicyDialog extends DialogLayer {
    /**
     * May be null; every use checks for null before calling it.
     */
    private OnAgreeListener mOnAgreeListener = null;


    private PrivacyPolicyDialog(Context context, final CompleteCallback callback) {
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
        contentView(R.layout.dialog_privacy_policy)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(new OnClickListener() {
                            @Override
                            public void onClick(Layer layer, View v) {
                                if (mOnAgreeListener != null) {
                                    mOnAgreeListener.checkAgreementVersion();
                                }
                            }
                        }, R.id.dialog_privacy_policy_tv_yes)
                .onClickToDismiss(new OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        // Declining ends the app through DeskMobileApp.exitApp; it does not just
                        // close the dialog.
                        DeskMobileApp.exitApp();
                    }
                }, R.id.dialog_privacy_policy_tv_no);
    }

    /**
     * Returns this so the call can be chained with show(), as showIfFirst does.
     */
    public PrivacyPolicyDialog setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.mOnAgreeListener = onAgreeListener;
        return this;
    }

    public static void showIfFirst(Context context, CompleteCallback callback, OnAgreeListener listener) {
        if (GuideSPUtils.getInstance().isPrivacyHasShown()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        PrivacyPolicyDialog dlg = new PrivacyPolicyDialog(context, callback);
        dlg.setOnAgreeListener(listener)
                .show();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        TextView tv = getView(R.id.dialog_privacy_policy_tv_content);
        String content = getActivity().getString(R.string.privacy_policy_content);

        // indexOf finds the first occurrence of each title in the resource text.
        int privacyIndex = content.indexOf("《隐私政策》");
        int userProtocolIndex = content.indexOf("《用户协议》");
        // 6 is the length of each searched title including its brackets, so a span covers exactly
        // the title. For example, a title at index 10 gives a span from 10 to 16.
        int endLen = 6;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a title from joining its
        // link.
        SpannableString spnaString = new SpannableString(content);
        spnaString.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAgreeListener != null) {
                    mOnAgreeListener.openPrivacy();
                }
            }
        }), privacyIndex, privacyIndex + endLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spnaString.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAgreeListener != null) {
                    mOnAgreeListener.openUserProtocol();
                }
            }
        }), userProtocolIndex, userProtocolIndex + endLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(spnaString);
        tv.setText(sb);
        // LinkMovementMethod is what delivers taps to ClickableSpan; without it the links would
        // draw but not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Adapts a View.OnClickListener to a span. It is an inner class so that updateDrawState can
     * use getActivity() to resolve the main colour.
     */
    private class Clickable extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener mListener;

        private Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(getActivity(), R.color.main));
            // 去掉下划线
            ds.setUnderlineText(false);
        }
    }


    public interface CompleteCallback {
        /**
         * 完成显示
         */
        void onComplete();
    }

    public interface OnAgreeListener {
        void checkAgreementVersion();

        void openPrivacy();

        void openUserProtocol();
    }
}
