/*
 * Shows service orders as a paged list, with pull-to-refresh, load-more and per-row actions to
 * open, pay for or delete an order. Pages of 12 are requested through the presenter.
 * getAllOrderListSuccess either replaces the list for a first page or appends to it, and stores
 * the next page number in currPage. Refresh, the empty/error retry, a successful payment and a
 * list emptied by deletion all reset currPage and reload page 1. Delete and status events posted
 * elsewhere edit the row whose id matches the event's order id.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BasePopupWindow;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.module.mall.activity.MallActivity;
import cn.com.velveno.familydeskmobile.module.order.activity.OrderDetailActivity;
import cn.com.velveno.familydeskmobile.module.order.adapter.ServiceOrderAdapter;
import cn.com.velveno.familydeskmobile.module.order.event.OrderNumUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.event.ServiceOrderDelEvent;
import cn.com.velveno.familydeskmobile.module.order.event.ServiceOrderPayEvent;
import cn.com.velveno.familydeskmobile.module.order.event.ServiceOrderStatusUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderDetailBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.ServiceOrderPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.ServiceOrderView;
import cn.com.velveno.familydeskmobile.popup.MenuPopup;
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

public class AllServiceOrderFragment extends BaseFragment<ServiceOrderPresenter> implements ServiceOrderView {
    /**
     * Page numbers start at 1, and every full reload resets currPage to this value.
     */
    private static final int PAGE_START = 1;

    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Next page to request: set to the last received page number plus one after each successful
     * load, and read by load-more.
     */
    private int currPage = PAGE_START;
    private ServiceOrderAdapter mAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;

    public static AllServiceOrderFragment create() {
        return new AllServiceOrderFragment();
    }

    /**
     * Runs on the main thread because it edits the adapter. Only a confirmed deletion removes a
     * row. If that was the last row, the list shows loading and reloads from page 1 instead of
     * staying empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceOrderDelEvent(ServiceOrderDelEvent event) {
        if (event.isDelete()) {
            mAdapter.forEach((obj, index, orderDetailBean) -> {
                if (event.getOrderId().equals(orderDetailBean.getId())) {
                    mAdapter.remove(index);
                    if (mAdapter.getData().size() == 0) {
                        MultiStateUtils.toLoading(msv);
                        currPage = PAGE_START;
                        getServiceOrderList(1);
                    }
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * An invalidated order is set to status 3 locally and its row is redrawn without a server
     * request. Status 3 makes the row's operate button take the delete branch below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceOrderStatusUpdateEvent(ServiceOrderStatusUpdateEvent event) {
        if (event.isInvalid()) {
            mAdapter.forEach((obj, index, orderDetailBean) -> {
                if (event.getOrderId().equals(orderDetailBean.getId())) {
                    orderDetailBean.setOrderStatus(3);
                    mAdapter.notifyItemChanged(index);
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * A successful payment refetches the whole list from page 1 rather than patching single rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceOrderPayEvent(ServiceOrderPayEvent event) {
        if (event.isSuccess()) {
            //如果支付成功，重新获取全部订单
            MultiStateUtils.toLoading(msv);
            currPage = PAGE_START;
            getServiceOrderList(PAGE_START);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected ServiceOrderPresenter initPresenter() {
        return new ServiceOrderPresenter();
    }

    private void getServiceOrderList(int pageIndex) {
        // Every request uses a page size of 12. The result arrives through the ServiceOrderView
        // success or failure callbacks.
        presenter.queryAllServiceOrderList(pageIndex, 12);
    }

    @Override
    protected void initView() {

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh reloads page 1 and also posts a service order count update event.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            getServiceOrderList(PAGE_START);

            OrderNumUpdateEvent.postServiceOrderNum(true);
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initDivLine(getContext(), DividerItemDecoration.VERTICAL));

        mAdapter = new ServiceOrderAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        mAdapter.setLoadMoreView(new CunwLoadMoreView());
        // Load-more stays off until getAllOrderListSuccess enables it after the first page, so
        // scrolling cannot request a page before the list is shown.
        mAdapter.setEnableLoadMore(false);
        // Requests currPage, which already holds the page after the last one received.
        mAdapter.setOnLoadMoreListener(() -> {
            //load more data
            getServiceOrderList(currPage);
        }, rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServiceOrderDetailBean orderDetailBean = (ServiceOrderDetailBean) adapter.getItem(position);
            if (orderDetailBean == null) return;

            OrderDetailActivity.start(getActivity(), orderDetailBean, 2);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ServiceOrderDetailBean orderDetailBean = (ServiceOrderDetailBean) adapter.getItem(position);
            if (orderDetailBean == null) {
                return;
            }

            int id = view.getId();
            // The overflow icon opens a one-entry menu. Its listener ignores which entry was
            // picked and always asks to confirm deletion.
            if (id == R.id.iv_order_operate) {
                //功能菜单
                new MenuPopup.Builder(getContext())
                        .setList(new String[]{"删除订单"})
                        .setGravity(Gravity.CENTER)
                        .setListener((BasePopupWindow popupWindow, int index, String menu) -> {
                            TipDialog.with(getContext())
                                    .title("删除订单")
                                    .message("确定删除该订单吗？")
                                    .onYes(v -> presenter.deleteServiceOrder(orderDetailBean.getId()))
                                    .show();
                        })
                        .showAsDropDown(view);
            } else if (id == R.id.sl_order_operate) {
                //支付或删除订单
                int orderStatus = orderDetailBean.getOrderStatus();
                // Status 1 or 4 opens the payment page, status 3 or 5 asks to delete, and any
                // other status does nothing.
                switch (orderStatus) {
                    case 1:
                    case 4:
                        // Only a manager account may pay. Other users get a toast and stay on this
                        // list.
                        if (!UserUtils.getInstance().getLoginBean().isManager()) {
                            ToastMaker.showShort("您不是超级管理员");
                            return;
                        }

                        // The payment page URL is built from the API host and this order's number.
                        MallActivity.start(getActivity(), "支付订单",
                                CommonUtils.buildH5PayUrl(AppConfig.getApiHost(), "A02", orderDetailBean.getOrderNo()),
                                3);
                        break;
                    case 3:
                    case 5:
                        //弹出删除确认
                        TipDialog.with(getContext())
                                .title("删除订单")
                                .message("确定删除该订单吗？")
                                .onYes(v -> presenter.deleteServiceOrder(orderDetailBean.getId()))
                                .show();
                        break;
                }
            }
        });
        rv.setAdapter(mAdapter);

        // Tapping the empty or error view retries from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            //点击更新数据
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
    protected int getLayoutRes() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void loadData() {
        //首次加载数据
        MultiStateUtils.toLoading(msv);
        // currPage is still 1 on the first load, so this fetches the first page.
        getServiceOrderList(currPage);
    }

    @Override
    public void onVisible(boolean isFirst) {
        super.onVisible(isFirst);

    }

    /**
     * Example: a response with pageNum 1 sets currPage to 2, replaces the list and enables
     * load-more. A later response with pageNum 2 sets currPage to 3 and appends. A pageNum of 0
     * also counts as a first page, because currPage then equals PAGE_START.
     */
    @Override
    public void getAllOrderListSuccess(int code, BasePageBean<ServiceOrderDetailBean> orderListBean) {
        //数据分页，记录页数
        currPage = orderListBean.getPageNum() + 1;

        if (currPage == PAGE_START || orderListBean.getPageNum() == PAGE_START || orderListBean.isIsFirstPage()) {
            mAdapter.setNewData(orderListBean.getList());

            mAdapter.setEnableLoadMore(true);

            // A null or empty first page shows the empty state, while an empty later page just
            // appends nothing.
            if (orderListBean.getList() == null || orderListBean.getList().isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            mAdapter.addData(orderListBean.getList());

            mAdapter.loadMoreComplete();
        }

        // On the last page loadMoreEnd stops further load-more callbacks, whether that page was
        // the first or a later one.
        if (orderListBean.isIsLastPage()) {
            //防止加载更多方法回调
            mAdapter.loadMoreEnd();
        }

        // Ends any pull-to-refresh in progress, for first and later pages alike.
        mSmartRefreshUtils.success();
    }

    @Override
    public void getOrderListSuccess(int code, BasePageBean<ServiceOrderDetailBean> orderListBean) {

    }

    /**
     * Any failure, whether from refresh, first load or load-more, switches the whole view to the
     * error state, and tapping it reloads page 1.
     */
    @Override
    public void getAllOrderListFailure(int code, String message) {
        LogUtils.e("service_order_list", message);
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }

    @Override
    public void getOrderListFailure(int code, String message) {

    }
}
