/*
 * Drives the SMS-code login screen. It prefills the last used phone, turns the two bracketed
 * titles in the consent text into links that ask the presenter for agreement URLs, and tracks the
 * consent checkbox locally. Tapping get-code checks consent through the presenter, then the
 * network, then the phone format, before asking the presenter to send a code. The sendCodeSuccess
 * callback saves the phone and opens the verify screen. Other taps switch the host LoginActivity
 * to password login, or offer a call through a bottom dialog once the call permission is granted.
 */
package cn.com.velveno.familydeskmobile.module.login.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.permission.PermissionUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.BottomDialog;
import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.UserVerifyActivity;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.presenter.LoginPresenter;
import cn.com.velveno.familydeskmobile.module.login.view.LoginView;
import cn.com.velveno.familydeskmobile.module.main.activity.WebActivity;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.DataUtils;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.IntentUtils;
import cn.com.velveno.utils.LogUtils;
import cn.com.velveno.utils.NetUtils;
import cn.com.velveno.utils.listener.SimpleListener;

import per.goweii.anypermission.RequestListener;

public class LoginByCodeFragment extends BaseFragment<LoginPresenter> implements LoginView {

    /**
     * Request code passed with the call-permission request.
     */
    private static final int REQUEST_CODE_PERMISSION_CALL = 1;

    @BindView(R.id.aiv_login_account)
    AccountInputView aivLoginAccount;
    @BindView(R.id.sv_get_code)
    SubmitView svGetCode;
    @BindView(R.id.tv_problems)
    TextView tvProblems;
    @BindView(R.id.tv_ways)
    TextView tvWays;
    @BindView(R.id.iv_tips_check)
    ImageView ivTipsCheck;
    @BindView(R.id.tv_tips_name)
    TextView tvTipsName;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;

    /**
     * Consent state. It starts unticked, so the get-code flow is stopped by the presenter check
     * until the user taps the checkbox.
     */
    private boolean isChecked = false;
    /**
     * Set in onAttach and used later for the soft-input helper, the bottom dialog, the call intent
     * and navigation.
     */
    LoginActivity mActivity;


    public static LoginByCodeFragment create() {
        return new LoginByCodeFragment();
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        // Prefills the phone stored by sendCodeSuccess, so a returning user sees the number last
        // used to request a code.
        if (aivLoginAccount != null) {
            aivLoginAccount.getEditText().setText(DataUtils.getInstance().getLastLoginPhone());
        }
        // These labels make the shared help and switch views read as a help link and a switch to
        // password login.
        tvProblems.setText("遇到问题?");
        tvWays.setText("使用密码登录");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a LoginActivity; any other host makes this cast throw
        // ClassCastException.
        mActivity = (LoginActivity) context;
    }

