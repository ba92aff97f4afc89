/*
 * Shows the user's paid service orders as a paged list with pull-to-refresh, load-more, tap to
 * open details and a delete menu on each row. Requests go through ServiceOrderPresenter, and
 * paging follows the server's answer: getOrderListSuccess sets currPage to the returned page
 * number plus one. Whether rows are replaced or appended also depends on that returned page
 * number, not on a flag. EventBus events for a deleted or paid service order remove a row or
 * reload from the first page.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.order.activity.OrderDetailActivity;
import cn.com.velveno.familydeskmobile.module.order.adapter.ServiceOrderAdapter;
import cn.com.velveno.familydeskmobile.module.order.event.OrderNumUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.event.ServiceOrderDelEvent;
import cn.com.velveno.familydeskmobile.module.order.event.ServiceOrderPayEvent;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderDetailBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.ServiceOrderPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.ServiceOrderView;
import cn.com.velveno.familydeskmobile.popup.MenuPopup;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.widget.loadmore.CunwLoadMoreView;
import cn.com.velveno.utils.LogUtils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaidServiceOrderFragment extends BaseFragment<ServiceOrderPresenter> implements ServiceOrderView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;

    private static final int PAGE_START = 1;
    private ServiceOrderAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Holds the next page to request rather than the one shown, since it is set from the server's
     * page number plus one.
     */
    private int currPage = PAGE_START;//当前页

    public static PaidServiceOrderFragment create() {
        return new PaidServiceOrderFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceOrderDelEvent(ServiceOrderDelEvent event) {
        if (event.isDelete()) {
            mAdapter.forEach((index, position, bean) -> {
                // Uses equals on the event's id, so that id must not be null.
                if (event.getOrderId().equals(bean.getId())) {
                    mAdapter.remove(position);
                    // Removing the last row reloads page one behind the loading view, so the empty
                    // view comes from a fresh answer.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceOrderPayEvent(ServiceOrderPayEvent event) {
        if (event.isSuccess()) {
            MultiStateUtils.toLoading(msv);
            currPage = PAGE_START;
            getServiceOrderList(PAGE_START);
        }
    }

    @Override
    protected ServiceOrderPresenter initPresenter() {
        return new ServiceOrderPresenter();
    }

    /**
     * Every request asks for 12 rows.
     */
    private void getServiceOrderList(int pageNum) {
        presenter.loadServiceOrderList(2, pageNum, 12);
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh restarts from page one and then posts a service-order count update.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            getServiceOrderList(PAGE_START);
            OrderNumUpdateEvent.postServiceOrderNum(true);
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initDivLine(getContext(), 1));
        mAdapter = new ServiceOrderAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        mAdapter.setLoadMoreView(new CunwLoadMoreView());
        // Load-more stays off until a first page arrives in getOrderListSuccess.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(() -> {
            // currPage already holds the page after the last one received.
            getServiceOrderList(currPage);
        }, rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServiceOrderDetailBean item = (ServiceOrderDetailBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Type 2 is passed here, where the class-order list passes 1.
            OrderDetailActivity.start(getActivity(), item, 2);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ServiceOrderDetailBean item = (ServiceOrderDetailBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Only the row's operate icon opens the one-entry menu ("删除订单", delete order);
            // confirming calls the presenter with the order id.
            if (R.id.iv_order_operate == view.getId()) {
                new MenuPopup.Builder(getContext())
                        .setList(new String[]{"删除订单"})
                        .setGravity(Gravity.CENTER)
                        .setListener((window, index, value) -> {
                            TipDialog.with(getContext())
                                    .title("删除订单")
                                    .message("确定删除该订单吗？")
                                    .onYes(v -> presenter.deleteServiceOrder(item.getId()))
                                    .show();
                        })
                        .showAsDropDown(view);
            }
        });
        rv.setAdapter(mAdapter);

        // Tapping the empty or error view retries from page one.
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
        MultiStateUtils.toLoading(msv);
        // Requests currPage, which is PAGE_START on the first load.
        getServiceOrderList(currPage);
    }

    @Override
    public void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
    }

    @Override
    public void getOrderListSuccess(int code, BasePageBean<ServiceOrderDetailBean> bean) {
        // For example, if the server returns page 3, the next load-more asks for page 4.
        currPage = bean.getPageNum() + 1;
        // Replaces the rows when the returned page is 1, or 0 (then currPage becomes 1). Only this
        // branch picks the empty or content view.
        if (PAGE_START == currPage || bean.getPageNum() == PAGE_START) {
            mAdapter.setNewData(bean.getList());
            mAdapter.setEnableLoadMore(true);
            if (bean.getList() == null || bean.getList().isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            // Later pages are appended and the footer is reset; the state view is left as it is.
            mAdapter.addData(bean.getList());
            mAdapter.loadMoreComplete();
        }
        // Load-more stays enabled until the server marks the last page.
        if (bean.isIsLastPage()) {
            mAdapter.loadMoreEnd();
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getOrderListFailure(int code, String msg) {
        LogUtils.e("paid_service_order_list", msg);
        mSmartRefreshUtils.fail();
        // The full error page is shown on any failure, including a failed load-more.
        MultiStateUtils.toError(msv);
    }

    @Override
    public void getAllOrderListSuccess(int code, BasePageBean<ServiceOrderDetailBean> bean) {

    }

    @Override
    public void getAllOrderListFailure(int code, String msg) {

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
