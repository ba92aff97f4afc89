/*
 * Drives the password login screen. It prefills the last phone, makes the two bracketed titles in
 * the consent text into links to agreement pages fetched through the presenter, and tracks the
 * consent checkbox locally. The login button checks the network first, then consent, phone format
 * and password length. It then saves the phone and sends the account with the hashed password to
 * the presenter. On loginSuccess the user is stored, a LoginEvent is posted and the home screen
 * opens before this screen finishes. Other taps open password reset or switch the host
 * LoginActivity to code login.
 */
package cn.com.velveno.familydeskmobile.module.login.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.LoginEvent;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.ResetPasswordActivity;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.presenter.LoginPresenter;
import cn.com.velveno.familydeskmobile.module.login.view.LoginView;
import cn.com.velveno.familydeskmobile.module.main.activity.WebActivity;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.DataUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.InputView;
import cn.com.velveno.familydeskmobile.widget.PasswordInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.LogUtils;
import cn.com.velveno.utils.NetUtils;
import cn.com.velveno.utils.coder.MD5Coder;

public class LoginByPasswordFragment extends BaseFragment<LoginPresenter> implements LoginView {

    @BindView(R.id.iv_login_account)
    InputView ivLoginAccount;
    @BindView(R.id.iv_login_password)
    PasswordInputView ivLoginPassword;
    @BindView(R.id.sv_login)
    SubmitView svLogin;
    @BindView(R.id.tv_problems)
    TextView tvProblems;
    @BindView(R.id.tv_ways)
    TextView tvWays;
    @BindView(R.id.iv_tips_check)
    ImageView ivTipsCheck;
    @BindView(R.id.tv_tips_name)
    TextView tvTipsName;

    /**
     * Starts unticked; checkLogin refuses to go on until the checkbox has been tapped.
     */
    private boolean isChecked = false;
    /**
     * Set in onAttach and used later for the soft-input helper, the screen switch and the home
     * screen start.
     */
    private LoginActivity mActivity;

    public static LoginByPasswordFragment create() {
        return new LoginByPasswordFragment();
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a LoginActivity; other hosts make this cast throw ClassCastException.
        mActivity = (LoginActivity) context;
    }

    @Override
    protected void initView() {
        if (ivLoginAccount != null) {
            // Shows the phone saved by checkLogin, so the last attempted account reappears on the
            // next visit.
            ivLoginAccount.getEditText().setText(DataUtils.getInstance().getLastLoginPhone());
        }

        tvProblems.setText("忘记密码?");
        tvWays.setText("使用验证码登录");
    }

    @Override
    protected void loadData() {
        // Needs both titles in the text. Each spans six characters including its brackets, so a
        // title found at index 3 is linked over 3 to 9.
        String string = getString(R.string.text_login_accept_tips);
        int protocolIndex = string.indexOf("《用户协议》");
        int policyIndex = string.indexOf("《隐私政策》");
        SpannableString spannable = new SpannableString(string);
        spannable.setSpan(new Clickable(v -> presenter.getProtocolLink(10)), protocolIndex,
                protocolIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new Clickable(v -> presenter.getProtocolLink(11)), policyIndex,
                policyIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append(spannable);
        tvTipsName.setText(s);
        tvTipsName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on mActivity from onAttach. Passes the login button and both input fields to the
        // host's soft-input helper.
        mActivity.getSoftInputHelper().moveWith(svLogin, ivLoginAccount.getEditText(), ivLoginPassword.getEditText());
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

    @OnClick({R.id.iv_tips_check, R.id.sv_login, R.id.tv_problems, R.id.tv_ways})
    @Override
    public void onClick(View v) {
        // Only the consent checkbox is handled here, and it flips the icon and isChecked together.
        // Other ids fall to default.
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
        switch (v.getId()) {
            case R.id.sv_login:
                InputMethodUtils.hide(svLogin);
                // The network is checked before consent here, unlike the code screen, so offline
                // users see the network toast even with the box unticked.
                if (!NetUtils.isConnected()) {
                    ToastMaker.showShort("无网络，请检查网络连接");
                    return;
                }
                String account = ivLoginAccount.getText();
                String password = ivLoginPassword.getText();
                checkLogin(account, password);
                break;
            case R.id.tv_problems:
                InputMethodUtils.hide(tvProblems);
                // Passes the typed phone, even when it is empty or invalid, and the fixed value 1
                // to the reset screen.
                ResetPasswordActivity.start(getContext(), 1, ivLoginAccount.getText());
                break;
            case R.id.tv_ways:
                InputMethodUtils.hide(tvWays);
                mActivity.changeToLoginByCode();
                break;
            default:
                break;
        }
    }

    /**
     * Each failed check returns before anything is saved or sent to the presenter.
     */
    private void checkLogin(String account, String password) {
        //登录前先判断是否勾选了协议
        if (!presenter.isCheckedProtocol(isChecked)) {
            return;
        }
        boolean isMobile = CommonUtils.isMobile(account);
        if (!isMobile) {
            ToastMaker.showShort("手机号格式错误");
            return;
        }
        // Accepts 6 to 18 characters inclusive. A 5- or 19-character password is rejected locally,
        // and an 18-character one goes on.
        if (password.length() < 6 || password.length() > 18) {
            ToastMaker.showShort("输入的密码不正确");
            return;
        }
        // Saved before the request, so the number is remembered even if the login later fails.
        DataUtils.getInstance().saveLastLoginPhone(account);
        // The plain password goes through MD5Coder.encryption, and only the result reaches the
        // presenter.
        presenter.loginByPassword(account, MD5Coder.encryption(password));
    }

    @Override
    public void loginSuccess(int code, LoginBean bean) {
        //登录成功
        UserUtils.getInstance().login(bean);
        // Runs after the user is stored on the line above. The home screen then opens with 0, and
        // this screen closes.
        new LoginEvent(true).post();
        HomeActivity.start(mActivity, 0);
        finish();
    }

    @Override
    public void loginFailed(int code, String message) {
        // Shows the presenter's message as it is and keeps the typed values, so the user can
        // retry.
        ToastMaker.showShort(message);
    }

    /**
     * Left empty; the password screen never requests a code.
     */
    @Override
    public void sendCodeSuccess(int code, String message) {

    }

    @Override
    public void getProtocolSuccess(int code, ProtocolLinkBean protocolLinkBean, int protocolType) {
        // Same mapping as loadData: 10 opens the agreement page and 11 the policy page, and any
        // other type does nothing. A non-zero code or a null body shows a toast.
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

    @Override
    public void getProtocolFailure(int code, String msg) {
        // A failed link request is only logged; no toast appears.
        LogUtils.e("protocol_link", msg);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login_by_password;
    }

    /**
     * Same span as on the code screen: taps go to the given listener, and it is drawn in a fixed
     * colour without an underline.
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
