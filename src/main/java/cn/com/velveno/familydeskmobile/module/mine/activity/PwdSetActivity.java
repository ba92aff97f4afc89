/*
 * Lets a logged-in user change their password. Two PasswordInputView fields collect the old and
 * new passwords. A save click checks connectivity and then the local rules in checkSet. Only input
 * that passes every rule goes to PwdSetPresenter, together with the phone number cached by
 * loadData. The presenter reports back through savePwdSuccess or savePwdFailure, while the forget
 * link opens ResetPasswordActivity instead.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.login.activity.ResetPasswordActivity;
import cn.com.velveno.familydeskmobile.module.mine.presenter.PwdSetPresenter;
import cn.com.velveno.familydeskmobile.module.mine.view.PwdSetView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.PasswordInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.NetUtils;
import cn.com.velveno.utils.SoftInputHelper;
import cn.com.velveno.utils.coder.MD5Coder;

public class PwdSetActivity extends BaseActivity<PwdSetPresenter> implements PwdSetView {
    @BindView(R.id.piv_old_pwd_set)
    PasswordInputView pivOldPwdSet;
    @BindView(R.id.piv_new_pwd_set)
    PasswordInputView pivNewPwdSet;
    @BindView(R.id.sv_save)
    SubmitView svSave;
    /**
     * Phone number of the logged-in account, filled in by loadData and sent with every save
     * request; it stays null until loadData has run.
     */
    String mPhone;

    /**
     * Starts the screen with no extras; the account data comes from UserUtils rather than from the
     * intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PwdSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PwdSetPresenter initPresenter() {
        return new PwdSetPresenter();
    }

    @Override
    protected void initView() {
        if (pivOldPwdSet != null) {
            pivOldPwdSet.getEditText().setHint("原密码");
        }
        if (pivNewPwdSet != null) {
            pivNewPwdSet.getEditText().setHint("新密码");
        }

        // Keeps the save button above the soft keyboard while either password field has focus;
        // unlike the hint lines above, this call does not check the bound views for null.
        SoftInputHelper.attach(this).moveBy(svSave).moveWith(svSave,
                pivOldPwdSet.getEditText(), pivNewPwdSet.getEditText());
    }

    @Override
    protected void loadData() {
        mPhone = UserUtils.getInstance().getLoginBean().getMobilePhone();
    }

    /**
     * Entry point for both bound views; it delegates to the base class, and the per-view switch is
     * in onClick2.
     */
    @OnClick({R.id.sv_save, R.id.tv_forget})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.sv_save:
                // The keyboard is hidden before any check, so the toast or the next screen is not
                // covered by it.
                InputMethodUtils.hide(svSave);
                // An offline save stops here, before validation, so no request is built.
                if (!NetUtils.isConnected()) {
                    ToastMaker.showShort("无网络，请检查网络连接");
                    return;
                }
                checkSet(pivOldPwdSet.getText(), pivNewPwdSet.getText());
                break;
            case R.id.tv_forget:
                InputMethodUtils.hide(svSave);
                // Reads the phone number from UserUtils at click time rather than from the cached
                // mPhone; the 2 is passed to ResetPasswordActivity unchanged.
                ResetPasswordActivity.start(PwdSetActivity.this, 2,
                        UserUtils.getInstance().getLoginBean().getMobilePhone());
                break;
        }
    }

    /**
     * Rejects input in a fixed order and shows only the toast for the first rule that fails: an
     * empty field, an old password outside 6–18 characters, a new password outside 6–18
     * characters, then an unchanged password. For example, old "abc123" with new "abc123" passes
     * both length checks and stops at the equality check. Old "abc" is reported as a wrong old
     * password without contacting the server.
     */
    private void checkSet(String oldPwd, String newPwd) {
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            ToastMaker.showShort("密码不能为空");
            return;
        }
        if (oldPwd.length() < 6 || oldPwd.length() > 18) {
            ToastMaker.showShort("原密码错误");
            return;
        }
        if (newPwd.length() < 6 || newPwd.length() > 18) {
            ToastMaker.showShort("密码须为6-18位");
            return;
        }
        if (newPwd.equals(oldPwd)) {
            ToastMaker.showShort("新密码与原密码不能相同");
            return;
        }

        // Both passwords go through MD5Coder.encryption before leaving the screen, so the
        // presenter never receives the typed text.
        presenter.setupPwd(mPhone, MD5Coder.encryption(oldPwd), MD5Coder.encryption(newPwd));

    }

    @Override
    public void savePwdSuccess(int code, Object bean) {
        // Only code 0 closes the screen, after an 800 ms delay; any other code leaves the form as
        // it is.
        if (code == 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 800);
        }
    }

    @Override
    public void savePwdFailure(int code, String message) {
        // The presenter's message is shown as given, and the fields are not cleared, so the user
        // can correct them and retry.
        ToastMaker.showShort(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_set;
    }

    /**
     * Returning false turns off the base class's swipe-back behaviour for this screen.
     */
    protected boolean swipeBackEnable() {
        return false;
    }
}
