/*
 * Shows the logged-in account's phone number and leads to the phone change and password pages. The
 * page has no presenter. It subscribes to UpdateUserInfoEvent and redraws the number from
 * UserUtils whenever that event arrives.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.UpdateUserInfoEvent;
import cn.com.velveno.familydeskmobile.module.login.activity.ResetPasswordActivity;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号信息：手机号（更换手机号），修改密码
 */
public class AccountInfoActivity extends BaseActivity<MvpPresenter> {

    /** ResetPasswordActivity 的类型：更换手机号 */
    private static final int TYPE_CHANGE_PHONE = 3;

    @BindView(R.id.tv_account)
    TextView tvAccount;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountInfoActivity.class));
    }

    /**
     * Delivered on the main thread, so it can set the TextView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        showPhone();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // The phone refresh above depends on this returning true.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter: the page only reads UserUtils and starts other activities.
        return null;
    }

    @Override
    protected void initView() {
        showPhone();
    }

    @Override
    protected void loadData() {
    }

    private void showPhone() {
        // Always reads the current login data, so both the first display and an event refresh show
        // the latest number.
        tvAccount.setText(UserUtils.getInstance().getLoginBean().getMobilePhone());
    }

    @Override
    @OnClick({R.id.rl_item_account, R.id.rl_item_modify})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.rl_item_account) {
            // Passes type 3 and no extra data, so ResetPasswordActivity opens in phone-change
            // mode.
            ResetPasswordActivity.start(this, TYPE_CHANGE_PHONE, null);
        } else if (v.getId() == R.id.rl_item_modify) {
            PwdSetActivity.start(this);
        }
    }
}
