/*
 * Shows the user's paid class orders as a paged list with pull-to-refresh, load-more, tap to open
 * details and a delete menu on each row. Each request goes through AllOrderPresenter, which
 * answers in getOrderListSuccess or getOrderListFailure. The field currPage is shared between the
 * two directions: callers reset it to PAGE_START before a reload, and every successful answer
 * advances it by one. EventBus events for a successful payment or a deleted order reload the list
 * from the first page or drop the matching row.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.OrderPayEvent;
import cn.com.velveno.familydeskmobile.event.YzdOrderDelEvent;
import cn.com.velveno.familydeskmobile.module.order.activity.OrderDetailActivity;
import cn.com.velveno.familydeskmobile.module.order.adapter.OrderAdapter;
import cn.com.velveno.familydeskmobile.module.order.event.OrderNumUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.AllOrderPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.AllOrderView;
import cn.com.velveno.familydeskmobile.popup.MenuPopup;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.widget.loadmore.CunwLoadMoreView;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaidOrderFragment extends BaseFragment<AllOrderPresenter> implements AllOrderView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;

    /**
     * First page number; getOrderListFailure also compares against it to decide whether to show
     * the full error page.
     */
    private static final int PAGE_START = 1;
    private OrderAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Next page to request; starts at PAGE_START and is advanced only in getOrderListSuccess.
     */
    private int currPage = PAGE_START;

    public static PaidOrderFragment create() {
        return new PaidOrderFragment();
    }

    /**
     * Delivered on the main thread, so the view state can be changed directly; a successful
     * payment reloads from page one behind the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPayEvent(OrderPayEvent event) {
        if (event.isSuccess()) {
            MultiStateUtils.toLoading(msv);
            currPage = PAGE_START;
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYzdOrderDelEvent(YzdOrderDelEvent event) {
        if (event.isDelete()) {
            // The callback returns true once the matching order is removed and false for every
            // other row.
            mAdapter.forEach((index, position, bean) -> {
                if (event.getOrderId() == bean.getId()) {
                    mAdapter.remove(position);
                    // If the removed row was the last one, the list reloads from page one instead
                    // of staying empty, so the empty view comes from a fresh server answer.
                    if (mAdapter.getData().size() == 0) {
                        currPage = PAGE_START;
                        loadData();
                    }
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    protected AllOrderPresenter initPresenter() {
        return new AllOrderPresenter();
    }

    /**
     * Reads the token, user and school ids anew on each call and asks for page currPage with 12
     * "PAY_SUCCESS" orders; isRefresh is handed back in the callback to choose between replacing
     * and appending rows. The page size 12 must match the size check in getOrderListSuccess.
     */
    private void getClassOrderList(boolean isRefresh) {
        String token = CommonUtils.getYzdToken();
        long userId = CommonUtils.getYzdUserId();
        int schoolId = CommonUtils.getYzdSchoolId();
        presenter.loadPaidOrderList(token, userId, schoolId, currPage,
                12, "PAY_SUCCESS", isRefresh);
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh always starts over from the first page.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            refresh();
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initDivLine(getContext(), 1));
        mAdapter = new OrderAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        mAdapter.setLoadMoreView(new CunwLoadMoreView());
        // Load-more stays off until getOrderListSuccess sees a full page, so an empty or short
        // first page never shows the footer.
        mAdapter.setEnableLoadMore(false);
        // loadMore asks for currPage, which the last success has already moved to the next page.
        mAdapter.setOnLoadMoreListener(this::loadMore, rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassOrderBean item = (ClassOrderBean) adapter.getItem(position);
            // The position can point past the data, for example at the load-more footer, so a null
            // item is ignored.
            if (item == null) {
                return;
            }
            OrderDetailActivity.start(getActivity(), item, 1);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ClassOrderBean item = (ClassOrderBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Only the row's operate icon opens the one-entry menu ("删除订单", delete order); picking
            // it asks for confirmation before the presenter deletes the order with a freshly read
            // token.
            if (R.id.iv_order_operate == view.getId()) {
                new MenuPopup.Builder(getContext())
                        .setList(new String[]{"删除订单"})
                        .setGravity(Gravity.CENTER)
                        .setListener((window, index, value) -> {
                            TipDialog.with(getContext())
                                    .title("删除订单")
                                    .message("确定删除该订单吗？")
                                    .onYes(v -> presenter.deleteOrder(CommonUtils.getYzdToken(), item.getId()))
                                    .show();
                        })
                        .showAsDropDown(view);
            }
        });
        rv.setAdapter(mAdapter);

        // Tapping the empty or error view retries from the first page.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            currPage = PAGE_START;
            refresh();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Posts an order-count update, then loads with isRefresh true; it does not reset currPage, so
     * callers do that first.
     */
    private void refresh() {
        OrderNumUpdateEvent.postClassOrderNum(true);
        getClassOrderList(true);
    }

    private void loadMore() {
        getClassOrderList(false);
    }

    /**
     * Uses the current currPage, which is still PAGE_START on the first load.
     */
    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        refresh();
    }


    @Override
    public void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
    }

    @Override
    public void getOrderPaySuccess(int orderType, OrderPayBean payBean, long id) {

    }

    @Override
    public void getOrderPayFailure(int code, String msg) {

    }

    @Override
    public void getOrderListSuccess(List<ClassOrderBean> list, boolean isRefresh) {
        // Advanced even when the page is empty; for example, after page 1 arrives currPage becomes
        // 2 and the next load-more asks for page 2.
        currPage++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            // Clears the footer's loading state before any new rows are appended.
            mAdapter.loadMoreComplete();
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
                mAdapter.addData(list);
            }
        }
        // A page shorter than 12 ends paging: 7 rows calls loadMoreEnd, while exactly 12 keeps
        // load-more on, and an empty next page then ends it.
        if (size < 12) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        // The state view follows the total number of rows in the adapter, not the size of this
        // page.
        if (mAdapter.getItemCount() > 0) {
            MultiStateUtils.toContent(msv);
        } else {
            MultiStateUtils.toEmpty(msv);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getOrderListFailure(int orderType, String msg) {
        ToastMaker.showShort("获取失败");
        mSmartRefreshUtils.fail();
        mAdapter.loadMoreFail();
        // currPage is still PAGE_START only when nothing has loaded since the last reset, so the
        // error page replaces the list just then; otherwise the rows stay and only the footer
        // shows the failure.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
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
