/*
 * Screen where the user types an SMS code sent to a phone number. The integer way from the launch
 * intent selects the flow: 1 is login, 2 is phone change, 3 and 5 are password change, 4 is
 * joining a family and 6 is transferring the manager role. initView reads the extras, starts a
 * 60-second resend countdown and registers an input listener. Once all digits are entered, that
 * listener sends the code to the matching presenter call. The presenter answers through the view
 * callbacks, which store login data, open the next screen or show the error message. Tapping the
 * resend text restarts the countdown and requests a new code for the same flow.
 */
package cn.com.velveno.familydeskmobile.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.RefreshMemberEvent;
import cn.com.velveno.familydeskmobile.event.UpdateUserInfoEvent;
import cn.com.velveno.familydeskmobile.module.control.activity.FamilyManageActivity;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.JoinCodeBean;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.home.activity.JoinFamilyActivity;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.presenter.UserVerifyPresenter;
import cn.com.velveno.familydeskmobile.module.login.view.UserVerifyView;
import cn.com.velveno.familydeskmobile.module.mine.event.VipInfoUpdateEvent;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.spliteditview.OnInputListener;
import cn.com.velveno.familydeskmobile.widget.spliteditview.SplitEditTextView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.SoftInputHelper;

import java.util.Locale;

/**
 * 用户验证码页面
 */
public class UserVerifyActivity extends BaseActivity<UserVerifyPresenter> implements UserVerifyView {
    /**
     * Extra keys. Each start overload fills only the keys its flow needs, so the rest read back as
     * null in initView.
     */
    private static final String KEY_VERIFY_PHONE = "KEY_VERIFY_PHONE";
    private static final String KEY_VERIFY_WAY = "KEY_VERIFY_WAY";
    private static final String KEY_SELECT_NAME = "KEY_SELECT_NAME";
    private static final String KEY_TARGET_ID = "KEY_TARGET_ID";
    private static final String KEY_TARGET_FAMILY = "KEY_TARGET_FAMILY";
    private static final String KEY_TARGET_FAMILY_ID = "KEY_TARGET_FAMILY_ID";
    private static final String KEY_JOIN_BEAN = "KEY_JOIN_BEAN";

    @BindView(R.id.tv_code_desc)
    TextView tvCodeDesc;
    @BindView(R.id.edt_code_view)
    SplitEditTextView edtCodeView;
    @BindView(R.id.tv_acquire)
    TextView tvAcquire;
    @BindView(R.id.ll_input_code)
    LinearLayout llInputCode;
    @BindView(R.id.tv_ways)
    TextView tvWays;

    private String mPhone;
    private String targetId;
    private String mName;
    private String familyId;
    private FamilyInfoBean family;
    /**
     * Defaults to 1, the code-login flow, both here and when the extra is missing.
     */
    private int way = 1;
    /**
     * Join record for way 4. Its id is needed to verify the code, and getJoinCodeSuccess can
     * replace it.
     */
    private JoinCodeBean codeBean = null;

    /**
     * True while a timer runs, so startCountDown does not start a second one.
     */
    private boolean mCountDown = false;
    private CountDownTimer mCountDownTimer;
    /**
     * Length of one countdown in seconds, multiplied by 1000 for the millisecond arguments of
     * CountDownTimer.
     */
    private int mCountDownTime = 60;


    /**
     * 获取验证码 进入界面
     *
     * @param way 验证类型
     */
    public static void start(Context context, String phone, int way) {
        // Carries only the phone and way, so the name, target and family extras stay null.
        Intent intent = new Intent(context, UserVerifyActivity.class);
        intent.putExtra(KEY_VERIFY_PHONE, phone);
        intent.putExtra(KEY_VERIFY_WAY, way);
        context.startActivity(intent);
    }

    /**
     * Carries the chosen member's name, their target id and the family as a Serializable extra,
     * which initView casts back to FamilyInfoBean.
     */
    public static void start(Context context, String phone, String selectName, String targetId, FamilyInfoBean family, int way) {
        Intent intent = new Intent(context, UserVerifyActivity.class);
        intent.putExtra(KEY_VERIFY_PHONE, phone);
        intent.putExtra(KEY_SELECT_NAME, selectName);
        intent.putExtra(KEY_TARGET_ID, targetId);
        intent.putExtra(KEY_TARGET_FAMILY, family);
        intent.putExtra(KEY_VERIFY_WAY, way);
        context.startActivity(intent);
    }

