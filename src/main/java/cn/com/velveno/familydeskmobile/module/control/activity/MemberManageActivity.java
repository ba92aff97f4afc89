/*
 * Hosts a two-page invitation screen for family members, with a QR-code page and a phone-number
 * page in a ViewPager and two text tabs above it. initView reads the family id from the launch
 * intent, fills the pager and styles the tabs. onPageSelected restyles the tabs whenever the page
 * changes, whether by swipe or by tab. Tab taps reach onClick2, which switches the page and then
 * calls notifyScrollTop; that method asks the current page to scroll to its top when the same tab
 * is tapped twice within 500 ms.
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
import cn.com.velveno.familydeskmobile.module.control.fragment.MemberInvertedByPhoneFragment;
import cn.com.velveno.familydeskmobile.module.control.fragment.MemberInvertedByQrFragment;

/**
 * 家庭成员管理
 * <p>
 * 1. 扫码邀请  2.手机号邀请
 */

public class MemberManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private static final String KEY_FAMILY_ID = "KEY_FAMILY_ID";
    @BindView(R.id.tv_invert_qr)
    TextView tvInvertQr;
    @BindView(R.id.tv_invert_phone)
    TextView tvInvertPhone;
    @BindView(R.id.vp)
    ViewPager vp;

    private FixedFragmentPagerAdapter mAdapter;

    public String mFamilyId;

    /**
     * 启动页面
     *
     * @param pContext  上下文
     * @param pFamilyId 家庭id
     */
    public static void start(Context pContext, String pFamilyId) {
        Intent it = new Intent(pContext, MemberManageActivity.class);
        it.putExtra(KEY_FAMILY_ID, pFamilyId);
        pContext.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_manage;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        // mFamilyId stays null when there is no intent or no extra under that key.
        if (null != getIntent()) {
            mFamilyId = getIntent().getStringExtra(KEY_FAMILY_ID);
        }
        vp.addOnPageChangeListener(this);
        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        mAdapter.setFragmentList(MemberInvertedByQrFragment.create(), MemberInvertedByPhoneFragment.create());
        // Using the page count as the limit keeps both pages alive while the other one is shown,
        // so switching tabs does not rebuild either page.
        vp.setOffscreenPageLimit(mAdapter.getCount());
        vp.setCurrentItem(0);
        // Called directly so the tab styling matches page 0 from the start, without relying on the
        // pager to report the initial selection.
        onPageSelected(vp.getCurrentItem());
    }

    @Override
    protected void loadData() {

    }

    /**
     * Both tabs are routed here, and the view is passed on to the base class's handler.
     */
    @OnClick({R.id.tv_invert_qr, R.id.tv_invert_phone})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        // Index 0 is the QR page and 1 the phone page, matching the order given to
        // setFragmentList.
        switch (v.getId()) {
            case R.id.tv_invert_qr:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_invert_phone:
                vp.setCurrentItem(1);
                break;
            default:
                break;
        }
        // Runs on every tab tap, even a tap on the page already shown, which is what lets a double
        // tap be detected.
        notifyScrollTop(vp.getCurrentItem());
    }

    /**
     * Position and time of the previous tab tap, updated on every call to notifyScrollTop.
     */
    private long lastClickTime = 0;
    private int lastClickPos = 0;
    private static final int DOUBLE_CLICK_TIME_DELTA = 500;//milliseconds

    /**
     * Example: taps on the QR tab at 10000 ms and 10300 ms have the same position and a 300 ms
     * gap, which is at most 500, so page 0 scrolls to its top. A third tap at 10900 ms is 600 ms
     * after the second and does nothing, because only the gap to the previous tap counts.
     */
    private void notifyScrollTop(int position) {
        long currentTime = System.currentTimeMillis();
        if (position == lastClickPos && (currentTime - lastClickTime) <= DOUBLE_CLICK_TIME_DELTA) {
            //回调滚动到顶部
            Fragment fragment = mAdapter.getItem(position);
            // Only pages that implement ScrollTop react; any other page is left alone.
            if (fragment instanceof ScrollTop) {
                ((ScrollTop) fragment).scrollTop();
            }
        }
        lastClickPos = position;
        lastClickTime = currentTime;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 leave the tab styles unchanged.
        switch (position) {
            case 0:
                updateViews(true, false);
                break;
            case 1:
                updateViews(false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * b styles the QR tab and b1 the phone tab; true gives 16sp in common_text_color, and false
     * gives 15sp in text_989898.
     */
    private void updateViews(boolean b, boolean b1) {
        if (b) {
            tvInvertQr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvInvertQr.setTextColor(ContextCompat.getColor(this, R.color.common_text_color));
        } else {
            tvInvertQr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvInvertQr.setTextColor(ContextCompat.getColor(this, R.color.text_989898));
        }
        if (b1) {
            tvInvertPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvInvertPhone.setTextColor(ContextCompat.getColor(this, R.color.common_text_color));
        } else {
            tvInvertPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvInvertPhone.setTextColor(ContextCompat.getColor(this, R.color.text_989898));
        }
    }
}
