/*
 * Screen for entering a phone number that serves three flows, chosen by an intent extra:
 * recovering a password from login, changing a password from settings, or changing the bound
 * phone. initView sets the title, and for phone change the hint, from the type, then prefills any
 * phone passed in. On submit the number is checked, and the presenter request that matches the
 * type is sent. Its success callback then opens UserVerifyActivity with the number and a flow
 * value.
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
import cn.com.velveno.familydeskmobile.module.login.presenter.ResetPresenter;
import cn.com.velveno.familydeskmobile.module.login.view.ResetView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.SoftInputHelper;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 重置（找回）密码界面
 */
public class ResetPasswordActivity extends BaseActivity<ResetPresenter> implements ResetView {

    //重置密码 1登录找回密码/2个人设置修改密码/3更换手机号
    public static final int TYPE_REFIND_PWD_FROM_LOGIN = 0x000001;
    /**
     * Used by initView for the title and by onClick2 to pick the presenter request.
     */
    public static final int TYPE_REFIND_PWD_FROM_SET = 0x000002;
    public static final int TYPE_CHANGE_PHONE = 0x000003;

    /**
     * Extra keys written by start and read back in initView.
     */
    public static final String KEY_RESET_TYPE = "key_reset_type";
    public static final String KEY_PHONE = "key_phone";

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.aiv_reset)
    AccountInputView aivReset;
    @BindView(R.id.sv_reset)
    SubmitView svReset;

    /**
     * Falls back to the login password-recovery flow when no type extra is present.
     */
    private int mType = TYPE_REFIND_PWD_FROM_LOGIN;
    private String phone;

    /**
     * Unlike LoginActivity.start, this adds no new-task flag. The slide-in animation is applied
     * only when the caller is an Activity.
     */
    public static void start(Context context, int type, String phone) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(KEY_RESET_TYPE, type);
        intent.putExtra(KEY_PHONE, phone);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.swipeback_activity_open_bottom_in, R.anim.swipeback_activity_open_top_out);
        }
    }

    @Override
    protected ResetPresenter initPresenter() {
        return new ResetPresenter();
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mType = getIntent().getIntExtra(KEY_RESET_TYPE, TYPE_REFIND_PWD_FROM_LOGIN);
            phone = getIntent().getStringExtra(KEY_PHONE);
        }
        // An unknown type matches no case, leaving the layout's default title and hint. onClick2
        // would then send no request.
        switch (mType) {
            case TYPE_REFIND_PWD_FROM_LOGIN:
                if (abc != null) {
                    abc.getTitleTextView().setText("找回密码");
                }
                break;
            case TYPE_REFIND_PWD_FROM_SET:
                if (abc != null) {
                    abc.getTitleTextView().setText("修改密码");
                }
                break;
            case TYPE_CHANGE_PHONE:
                if (abc != null) {
                    abc.getTitleTextView().setText("更换手机号");
                }
                if (aivReset != null) {
                    aivReset.getEditText().setHint("请输入要更换的手机号");
                }
                break;
        }
        // Prefills only a non-empty phone. For a phone change the field still starts empty unless
        // the caller passed a number.
        if (!TextUtils.isEmpty(phone)) {
            aivReset.getEditText().setText(phone);
        }
        // Attaches keyboard handling so the submit button is moved together with the input field
        // when the soft keyboard appears.
        SoftInputHelper.attach(this).moveBy(svReset).moveWith(svReset, aivReset.getEditText());
    }

    @OnClick(R.id.sv_reset)
    @Override
    public void onClick(View v) {
        // Bound to the submit view by the binding class; it defers to the base class
        // implementation.
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.sv_reset) {
            // Hides the keyboard before validating so the toast or the next screen isn't covered.
            InputMethodUtils.hide(svReset);
            // Stops before any network call when CommonUtils.isMobile rejects the text. The toast
            // reads "phone number format error".
            if (!CommonUtils.isMobile(aivReset.getText())) {
                ToastMaker.showShort("手机号格式错误");
                return;
            }
            // The same validated text goes to a different presenter request per type; its result
            // arrives in the matching get…Code callback below.
            switch (mType) {
                case TYPE_REFIND_PWD_FROM_LOGIN:
                    presenter.sendLoginEditPwdCode(aivReset.getText());
                    break;
                case TYPE_REFIND_PWD_FROM_SET:
                    presenter.sendUpdateEditPwdCode(aivReset.getText());
                    break;
                case TYPE_CHANGE_PHONE:
                    presenter.getPhoneChangeCode(aivReset.getText());
                    break;
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset;
    }

    @Override
    public void getLoginEditCode(int code, Object bean) {
        // The login-recovery flow opens verification with 3 and, unlike the other two flows, does
        // not finish. This screen stays in the back stack.
        UserVerifyActivity.start(ResetPasswordActivity.this, aivReset.getText(), 3);
    }

    @Override
    public void getUpdateEditCode(int code, Object bean) {
        // Settings password change opens verification with 5 and then closes this screen.
        UserVerifyActivity.start(ResetPasswordActivity.this, aivReset.getText(), 5);
        finish();
    }

    @Override
    public void getChangePhoneCode(int code, Object bean) {
        // Phone change opens verification with 2 and then closes this screen.
        UserVerifyActivity.start(ResetPasswordActivity.this, aivReset.getText(), 2);
        finish();
    }
}
