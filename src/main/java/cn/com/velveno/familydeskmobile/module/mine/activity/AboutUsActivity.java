/*
 * Shows the installed version and opens the user agreement or the privacy policy in WebActivity.
 * Tapping a row asks the presenter for the link with type 10 or 11. The presenter answers through
 * getProtocolSuccess, which carries the type back to pick the page title.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.activity.WebActivity;
import cn.com.velveno.familydeskmobile.module.main.model.UpdateBean;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.familydeskmobile.module.mine.presenter.AboutUsPresenter;
import cn.com.velveno.familydeskmobile.module.mine.view.AboutUsView;

/**
 * 关于我们：版本号，用户协议，隐私政策
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements AboutUsView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected AboutUsPresenter initPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected void initView() {
        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            // Reads the versionName of this app's own package from PackageManager.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the line is left blank rather than showing a partial
            // label.
            tvVersion.setText("");
        }
        findViewById(R.id.rl_agreement).setOnClickListener(v -> presenter.getProtocolLink(10));
        findViewById(R.id.rl_privacy).setOnClickListener(v -> presenter.getProtocolLink(11));
    }

    @Override
    protected void loadData() {
    }

    /**
     * Update results are not used on this page.
     */
    @Override
    public void updateSuccess(int code, UpdateBean updateBean, boolean isTip) {
    }

    @Override
    public void updateFailed(int code, String message, boolean isTip) {
    }

    @Override
    public void getProtocolSuccess(int code, ProtocolLinkBean bean, int type) {
        // Only code 0 with a link object opens the page. For example, type 11 with code 0 opens
        // 隐私政策, while any other code shows the toast.
        if (code == 0 && bean != null) {
            WebActivity.start(this, type == 10 ? "用户协议" : "隐私政策", bean.getLink());
        } else {
            ToastMaker.showShort("未获取到协议");
        }
    }

    @Override
    public void getProtocolFailure(int code, String message) {
        // Shows the server message as it is.
        ToastMaker.showShort(message);
    }
}
