/*
 * Login screen that hosts two fragments in a ViewPager, with page 0 for code login and page 1 for
 * password login. The page shown first comes from the intent extra written by start.
 * changeToLoginByCode and changeToLoginByPwd move between the pages and toggle the action bar's
 * back icon to match. Back needs two presses to leave the app, and opening and closing play paired
 * slide animations.
 */
package cn.com.velveno.familydeskmobile.module.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.velveno.core.adapter.FixedFragmentPagerAdapter;
import cn.com.velveno.core.base.App;
import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.login.fragment.LoginByCodeFragment;
import cn.com.velveno.familydeskmobile.module.login.fragment.LoginByPasswordFragment;
import cn.com.velveno.utils.DoubleClickHelper;
import cn.com.velveno.utils.SoftInputHelper;

import per.goweii.actionbarex.common.ActionBarCommon;

public class LoginActivity extends BaseActivity {

    /**
     * Values for the "key_login_way" extra. Each selects which page initView opens on.
     */
    public static final int LOGIN_BY_CODE = 0x00001;
    public static final int LOGIN_BY_PWD = 0x00002;

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Defaults to code login when the intent carries no extra.
     */
    private int mWay = LOGIN_BY_CODE;

    private SoftInputHelper mSoftInputHelper;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as the application start this
     * screen. The open animation is applied only when the caller is an Activity, since only an
     * Activity can override its transition.
     */
    public static void start(Context context, int loginWay) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("key_login_way", loginWay);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.swipeback_activity_open_bottom_in, R.anim.swipeback_activity_open_top_out);
        }
    }

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter; the hosted fragments do the login work.
        return null;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mWay = getIntent().getIntExtra("key_login_way", LOGIN_BY_CODE);
        }
        if (abc != null) {
            abc.getTitleTextView().setText("");
            // Hidden on the code page, because the only use of the back icon here is returning
            // from the password page.
            abc.getLeftIconView().setVisibility(View.GONE);
        }
        // Attaches the soft-input helper so the pager can be shifted when the keyboard opens. The
        // helper is kept so getSoftInputHelper can hand it out.
        mSoftInputHelper = SoftInputHelper.attach(this).moveBy(vp);
        //设置ViewPager
        FixedFragmentPagerAdapter pagerAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        pagerAdapter.setFragmentList(LoginByCodeFragment.create(),
                LoginByPasswordFragment.create());
        vp.setAdapter(pagerAdapter);
        // The limit equals the page count, 2, so both fragments stay alive when the user flips
        // between code and password login.
        vp.setOffscreenPageLimit(pagerAdapter.getCount());
        // A value that is neither constant matches no case. The pager then stays on page 0 with
        // the back icon hidden, the same as code login.
        switch (mWay) {
            case LOGIN_BY_CODE:
                changeToLoginByCode();
                break;
            case LOGIN_BY_PWD:
                changeToLoginByPwd();
                break;
        }
    }

    /**
     * Returns the helper attached in initView; it is null if called before initView.
     */
    public SoftInputHelper getSoftInputHelper() {
        return mSoftInputHelper;
    }

    /**
     * Shows the back icon and wires it to changeToLoginByCode, so the password page always has a
     * way back to page 0.
     */
    public void changeToLoginByPwd() {
        if (vp != null) {
            vp.setCurrentItem(1);
        }
        if (abc != null) {
            abc.getTitleTextView().setText("");
            abc.getLeftIconView().setVisibility(View.VISIBLE);
            // The listener is set again on every switch; it simply replaces the previous one.
            abc.setOnLeftIconClickListener(v -> changeToLoginByCode());
        }
    }

    public void changeToLoginByCode() {
        if (vp != null) {
            vp.setCurrentItem(0);
        }
        if (abc != null) {
            abc.getTitleTextView().setText("");
            abc.getLeftIconView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        // The first press only shows the toast. A second press that DoubleClickHelper counts as a
        // double click sends the task to the background, then exits the app 400 ms later.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(App::exitApp, 400);
        } else {
            // The toast reads "press again to exit".
            ToastMaker.showShort("再按一次退出");
        }
    }

    /**
     * Swipe-back is turned off here, so leaving the screen depends on the back-press handling
     * above.
     */
    protected boolean swipeBackEnable() {
        return false;
    }

    protected int swipeBackDirection() {
        return 4;
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation runs after super.finish so it replaces the default exit transition
        // and mirrors the open animation used in start.
        this.overridePendingTransition(R.anim.swipeback_activity_close_top_in, R.anim.swipeback_activity_close_bottom_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
