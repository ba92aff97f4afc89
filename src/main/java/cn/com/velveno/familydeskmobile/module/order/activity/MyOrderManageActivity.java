/*
 * Hosts two order lists, course orders and service orders, in a ViewPager, with two text labels
 * acting as tabs. On load it asks the presenter for two counts: the course count uses the three
 * Yzd values from CommonUtils, and the service count uses the login phone. Each count appears in
 * its label when it is above zero. Mall order counts also reach this view but are not shown.
 */
package cn.com.velveno.familydeskmobile.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.velveno.core.adapter.FixedFragmentPagerAdapter;
import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.aimanager.model.MallOrderBean;
import cn.com.velveno.familydeskmobile.module.order.fragment.MyCourseOrdersFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.MyServiceOrdersFragment;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.MyOrderManagePresenter;
import cn.com.velveno.familydeskmobile.module.order.view.MyOrderManageView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

/**
 * 我的订单：课程订单、服务订单两页，页签上显示待支付数
 */
public class MyOrderManageActivity extends BaseActivity<MyOrderManagePresenter> implements MyOrderManageView {

    /**
     * Kept as fields so the count callbacks can rewrite the labels after initView has run.
     */
    private TextView tvCourseOrders;
    private TextView tvServiceOrders;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyOrderManageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_manage;
    }

    @Override
    protected MyOrderManagePresenter initPresenter() {
        return new MyOrderManagePresenter();
    }

    @Override
    protected void initView() {
        tvCourseOrders = findViewById(R.id.tv_course_orders);
        tvServiceOrders = findViewById(R.id.tv_service_orders);
        ViewPager vp = findViewById(R.id.vp);
        FixedFragmentPagerAdapter adapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // Page 0 is course orders and page 1 is service orders. The two label clicks below depend
        // on this order.
        adapter.setFragmentList(MyCourseOrdersFragment.create(), MyServiceOrdersFragment.create());
        tvCourseOrders.setOnClickListener(v -> vp.setCurrentItem(0));
        tvServiceOrders.setOnClickListener(v -> vp.setCurrentItem(1));
    }

    @Override
    protected void loadData() {
        // The two count requests are independent and update different labels, so their order does
        // not matter.
        presenter.queryOrderCount(CommonUtils.getYzdToken(), CommonUtils.getYzdUserId(), CommonUtils.getYzdSchoolId());
        presenter.queryServiceOrderCount(UserUtils.getInstance().getLoginBean().getMobilePhone());
    }

    @Override
    public void getCountSuccess(int statusCode, OrderCountBean data) {
        // The label changes only for a count above zero; for example, 2 gives 课程订单(2). A zero or
        // null result keeps the layout's text, and nothing here resets a count shown earlier.
        if (data != null && data.getOrderNonCount() > 0) {
            tvCourseOrders.setText("课程订单(" + data.getOrderNonCount() + ")");
        }
    }

    /**
     * A failed count leaves the label as it is.
     */
    @Override
    public void getCountFailure(int statusCode, String message) {
    }

    @Override
    public void getServiceOrderNumSuccess(int statusCode, ServiceOrderCountBean data) {
        // Same rule as the course label: only a waiting count above zero is appended.
        if (data != null && data.getWaitCount() > 0) {
            tvServiceOrders.setText("服务订单(" + data.getWaitCount() + ")");
        }
    }

    /**
     * Mall counts are accepted by the view but not shown on this screen.
     */
    @Override
    public void getMallOrderCountSuccess(MallOrderBean data) {
    }
}
