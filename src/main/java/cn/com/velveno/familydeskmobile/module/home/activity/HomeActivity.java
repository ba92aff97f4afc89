/*
 * Hosts the four main tabs in a ViewPager and keeps the mine tab's badge and the protocol consent
 * in step with server data. initView adds the pages in a fixed order, which TAB_MALL relies on,
 * and shows the tab from the intent; onNewIntent and onRestart move the pager later. EventBus
 * events feed the badge. queryVersionsSuccess decides whether to show the consent dialog, which
 * can reopen the protocols or quit the app.
 */
package cn.com.velveno.familydeskmobile.module.home.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import cn.com.velveno.core.adapter.TabFragmentPagerAdapter;
import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.app.DeskMobileApp;
import cn.com.velveno.familydeskmobile.dialog.TipPolicyDialog;
import cn.com.velveno.familydeskmobile.event.RefreshMessageEvent;
import cn.com.velveno.familydeskmobile.event.TabNoticeEvent;
import cn.com.velveno.familydeskmobile.module.control.fragment.ControlFragment;
import cn.com.velveno.familydeskmobile.module.home.fragment.HomeFragment;
import cn.com.velveno.familydeskmobile.module.home.presenter.HomePresenter;
import cn.com.velveno.familydeskmobile.module.home.view.HomeView;
import cn.com.velveno.familydeskmobile.module.main.activity.WebActivity;
import cn.com.velveno.familydeskmobile.module.main.adapter.MainTabAdapter;
import cn.com.velveno.familydeskmobile.module.mall.fragment.MallFragment;
import cn.com.velveno.familydeskmobile.module.main.model.TabEntity;
import cn.com.velveno.familydeskmobile.module.main.model.UpdateBean;
import cn.com.velveno.familydeskmobile.module.mine.fragment.MineFragment;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.NoticeUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：底部 Tab 切换各页面（首页、管控、商城、我的），Tab 角标来自 TabNoticeEvent；启动时检查版本更新和协议版本
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements HomeView {

    private static final String KEY_TAB = "tab";
    /**
     * Index of the mall page in the order the pages are added in initView; inserting a page before
     * it shifts this.
     */
    private static final int TAB_MALL = 2;

    private TabFragmentPagerAdapter<TabEntity> mPagerAdapter;
    /**
     * Kept so the badge can be changed after the tabs are built.
     */
    private TabEntity mMineTab;
    /** 进入商城前所在的 Tab */
    private int mLastTab;

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(KEY_TAB, tab);
        // CLEAR_TOP with SINGLE_TOP reuses a running instance and finishes the activities above
        // it, delivering the tab through onNewIntent instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        ViewPager vp = findViewById(R.id.vp_home);
        mPagerAdapter = new TabFragmentPagerAdapter<>(getSupportFragmentManager(), vp,
                findViewById(R.id.ll_tab), R.layout.item_main_tab, new MainTabAdapter());
        vp.setAdapter(mPagerAdapter);
        // Created before the pages so updateMineBadge, called at the end of initView, has a tab to
        // update.
        mMineTab = new TabEntity(getString(R.string.home_tab_mine), R.drawable.icon_tab_mine);
        mPagerAdapter.addPage(HomeFragment.create(),
                new TabEntity(getString(R.string.home_tab_home), R.drawable.icon_tab_home));
        mPagerAdapter.addPage(ControlFragment.create(),
                new TabEntity(getString(R.string.home_tab_control), R.drawable.icon_tab_control));
        mPagerAdapter.addPage(MallFragment.create(),
                new TabEntity(getString(R.string.home_tab_mall), R.drawable.icon_tab_mall));
        // Page order fixes the indices 0 home, 1 control, 2 mall and 3 mine, which KEY_TAB values
        // and TAB_MALL refer to.
        mPagerAdapter.addPage(new MineFragment(), mMineTab);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The mall page is never recorded, so mLastTab always names a non-mall page. It
                // starts at 0, so if the mall tab is the first one opened, returning falls back to
                // home.
                if (position != TAB_MALL) {
                    mLastTab = position;
                }
            }
        });
        // A missing extra means tab 0, the home page.
        vp.setCurrentItem(getIntent().getIntExtra(KEY_TAB, 0));
        updateMineBadge();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the newest request.
        setIntent(intent);
        ViewPager vp = findViewById(R.id.vp_home);
        vp.setCurrentItem(intent.getIntExtra(KEY_TAB, 0), false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 商城页关闭后回到之前的 Tab，否则商城 Tab 可见时又会打开商城
        ViewPager vp = findViewById(R.id.vp_home);
        // Example: the user on tab 1 opens the mall, mLastTab stays 1, and on return the pager
        // goes back to 1.
        if (vp.getCurrentItem() == TAB_MALL) {
            vp.setCurrentItem(mLastTab, false);
        }
    }

    @Override
    protected void loadData() {
        presenter.update();
        // 协议更新后提示用户重新同意
        presenter.getProtocolVersions("10,11");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabNoticeEvent(TabNoticeEvent event) {
        // 待审核申请数显示在首页的管控宫格上；消息和订单在“我的”里，角标为它们之和。
        // 各数量发事件前已存入 NoticeUtils，从那里读取
        if (event.isMsg() || event.isClassOrder() || event.isServiceOrder()) {
            // Events of other kinds, such as the request count posted by ControlPresenter, leave
            // the mine badge alone.
            updateMineBadge();
        }
    }

    /**
     * The refreshed unread count is requested for the logged-in parent with the argument "1,6".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMessageEvent(RefreshMessageEvent event) {
        // 消息已读后重新查询未读数，“我的”角标随之更新
        presenter.queryUnreadMsgCount(UserUtils.getInstance().getParentId(), "1,6");
    }

    private void updateMineBadge() {
        NoticeUtils noticeUtils = NoticeUtils.newInstance();
        // Sums the three stored counts: for example, 2 messages, 1 class order and 0 service
        // orders give a badge of 3.
        mMineTab.setMsgCount(noticeUtils.getMsgCount() + noticeUtils.getClassOrderCount()
                + noticeUtils.getServerOrderCount());
        mPagerAdapter.notifyTabs();
    }

    @Override
    public void updateSuccess(int code, UpdateBean updateBean) {
        // UpdateBean 没有可读的字段，没有可提示的新版本信息
    }

    @Override
    public void queryTypeFault() {
    }

    @Override
    public void queryTypeSuccess() {
    }

    @Override
    public void getPrivacySuccess(int code, ProtocolLinkBean bean) {
        // Opens the privacy page only for code 0 with a bean; this result answers the dialog's
        // openPrivacy link.
        if (code == 0 && bean != null) {
            WebActivity.start(this, "隐私政策", bean.getLink());
        }
    }

    @Override
    public void getUserProtocolSuccess(int code, ProtocolLinkBean bean) {
        // The user agreement follows the same rule, answering openUserProtocol.
        if (code == 0 && bean != null) {
            WebActivity.start(this, "用户协议", bean.getLink());
        }
    }

    @Override
    public void queryProtocolSuccess(int type, ProtocolLinkBean bean, int code) {
    }

    @Override
    public void queryVersionsSuccess(int code, List<ProtocolLinkBean> list) {
        // A failed or empty answer shows no dialog.
        if (code != 0 || CommonUtils.isListEmpty(list)) {
            return;
        }
        // A version stays 0 when its type is missing from the list, and onAgree uses that 0 to
        // skip recording it.
        int userVersion = 0;
        int privacyVersion = 0;
        boolean notice = false;
        for (ProtocolLinkBean bean : list) {
            // The type ids match the "10,11" passed in loadData. 10 is checked with shouldNotice
            // and recorded by agree; 11 is checked with shouldNoticePrivacy and recorded by
            // savePrivacyVersion.
            if ("10".equals(bean.getTypeId())) {
                userVersion = bean.getVersionNumber();
                // |= keeps the dialog due if either protocol needs notice; for example, a current
                // user agreement with a newer privacy version still shows it.
                notice |= NoticeUtils.newInstance().shouldNotice(userVersion);
            } else if ("11".equals(bean.getTypeId())) {
                privacyVersion = bean.getVersionNumber();
                notice |= NoticeUtils.newInstance().shouldNoticePrivacy(privacyVersion);
            }
        }
        if (!notice) {
            return;
        }
        final int agreeUserVersion = userVersion;
        final int agreePrivacyVersion = privacyVersion;
        // The dialog receives only the user agreement version; the privacy version is kept by the
        // listener.
        TipPolicyDialog.with(this)
                .setVersionCode(agreeUserVersion)
                .setOnAgreeListener(new TipPolicyDialog.OnAgreeListener() {
                    @Override
                    public void openUserProtocol() {
                        presenter.getUserProtocol();
                    }

                    @Override
                    public void openPrivacy() {
                        presenter.getPrivacy();
                    }

                    // The versionCode from the dialog is not used; both captured versions are
                    // recorded instead, so agreeing once records each protocol that was listed.
                    @Override
                    public void onAgree(int versionCode) {
                        // 记录已同意的两个协议版本，不再提示
                        if (agreeUserVersion > 0) {
                            NoticeUtils.newInstance().agree(agreeUserVersion);
                        }
                        if (agreePrivacyVersion > 0) {
                            NoticeUtils.newInstance().savePrivacyVersion(agreePrivacyVersion);
                        }
                    }

                    @Override
                    public void onQuit() {
                        // Quitting the dialog exits the whole app.
                        DeskMobileApp.exitApp();
                    }
                })
                .show();
    }
}
