/*
 * Shows a centered, blocking consent dialog whose tip text carries two tappable titles, one for
 * the user agreement and one for the privacy policy. It reports the user's choice through
 * OnAgreeListener. Back and outside taps are disabled, so only the agree or quit button closes the
 * dialog, after calling onAgree with the stored version code or calling onQuit. Once the layer has
 * been dismissed, OnDismissListener.onDismiss runs for either button. Each show() builds a new
 * layer.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class TipPolicyDialog {
    private final Context mContext;
    /**
     * Passed unchanged to onAgree; it stays 0 if setVersionCode is never called.
     */
    private int mVersionCode = 0;
    private String mLink = null;
    private OnDismissListener mOnDismissListener = null;

    private TipPolicyDialog(Context context) {
        this.mContext = context;
    }

    public static TipPolicyDialog with(Context context) {
        return new TipPolicyDialog(context);
    }

    public TipPolicyDialog setVersionCode(int versionCode) {
        this.mVersionCode = versionCode;
        return this;
    }

    public TipPolicyDialog setLink(String link) {
        this.mLink = link;
        return this;
    }

    /**
     * Every handler checks this for null. Without it, the links do nothing and the buttons only
     * close the dialog.
     */
    OnAgreeListener mOnAgreeListener = null;

    public TipPolicyDialog setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.mOnAgreeListener = onAgreeListener;
        return this;
    }

    public TipPolicyDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        AnyLayer.dialog(mContext)
                .contentView(R.layout.dialog_policy)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    TextView tvRead = layer.getView(R.id.tv_read);
                    String textTip = mContext.getString(R.string.privacy_update_tips);
                    // The string resource must contain both bracketed titles. indexOf returns -1
                    // for a missing title, and setSpan then throws on the negative start.
                    int startUserIndex = textTip.indexOf("《用户协议》");
                    int startPrivacyIndex = textTip.indexOf("《隐私政策》");
                    SpannableString spannableString = new SpannableString(textTip);
                    spannableString.setSpan(new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (null != mOnAgreeListener) {
                                        mOnAgreeListener.openUserProtocol();
                                    }
                                }
                            }),
                            startUserIndex, startUserIndex + "《用户协议》".length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (null != mOnAgreeListener) {
                                        mOnAgreeListener.openPrivacy();
                                    }
                                }
                            }),
                            startPrivacyIndex, startPrivacyIndex + "《隐私政策》".length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(spannableString);
                    tvRead.setText(spannableStringBuilder);
                    // Without LinkMovementMethod the TextView would not pass taps to the
                    // ClickableSpans, and the links would not respond.
                    tvRead.setMovementMethod(LinkMovementMethod.getInstance());
                })
                .onClickToDismiss((layer, view) -> {
                    if (null != mOnAgreeListener) {
                        // The agreed version code is handed back so the caller can record which
                        // policy version was accepted.
                        mOnAgreeListener.onAgree(mVersionCode);
                    }
                }, R.id.dialog_privacy_policy_tv_yes)
                .onClickToDismiss((layer, view) -> {
                    if (null != mOnAgreeListener) {
                        mOnAgreeListener.onQuit();
                    }
                }, R.id.dialog_privacy_policy_tv_no)
                .onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {
                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        if (null != mOnDismissListener) {
                            mOnDismissListener.onDismiss();
                        }
                    }
                })
                .show();
    }

    public interface OnAgreeListener {
        void openUserProtocol();

        void openPrivacy();

        void onAgree(int versionCode);

        void onQuit();
    }

    /**
     * An inner class so that it can read mContext for the link color, and it forwards each tap to
     * the wrapped listener.
     */
    private class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        private Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(mContext, R.color.color_fd943a));
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
