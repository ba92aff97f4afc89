/*
 * Shows the service order screen, with the same three-label header and ViewPager as the course
 * screen but filled with service order pages. Counts come from
 * MyOrdersPresenter.queryServiceOrderCount, keyed only by the account id from UserUtils. They are
 * requested in loadData and again for each OrderNumUpdateEvent that carries the service flag, then
 * written to the labels in getServiceOrderNumSuccess. Taps switch pages, a second tap on the same
 * label within 500 ms asks a ScrollTop page to scroll up, and onPageSelected keeps the header
 * styling in step with the pager.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.adapter.FixedFragmentPagerAdapter;
import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.common.ScrollTop;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.order.event.OrderNumUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.MyOrdersPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.MyOrdersView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyServiceOrdersFragment extends BaseFragment<MyOrdersPresenter> implements MyOrdersView, ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    @BindView(R.id.tv_order_to_pay)
    TextView tvOrderToPay;
    @BindView(R.id.tv_order_paid)
    TextView tvOrderPaid;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Pages are stored as All, Unpaid, Paid, and these indexes 0 to 2 are what the header clicks
     * and onPageSelected rely on.
     */
    private FixedFragmentPagerAdapter mAdapter;

    public static MyServiceOrdersFragment create() {
        return new MyServiceOrdersFragment();
    }

    @Override
    protected MyOrdersPresenter initPresenter() {
        return new MyOrdersPresenter();
    }

    @Override
    protected void initView() {
        vp.addOnPageChangeListener(this);
        mAdapter = new FixedFragmentPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        mAdapter.setFragmentList(AllServiceOrderFragment.create(), UnpaidServiceOrderFragment.create(), PaidServiceOrderFragment.create());
        // With the limit set to the page count, all three service pages stay attached and are not
        // rebuilt when the user moves between them.
        vp.setOffscreenPageLimit(mAdapter.getCount());
        vp.setCurrentItem(0);
        // No selection change fires when the pager is already at 0, so the first header style is
        // applied here by hand.
        onPageSelected(vp.getCurrentItem());
    }

    /**
     * Delivered on the main thread so the label update that follows is allowed; only events
     * flagged as service updates trigger a new count request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderNumUpdateEvent(OrderNumUpdateEvent eventBean){
        if(eventBean.isServiceOrderUpdate()){
            String userAccountId = UserUtils.getInstance().getUserAccountId();
            presenter.queryServiceOrderCount(userAccountId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * First count request; it uses the same account id lookup as the event handler.
     */
    @Override
    protected void loadData() {
        String userAccountId = UserUtils.getInstance().getUserAccountId();
        presenter.queryServiceOrderCount(userAccountId);
    }

    @Override
    public void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
    }

    @OnClick({R.id.tv_order_all, R.id.tv_order_to_pay, R.id.tv_order_paid})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Last tapped page and its timestamp; because the time starts at 0, the first tap always looks
     * long past and never triggers a scroll.
     */
    private long lastClickTime = 0;
    private int lastClickPos = 0;

    /**
     * Header id to page index: all is 0, to pay is 1, paid is 2. notifyScrollTop then receives
     * whatever page is current after the switch.
     */
    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.tv_order_all:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_order_to_pay:
                vp.setCurrentItem(1);
                break;
            case R.id.tv_order_paid:
                vp.setCurrentItem(2);
                break;
        }
        notifyScrollTop(vp.getCurrentItem());
    }

    /**
     * 通知点击选中刷新
     */
    private void notifyScrollTop(int position) {
        // Scrolls the page up only for a second tap on the same page within 500 ms. For example,
        // taps on Paid at 5000 ms and 5450 ms give a 450 ms gap and scroll page 2, while a gap of
        // 501 ms would not.
        long now = System.currentTimeMillis();
        if (lastClickPos == position && (now - lastClickTime) <= 500) {
            Fragment fragment = mAdapter.getItem(position);
            if (fragment instanceof ScrollTop) {
                ScrollTop st = (ScrollTop) fragment;
                st.scrollTop();
            }
        }
        // Updated on every tap, so a scroll does not reset the window, and rapid repeated taps
        // each compare with the one just before.
        lastClickPos = position;
        lastClickTime = now;
    }

    @Override
    public void queryCourseOrdersCount(int result, OrderCountBean returnOrderNumBean) {

    }

    /**
     * Writes the all, wait and pay counts into the three labels; a null bean leaves the previous
     * text in place.
     */
    @Override
    public void getServiceOrderNumSuccess(int result, ServiceOrderCountBean returnOrderNumBean) {
        if(returnOrderNumBean!=null){
            // The label patterns are shared with the course screen, and only the bean getters
            // differ here.
            tvOrderAll.setText(String.format(Locale.getDefault(), getString(R.string.text_all_order), returnOrderNumBean.getAllCount()));
            tvOrderToPay.setText(String.format(Locale.getDefault(), getString(R.string.text_pay_order), returnOrderNumBean.getWaitCount()));
            tvOrderPaid.setText(String.format(Locale.getDefault(), getString(R.string.text_paid_order), returnOrderNumBean.getPayCount()));
        }
    }

    /**
     * Anything outside 0 to 2 is ignored and leaves the header styles as they were.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                updateViews(true, false, false);
                break;
            case 1:
                updateViews(false, true, false);
                break;
            case 2:
                updateViews(false, false, true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The selected label is drawn at 16 sp in common_text_color and the rest at 15 sp in
     * text_989898. For example, position 2 makes Paid 16 sp and the other two 15 sp.
     */
    private void updateViews(boolean allSelect, boolean unPaySelect, boolean paidSelect) {
        if (allSelect) {
            tvOrderAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvOrderAll.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color));
        } else {
            tvOrderAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvOrderAll.setTextColor(ContextCompat.getColor(getContext(), R.color.text_989898));
        }

        if (unPaySelect) {
            tvOrderToPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvOrderToPay.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color));
        } else {
            tvOrderToPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvOrderToPay.setTextColor(ContextCompat.getColor(getContext(), R.color.text_989898));
        }

        if (paidSelect) {
            tvOrderPaid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvOrderPaid.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color));
        } else {
            tvOrderPaid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvOrderPaid.setTextColor(ContextCompat.getColor(getContext(), R.color.text_989898));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_orders;
    }

    /**
     * Registration on the event bus is what lets onOrderNumUpdateEvent receive service count
     * refresh events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