    /**
     * Carries the family id and the join record used by way 4.
     */
    public static void start(Context context, String phone, String familyId, int way, JoinCodeBean codeBean) {
        Intent intent = new Intent(context, UserVerifyActivity.class);
        intent.putExtra(KEY_VERIFY_PHONE, phone);
        intent.putExtra(KEY_TARGET_FAMILY_ID, familyId);
        intent.putExtra(KEY_VERIFY_WAY, way);
        intent.putExtra(KEY_JOIN_BEAN, codeBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_verify;
    }

    @Override
    protected UserVerifyPresenter initPresenter() {
        return new UserVerifyPresenter();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mPhone = getIntent().getStringExtra(KEY_VERIFY_PHONE);
            targetId = getIntent().getStringExtra(KEY_TARGET_ID);
            mName = getIntent().getStringExtra(KEY_SELECT_NAME);
            way = getIntent().getIntExtra(KEY_VERIFY_WAY, 1);
            familyId = getIntent().getStringExtra(KEY_TARGET_FAMILY_ID);
            family = (FamilyInfoBean) getIntent().getSerializableExtra(KEY_TARGET_FAMILY);
            codeBean = (JoinCodeBean) getIntent().getSerializableExtra(KEY_JOIN_BEAN);
        }
        // The link to password login is offered only in the code-login flow.
        if (way == 1) {
            tvWays.setVisibility(View.VISIBLE);
            tvWays.setText("使用账号密码登录");
        } else {
            tvWays.setVisibility(View.GONE);
            tvWays.setText("");

        }
        SoftInputHelper.attach(this).moveBy(llInputCode).moveWith(llInputCode, edtCodeView);
        tvAcquire.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The resend link starts locked, because a countdown begins as soon as the screen opens.
        countDown();

        edtCodeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtCodeView.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String code) {
                InputMethodUtils.hide(edtCodeView);
                switch (way) {
                    //登录
                    case 1:
                        presenter.loginByCode(mPhone, code);
                        break;
                    //换绑
                    case 2:
                        String userAccountId = UserUtils.getInstance().getUserAccountId();
                        presenter.phoneChange(userAccountId, mPhone, code);
                        break;
                    //修改密码
                    case 3:
                    case 5:
                        presenter.verifyEditPwdCode(mPhone, code);
                        break;
                    case 4:
                        // Without a join record there is no id to verify against, so the user is
                        // asked to retry and nothing is sent.
                        if (codeBean == null) {
                            ToastMaker.showShort("网络异常，请稍后重试");
                            return;
                        }
                        presenter.verifyJoinFamilySms(mPhone, familyId, codeBean.getId(), code);
                        break;
                    //转让管理员
                    case 6:
                        // An empty selected name stops the transfer check without any message.
                        if (TextUtils.isEmpty(mName)) {
                            return;
                        }
                        presenter.verifyTransferManagerSms(family.getId(), targetId, code);
                        break;
                }
            }
        });
    }

    /**
     * Sets the label to 60 s at once and disables and greys the link until the timer's onFinish
     * makes it clickable again.
     */
    private void countDown() {
        startCountDown();
        tvAcquire.setText(String.format(Locale.getDefault(), "%ds后重新获取", 60));
        tvAcquire.setClickable(false);
        tvAcquire.setTextColor(ContextCompat.getColor(this, R.color.text_989898));
    }

    public void startCountDown() {
        // If a timer is already running, only the label and colour set in countDown are reset, and
        // the running timer keeps its own remaining time.
        if (!mCountDown) {
            mCountDownTimer = new CountDownTimer(mCountDownTime * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // l is the remaining time in milliseconds. Integer division truncates, so
                    // 59,400 ms shows as 59 s.
                    tvAcquire.setText(String.format(Locale.getDefault(), "%ds后重新获取", l / 1000));
                }

                @Override
                public void onFinish() {
                    tvAcquire.setClickable(true);
                    tvAcquire.setText("重新获取验证码");
                    tvAcquire.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color));
                    // Clearing the flag lets the next countDown build a fresh timer.
                    mCountDown = false;
                }
            }.start();
            mCountDown = true;
        }
    }


    @Override
    @OnClick({R.id.tv_acquire, R.id.tv_ways})
    public void onClick(View view) {
        super.onClick(view);
    }


    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.tv_acquire:
                // Restarts the countdown before the request, so the link stays locked even if the
                // request fails.
                countDown();
                switch (way) {
                    case 1:
                        presenter.getLoginCode(mPhone);
                        break;
                    case 2:
                        presenter.getPhoneChangeCode(mPhone);
                        break;
                    case 3:
                    case 5:
                        presenter.sendEditPwdCode(mPhone);
                        break;
                    case 4:
                        presenter.getAddMemberCode(mPhone, familyId);
                        break;
                    case 6:
                        // Way 6 asks for a new code only when a family was passed in.
                        if (family != null) {
                            presenter.sendTransferManagerSms(family.getId(), targetId);
                        }
                        break;
                }
                break;
            case R.id.tv_ways:
                // Opens login with mode 2 and leaves this screen on the stack.
                LoginActivity.start(this, 2);
                break;
        }
    }

    @Override
    protected void loadData() {
        // The phone is put into the description format string only when one was passed.
        if (mPhone != null) {
            tvCodeDesc.setText(String.format(getContext().getResources().getString(R.string.text_login_code_desc), mPhone));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating views of an activity that is being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void loginSuccess(int code, LoginBean bean) {
        //保存登录信息
        UserUtils.getInstance().login(bean);
        //刷新Vip状态
        VipInfoUpdateEvent.postVipUpdate();
        // The login is stored and a VIP refresh is posted before home opens, so home starts with
        // the saved account.
        HomeActivity.start(this, 0);
        finish();
    }

    @Override
    public void loginFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getJoinCodeSuccess(int code, JoinCodeBean data) {
        // Only a successful result with data replaces the join record.
        if (code == 0 && data != null) {
            codeBean = data;
        }
    }

    @Override
    public void getJoinCodeFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void verifyCodeSuccess(int code, Object data) {
        // Reached after a password-change code passes. way is forwarded as the type, so
        // SetPasswordActivity's setSuccess receives 3 or 5.
        SetPasswordActivity.start(this, mPhone, way);
        finish();
    }

    @Override
    public void verifyCodeFailure(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void phoneChangeSuccess(int code, Object data, String phone) {
        // On success, the new phone is written into the stored login record and an info update is
        // broadcast, then the screen closes after 500 ms.
        if (code == 0) {
            //更新本地用户信息
            LoginBean loginBean = UserUtils.getInstance().getLoginBean();
            loginBean.setMobilePhone(phone);
            UserUtils.getInstance().update(loginBean);
            //更新界面
            UpdateUserInfoEvent.updateInfo();
            postDelayed(this::finish, 500);
        }
    }

    @Override
    public void phoneChangeFailure(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void changeSuccess(int code, Object data) {
        // After the manager role changes, login data is reloaded, and reloadInfoOk continues the
        // flow.
        if (code == 0) {
            presenter.reloadLogin();
        }
    }

    @Override
    public void reloadInfoOk(int code, boolean data) {
        // Clears the manager flag and asks member lists to refresh. After 500 ms it opens family
        // management for the same family and closes.
        UserUtils.getInstance().setManagerTag(false);
        RefreshMemberEvent.postUpdateMember();
        postDelayed(() -> {
            FamilyManageActivity.start(this, family, family.getName(), family.getId(), false);
            UserUtils.getInstance().setManagerTag(false);
            finish();
        }, 500);

    }

    @Override
    public void verifyTransferCodeSuccess(int code, Object data, String familyId, String targetId) {
        // Asks for confirmation naming the selected member. Only on yes, and only with a non-empty
        // target id, does the presenter change the manager, using the ids passed back with the
        // result.
        TipDialog.with(getContext()).title("转让超级管理员")
                .message(String.format(Locale.getDefault(), getContext().getResources().getString(R.string.text_trans_manager), mName))
                .onYes(v -> {
                    if (!TextUtils.isEmpty(targetId)) {
                        presenter.changeManager(familyId, targetId);
                    }
                }).show();
    }

    @Override
    public void verifyJoinCodeSuccess(int code, Object data, String inputCode) {
        if (codeBean == null) {
            ToastMaker.showShort("网络异常，请稍后重试");
            return;
        }
        // Opens the join screen with the typed code, the join record's id and mode 2, while this
        // screen stays open.
        JoinFamilyActivity.start(this, mPhone, familyId, codeBean.getId(), inputCode, 2);
    }

    @Override
    public void verifyJoinCodeFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }
}
