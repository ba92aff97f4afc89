/*
 * Screen where the user enters a new password for the phone number passed in its launch intent. A
 * click on the submit view goes through the base class's onClick to onClick2. That method checks
 * that the input is non-empty and of an accepted length, then passes the phone and the MD5 hash of
 * the input to the presenter. The presenter reports back through setSuccess or setFailed. On
 * success, the type read from the intent decides what happens next.
 */
package cn.com.velveno.familydeskmobile.module.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.login.presenter.SetPasswordPresenter;
import cn.com.velveno.familydeskmobile.module.login.view.SetPasswordView;
import cn.com.velveno.familydeskmobile.widget.PasswordInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.RegexUtils;
import cn.com.velveno.utils.SoftInputHelper;
import cn.com.velveno.utils.coder.MD5Coder;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 设置/修改密码
 */
public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> implements SetPasswordView {
    /**
     * 手机号
     */
    public static final String KEY_PHONE = "key_phone";
    /**
     * 设置类型
     */
    public static final String KEY_TYPE = "key_type";

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.piv_new_password)
    PasswordInputView pivNewPassword;
    @BindView(R.id.sv_set)
    SubmitView svSet;

    private String phone;
    private int mType;

    /**
     * Puts the phone and type into the intent that initView reads back. The slide transition is
     * applied only when the context is an Activity, since overridePendingTransition exists only
     * there.
     */
    public static void start(Context context, String phone, int type) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.swipeback_activity_open_bottom_in, R.anim.swipeback_activity_open_top_out);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_set_pwd;
    }

    @Override
    protected SetPasswordPresenter initPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            phone = getIntent().getStringExtra(KEY_PHONE);
            // A missing type falls back to 3, the flow that ends at the login screen.
            mType = getIntent().getIntExtra(KEY_TYPE, 3);
        }
        // Keeps the submit view and the password field moving with the soft keyboard so they stay
        // visible while typing.
        SoftInputHelper.attach(this).moveBy(svSet).moveWith(svSet, pivNewPassword.getEditText());

    }

    @Override
    @OnClick({R.id.sv_set})
    public void onClick(View view) {
        // Delegates to the base class, which is what calls onClick2 for the real handling.
        super.onClick(view);
    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.sv_set) {
            InputMethodUtils.hide(svSet);
            // Checks run in order: an empty field is reported before the length rule is tried.
            if (TextUtils.isEmpty(pivNewPassword.getText())) {
                ToastMaker.showShort("密码不能为空");
                return;
            }
            if (!RegexUtils.matchPasswordLength(pivNewPassword.getText())) {
                ToastMaker.showShort("密码须为6-18位");
                return;
            }
            //设置密码
            presenter.editPwd(phone, MD5Coder.encryption(pivNewPassword.getText()));
        }
    }

    @Override
    public void setSuccess(int code, Object data) {
        // A nonzero code does nothing here, and so does any type other than 3 or 5, which leaves
        // the screen open.
        if (code == 0) {
            // Type 3 sends the user to login again with mode 2 after 800 ms and closes this
            // screen. Type 5 only closes it after the same delay.
            switch (mType) {
                //修改密码后重新登录
                case 3:
                    postDelayed(() -> {
                        LoginActivity.start(SetPasswordActivity.this, 2);
                        finish();
                    }, 800);
                    break;
                //注销修改密码
                case 5:
                    postDelayed(this::finish, 800);
                    break;
            }
        }
    }

    @Override
    public void setFailed(int code, String msg) {
        // The server message in msg is not shown; every failure gets the same fixed toast.
        ToastMaker.showShort("设置失败");
    }


    @Override
    protected void loadData() {

    }

    protected boolean swipeBackEnable() {
        return false;
    }
}