    @Override
    protected void loadData() {
        // The text resource must contain both bracketed titles. Each title is six characters
        // including its brackets, so a title starting at index 4 gets a span over 4 to 10, with
        // the brackets clickable too.
        String string = getString(R.string.text_login_accept_tips);
        int protocolIndex = string.indexOf("《用户协议》");
        int policyIndex = string.indexOf("《隐私政策》");
        SpannableString spannable = new SpannableString(string);
        // 10 asks for the agreement link and 11 for the policy link; getProtocolSuccess maps the
        // same numbers back to page titles.
        spannable.setSpan(new Clickable(v -> presenter.getProtocolLink(10)), protocolIndex,
                protocolIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new Clickable(v -> presenter.getProtocolLink(11)), policyIndex,
                policyIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append(spannable);
        tvTipsName.setText(s);
        // Without LinkMovementMethod the TextView would draw the spans but would not route taps to
        // them.
        tvTipsName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //获取协议链接成功
    @Override
    public void getProtocolSuccess(int code, ProtocolLinkBean protocolLinkBean, int protocolType) {
        // A non-zero code or a null body ends in a toast. A type other than 10 or 11 is silently
        // ignored.
        if (code == 0 && protocolLinkBean != null) {
            switch (protocolType) {
                case 10:
                    WebActivity.start(getContext(), "用户协议", protocolLinkBean.getLink());
                    break;
                case 11:
                    WebActivity.start(getContext(), "隐私政策", protocolLinkBean.getLink());
                    break;
                default:
                    break;
            }
        } else {
            //返回为空
            ToastMaker.showShort("未获取到相关协议");
        }

    }

    //获取协议链接失败
    @Override
    public void getProtocolFailure(int code, String msg) {
        // A failed link request is only logged; the user sees no message.
        LogUtils.e("protocol_link", msg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on mActivity, which onAttach set earlier. Passes the get-code button and the
        // phone field to the host's soft-input helper.
        mActivity.getSoftInputHelper().moveWith(svGetCode, aivLoginAccount.getEditText());
    }

    @Override
    public void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.rl_all, R.id.sv_get_code, R.id.tv_problems, R.id.tv_ways, R.id.iv_tips_check})
    @Override
    public void onClick(View v) {
        // Only the consent checkbox is handled here, and it flips the icon and isChecked together.
        // Every other bound id falls to the default branch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_tips_check:
                if (!isChecked) {
                    ivTipsCheck.setImageResource(R.drawable.icon_checked);
                    isChecked = true;
                } else {
                    ivTipsCheck.setImageResource(R.drawable.icon_uncheck);
                    isChecked = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onClick2(View v) {
        // Every branch first hides the keyboard.
        switch (v.getId()) {
            case R.id.rl_all:
                InputMethodUtils.hide(rlAll);
                break;
            case R.id.sv_get_code:
                InputMethodUtils.hide(svGetCode);
                //获取登录验证码前先判断是否勾选了协议
                if (!presenter.isCheckedProtocol(isChecked)) {
                    return;
                }
                if (!NetUtils.isConnected()) {
                    ToastMaker.showShort("无网络，请检查网络连接");
                    return;
                }
                // The same raw field text is validated and sent, so the number checked is exactly
                // the number requested.
                String accountText = aivLoginAccount.getText();
                boolean isMobile = CommonUtils.isMobile(accountText);
                if (!isMobile) {
                    ToastMaker.showShort("手机号格式错误");
                    return;
                }
                presenter.getLoginCode(accountText);
                break;
            case R.id.tv_problems:
                InputMethodUtils.hide(tvWays);
                // The call starts only after the dialog's call action and a granted permission; a
                // denial shows a toast instead.
                BottomDialog.with(mActivity).setOnCallListener(() -> {
                    requestCallPermission(new SimpleListener() {
                        @Override
                        public void onResult() {
                            IntentUtils.callPhone(mActivity, "4000000000");
                        }
                    });
                }).show();
                break;
            case R.id.tv_ways:
                InputMethodUtils.hide(tvWays);
                // The host LoginActivity performs the switch to the password screen.
                mActivity.changeToLoginByPwd();
                break;
            default:
                break;
        }
    }

    @Override
    public void sendCodeSuccess(int code, String message) {
        // The number is stored only after the code was sent, so a failed request never replaces
        // the last saved phone.
        DataUtils.getInstance().saveLastLoginPhone(aivLoginAccount.getText());
        // Passes the entered phone and the fixed value 1 to the verify screen.
        UserVerifyActivity.start(mActivity, aivLoginAccount.getText(), 1);
    }

    /**
     * Left empty, because this screen only requests a code and does not handle login results.
     */
    @Override
    public void loginSuccess(int code, LoginBean bean) {

    }

    @Override
    public void loginFailed(int code, String message) {

    }

    /**
     * Wraps PermissionUtils so the caller's listener runs only when CALL_PHONE is granted. A
     * denial ends in a toast and the listener is never called.
     */
    private void requestCallPermission(SimpleListener listener) {
        PermissionUtils.request(new RequestListener() {
            @Override
            public void onSuccess() {
                listener.onResult();
            }

            @Override
            public void onFailed() {
                ToastMaker.showShort("获取拨号权限失败");
            }
        }, getContext(), REQUEST_CODE_PERMISSION_CALL, Manifest.permission.CALL_PHONE);
    }

    @Override
    protected int getLayoutRes() {
        // Layout that holds every id bound by the @BindView fields above.
        return R.layout.fragment_login_by_code;
    }

    /**
     * Link span that forwards a tap to the given listener. It is drawn in a fixed colour without
     * an underline, so the titles stand out from the rest of the consent text.
     */
    private static class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        private Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FFFD943A"));
            ds.setUnderlineText(false);
        }

    }
}
