/*
 * Lists unpaid service orders in a paged, pull-to-refresh list and removes rows when status or
 * payment events arrive. Requests go through getServiceOrderList to the presenter, which answers
 * through the ServiceOrderView callbacks. The next page is taken from the page number in each
 * reply, and the reply's last-page flag ends loading. Tapping a row, or tapping the operate button
 * as a manager, opens the order details rather than paying here.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.order.activity.OrderDetailActivity;
import cn.com.velveno.familydeskmobile.module.order.adapter.ServiceOrderAdapter;
import cn.com.velveno.familydeskmobile.module.order.event.OrderNumUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.event.ServiceOrderPayEvent;
import cn.com.velveno.familydeskmobile.module.order.event.ServiceOrderStatusUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderDetailBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.ServiceOrderPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.ServiceOrderView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.loadmore.CunwLoadMoreView;
import cn.com.velveno.utils.LogUtils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnpaidServiceOrderFragment extends BaseFragment<ServiceOrderPresenter> implements ServiceOrderView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;

    /**
     * First page number. Every refresh path resets currPage to it, and the failure callback
     * compares against it.
     */
    private static final int PAGE_START = 1;
    /**
     * Next page to request. Each reply sets it to the reply's page number plus one.
     */
    private int currPage = PAGE_START;
    private SmartRefreshUtils mSmartRefreshUtils;

    private ServiceOrderAdapter mAdapter;

    public static UnpaidServiceOrderFragment create() {
        return new UnpaidServiceOrderFragment();
    }

    /**
     * 服务订单状态更新事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceOrderStatusUpdateEvent(ServiceOrderStatusUpdateEvent event) {
        // Only invalid orders are handled. Removing the last row reloads page 1 behind the loading
        // view.
        if (event.isInvalid()) {
            // 从列表中删除失效的订单，列表为空时重新加载
            mAdapter.forEach((index, position, bean) -> {
                if (event.getOrderId().equals(bean.getId())) {
                    mAdapter.remove(position);
                    if (mAdapter.getData().size() == 0) {
                        MultiStateUtils.toLoading(msv);
                        currPage = PAGE_START;
                        getServiceOrderList(PAGE_START);
                    }
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * 服务订单支付状态更新事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceOrderPayEvent(ServiceOrderPayEvent event) {
        // Behaves the same way as the status handler: the paid row is removed, and an empty list
        // reloads page 1.
        if (event.isSuccess()) {
            // 从列表中删除支付成功对应的订单
            mAdapter.forEach((index, position, bean) -> {
                if (event.getOrderId().equals(bean.getId())) {
                    mAdapter.remove(position);
                    if (mAdapter.getData().size() == 0) {
                        MultiStateUtils.toLoading(msv);
                        currPage = PAGE_START;
                        getServiceOrderList(PAGE_START);
                    }
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    protected ServiceOrderPresenter initPresenter() {
        return new ServiceOrderPresenter();
    }

    /**
     * Every request asks for 12 rows. The end of the list comes from isIsLastPage in the reply,
     * not from counting rows.
     */
    private void getServiceOrderList(int pageNo) {
        presenter.loadServiceOrderList(1, pageNo, 12);
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            // Pull-to-refresh always restarts from page 1.
            currPage = PAGE_START;
            getServiceOrderList(PAGE_START);
            // 刷新个人中心订单数量
            OrderNumUpdateEvent.postServiceOrderNum(true);
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initDivLine(getContext(), 1));

        mAdapter = new ServiceOrderAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        mAdapter.setLoadMoreView(new CunwLoadMoreView());
        // Load-more stays off until the page-1 reply turns it on.
        mAdapter.setEnableLoadMore(false);
        // currPage already holds the page after the last reply, so this asks for the next one.
        mAdapter.setOnLoadMoreListener(() -> getServiceOrderList(currPage), rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServiceOrderDetailBean item = (ServiceOrderDetailBean) adapter.getItem(position);
            if (item == null)
                return;

            OrderDetailActivity.start(getActivity(), item, 2);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ServiceOrderDetailBean item = (ServiceOrderDetailBean) adapter.getItem(position);
            if (item == null)
                return;

            // For a manager, the operate button opens the same detail screen as a row tap. Anyone
            // else gets a toast.
            if (R.id.sl_order_operate == view.getId()) {
                if (!UserUtils.getInstance().getLoginBean().isManager()) {
                    ToastMaker.showShort("您不是超级管理员");
                    return;
                }
                OrderDetailActivity.start(getActivity(), item, 2);
            }
        });
        rv.setAdapter(mAdapter);

        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            currPage = PAGE_START;
            getServiceOrderList(PAGE_START);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void loadData() {
        // Uses currPage as it stands: page 1 on the first load, but the next unread page if pages
        // have already loaded.
        MultiStateUtils.toLoading(msv);
        getServiceOrderList(currPage);
    }

    @Override
    public void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
    }

    @Override
    public void getOrderListSuccess(int code, BasePageBean<ServiceOrderDetailBean> bean) {
        // For example, a reply for page 1 sets currPage to 2, and a reply for page 3 sets it to 4.
        currPage = bean.getPageNum() + 1;

        // A page-1 reply replaces the list and picks the content or empty view; any later page is
        // appended. The first test holds only for a reply whose page number is 0.
        if (PAGE_START == currPage || bean.getPageNum() == PAGE_START) {
            mAdapter.setNewData(bean.getList());
            // 加载过数据，再次允许加载更多
            mAdapter.setEnableLoadMore(true);
            if (bean.getList() != null && !bean.getList().isEmpty()) {
                MultiStateUtils.toContent(msv);
            } else {
                MultiStateUtils.toEmpty(msv);
            }
        } else {
            mAdapter.addData(bean.getList());
            mAdapter.loadMoreComplete();
        }
        // The server's last-page flag ends loading. Without it, the next load-more fetches
        // currPage.
        if (bean.isIsLastPage()) {
            mAdapter.loadMoreEnd();
        }

        mSmartRefreshUtils.success();
    }

    @Override
    public void getOrderListFailure(int code, String err_msg) {
        LogUtils.e("unpaid_service_order_list", err_msg);
        mSmartRefreshUtils.fail();
        mAdapter.loadMoreFail();
        // The error view replaces the screen only when no page has loaded since the last reset.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
    }

    /**
     * Left empty: the fragment does nothing with all-orders results.
     */
    @Override
    public void getAllOrderListSuccess(int code, BasePageBean<ServiceOrderDetailBean> bean) {
    }

    @Override
    public void getAllOrderListFailure(int code, String err_msg) {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
