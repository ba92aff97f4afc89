/*
 * Hosts four list fragments in a ViewPager, in tab order: not limited, time-limited, disabled and
 * limit requests, with a text label above for each. Tapping a label reaches onClick2, which moves
 * the pager to that page and passes the page to notifyScrollTop, so a quick second tap on the same
 * label scrolls its list to the top. Every page change arrives in onPageSelected, which restyles
 * the four labels through updateViews. The request badge is updated separately, from
 * TabNoticeEvent messages delivered over EventBus.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.adapter.FixedFragmentPagerAdapter;
import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.common.ScrollTop;
import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.TabNoticeEvent;
import cn.com.velveno.familydeskmobile.module.control.fragment.AppDisabledFragment;
import cn.com.velveno.familydeskmobile.module.control.fragment.AppLimitedFragment;
import cn.com.velveno.familydeskmobile.module.control.fragment.AppNotLimitedFragment;
import cn.com.velveno.familydeskmobile.module.control.fragment.AppRequestFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 此为 app 管控人口页面，可以查看app使用限制以及禁用状态和申请处理。界面含下题4个标签：
 * <p>
 * 1、暂不限制
 * <p>
 * 2、限时使用
 * <p>
 * 3、已禁用
 * <p>
 * 4、限额申请页面，此界面有待审核条目时，显示待审核数量。
 * <p>
 * 切换不同的列表 fragment 进行列表界面切换，快速双击同一标签时，列表滚动到顶部
 */
public class AppControlActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_limit_request)
    TextView tvLimitRequest;//限时申请
    @BindView(R.id.tv_not_limit)
    TextView tvNotLimit; //暂不限制
    @BindView(R.id.tv_limited)
    TextView tvLimited; //限时使用
    @BindView(R.id.tv_disabled)
    TextView tvDisabled; //已禁用
    @BindView(R.id.tv_request_num)
    TextView tvRequestNum;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Holds the four fragments in the order given in initView, so an adapter index equals both the
     * pager position and the case numbers in onClick2 and onPageSelected.
     */
    private FixedFragmentPagerAdapter mAdapter;

    /**
     * Time and page of the previous label tap, used for double-tap detection. Both start at 0, so
     * the first tap, even on page 0, is measured against time 0 and never counts as a double tap.
     */
    private long lastClickTime = 0;
    private int lastClickPos = 0;

    /**
     * 打开该类演示入口函数
     *
     * @param context ctx参数
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AppControlActivity.class));
    }

    /**
     * Runs on the main thread because it changes views. Only request events touch the badge: a
     * count of 3 shows "3", and a count of 0 or less hides the badge and resets its text to "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabNoticeEvent(TabNoticeEvent tabNoticeEvent) {
        if (tabNoticeEvent.isRequest()) {
            if (tabNoticeEvent.getRequestCount() > 0) {
                tvRequestNum.setVisibility(View.VISIBLE);
                tvRequestNum.setText(tabNoticeEvent.getRequestCount() + "");
            } else {
                tvRequestNum.setVisibility(View.GONE);
                tvRequestNum.setText("0");
            }
        }
    }

    @Override
    protected void initView() {
        // Listener is registered before the adapter is set, so later page changes, including
        // swipes, restyle the labels.
        vp.addOnPageChangeListener(this);
        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        mAdapter.setFragmentList(AppNotLimitedFragment.create(), AppLimitedFragment.create(), AppDisabledFragment.create(), AppRequestFragment.create());
        // Limit equals the page count of 4, so every fragment stays alive and keeps its state when
        // the user moves between tabs.
        vp.setOffscreenPageLimit(mAdapter.getCount());
        vp.setCurrentItem(0);
        // Called directly so the labels get their first styling whatever the pager reports for the
        // initial item.
        onPageSelected(vp.getCurrentItem());
    }

    /**
     * Annotated with the four label ids; the body only hands the view to the superclass.
     */
    @OnClick({R.id.tv_not_limit, R.id.tv_limited, R.id.tv_disabled, R.id.tv_limit_request})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View view) {
        // Maps each label to page 0 to 3. An unknown id leaves the page unchanged but still goes
        // on to the double-tap check below.
        switch (view.getId()) {
            case R.id.tv_not_limit:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_limited:
                vp.setCurrentItem(1);
                break;
            case R.id.tv_disabled:
                vp.setCurrentItem(2);
                break;
            case R.id.tv_limit_request:
                vp.setCurrentItem(3);
                break;
            default:
                break;
        }
        // Reads the pager's actual current item after the switch, not the requested index.
        notifyScrollTop(vp.getCurrentItem());
    }

    protected boolean swipeBackEnable() {
        return false;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 3 leave the label styles as they were.
        switch (position) {
            case 0:
                updateViews(true, false, false, false);
                break;
            case 1:
                updateViews(false, true, false, false);
                break;
            case 2:
                updateViews(false, false, true, false);
                break;
            case 3:
                updateViews(false, false, false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 如果双击列表则滚动到顶部
     *
     * @param select select
     */
    private void notifyScrollTop(int select) {
        // Example: a tap on page 1 at 1000 ms, then another at 1400 ms, gives the same page and a
        // gap of 400 ≤ 500, so the list scrolls. A third tap at 2000 ms gives a gap of 600, so
        // nothing happens, because time and page are updated on every tap.
        long nowTime = System.currentTimeMillis();
        if (lastClickPos == select) {
            if (nowTime - lastClickTime <= 500) {
                Fragment fragment = mAdapter.getItem(select);
                // Only fragments that implement ScrollTop can react; for any others the double tap
                // is ignored.
                if (fragment instanceof ScrollTop) {
                    ((ScrollTop) fragment).scrollTop();
                }
            }
        }
        lastClickPos = select;
        lastClickTime = nowTime;
    }

    /**
     * 更新标签文字
     *
     * @param notLimit     notLimit
     * @param limited      limited
     * @param disabled     disabled
     * @param limitRequest limitRequest
     */
    private void updateViews(boolean notLimit, boolean limited, boolean disabled, boolean limitRequest) {
        // Each flag is applied on its own; callers pass exactly one true, so one label is shown at
        // 16sp in common_text_color and the rest at 15sp in text_989898.
        if (notLimit) {
            tvNotLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvNotLimit.setTextColor(ContextCompat.getColor(this, R.color.common_text_color));
        } else {
            tvNotLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvNotLimit.setTextColor(ContextCompat.getColor(this, R.color.text_989898));
        }
        if (limited) {
            tvLimited.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvLimited.setTextColor(ContextCompat.getColor(this, R.color.common_text_color));
        } else {
            tvLimited.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvLimited.setTextColor(ContextCompat.getColor(this, R.color.text_989898));
        }
        if (disabled) {
            tvDisabled.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvDisabled.setTextColor(ContextCompat.getColor(this, R.color.common_text_color));
        } else {
            tvDisabled.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvDisabled.setTextColor(ContextCompat.getColor(this, R.color.text_989898));
        }
        if (limitRequest) {
            tvLimitRequest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvLimitRequest.setTextColor(ContextCompat.getColor(this, R.color.common_text_color));
        } else {
            tvLimitRequest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvLimitRequest.setTextColor(ContextCompat.getColor(this, R.color.text_989898));
        }
    }

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter; this screen only hosts the fragments.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_control_app;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns true; onTabNoticeEvent above is the subscriber that depends on the activity
        // being registered with EventBus.
        return true;
    }
}
