/*
 * Settings screen offering account info, about, the user agreement, the privacy policy and logout.
 * Navigation rows open their activities directly. The two documents and logout go through
 * SettingPresenter, whose results come back through the SettingView callbacks. The type passed to
 * getProtocolLink is echoed into getProtocolSuccess, which picks the page title from it. A
 * confirmed and successful logout clears stored device and user data, posts a LoginEvent and
 * replaces this screen with the login screen.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.LoginEvent;
import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.module.main.activity.WebActivity;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.familydeskmobile.module.mine.presenter.SettingPresenter;
import cn.com.velveno.familydeskmobile.module.mine.view.SettingView;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

import com.lihang.ShadowLayout;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, SettingActivity.class));
    }

    /**
     * Shows the size string delivered to getCacheSizeSuccess.
     */
    @BindView(R.id.tv_cache)
    TextView tvCache;
    /**
     * Logout container; initView makes it visible only for a logged-in user, and otherwise it
     * keeps the visibility set in the layout.
     */
    @BindView(R.id.sl_logout)
    ShadowLayout slLogout;

    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        if (UserUtils.getInstance().isLogin()) {
            slLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * Shared entry for all five bound rows; it hands off to the base class, and the per-view
     * switch is in onClick2.
     */
    @OnClick({R.id.rl_account, R.id.rl_about_us, R.id.rl_agreement, R.id.rl_privacy, R.id.tv_logout})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.rl_account:
                AccountInfoActivity.start(this);
                break;
            case R.id.rl_about_us:
                AboutUsActivity.start(this);
                break;
            // Type 11 is requested here and mapped back to the privacy policy title in
            // getProtocolSuccess, as 10 is for the agreement; the numbers on both sides must stay
            // matched.
            case R.id.rl_privacy:
                // 隐私政策
                presenter.getProtocolLink(11);
                break;
            case R.id.rl_agreement:
                // 用户协议
                presenter.getProtocolLink(10);
                break;
            case R.id.tv_logout:
                // 退出登录
                TipDialog.with(getContext())
                        .title("退出登录")
                        .message("确定要退出登录吗？")
                        .onYes(view1 -> presenter.logout())
                        .show();
                break;
        }
    }

    @Override
    public void logoutSuccess(int code, Object bean) {
        // Local state is cleared only after the server accepts the logout. The device list and the
        // current device are cleared first, then UserUtils through login(null), update(null) and
        // logout().
        if (code == 0) {
            DeviceSPUtils.getInstance().updateDeviceList(null);
            DeviceSPUtils.getInstance().saveCurrentDevice(null);
            UserUtils.getInstance().login(null);
            UserUtils.getInstance().update(null);
            UserUtils.getInstance().logout();
            // LoginEvent(false) is posted so that subscribers learn of the logout before the login
            // screen opens and this screen finishes; the 1 is passed to LoginActivity unchanged.
            LoginEvent event = new LoginEvent(false);
            event.post();
            LoginActivity.start(SettingActivity.this, 1);
            finish();
        }
    }

    @Override
    public void logoutFailed(int code, String message) {
        ToastMaker.showShort(message);
    }

    @Override
    public void getCacheSizeSuccess(String size) {
        tvCache.setText(size);
    }

    @Override
    public void getProtocolSuccess(int code, ProtocolLinkBean bean, int type) {
        // A null bean is handled like a failure code and shows the same toast; an unknown type
        // with code 0 does nothing.
        if (code == 0 && bean != null) {
            switch (type) {
                case 10:
                    WebActivity.start(getContext(), "用户协议", bean.getLink());
                    break;
                case 11:
                    WebActivity.start(getContext(), "隐私政策", bean.getLink());
                    break;
            }
        } else {
            ToastMaker.showShort("未获取到协议");
        }
    }

    @Override
    public void getProtocolFailure(int code, String message) {
        // Request failures are only logged, so the user sees no message for them.
        LogUtils.e("protocol", message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_center;
    }

    protected boolean swipeBackEnable() {
        return false;
    }
}
