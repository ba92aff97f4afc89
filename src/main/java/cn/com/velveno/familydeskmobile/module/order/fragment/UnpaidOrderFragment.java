/*
 * Lists unpaid orders in a paged, pull-to-refresh list and lets a manager pay one through WeChat
 * or Alipay. Loads go from refresh or loadMore through getClassOrderList to the presenter, which
 * answers through the AllOrderView callbacks. currPage moves forward only on a successful answer,
 * so each load-more asks for the page after the last one received. To pay, the chosen channel is
 * stored in payWay and the presenter is asked for pay parameters; getOrderPaySuccess then passes
 * them to the WeChat library or loads the Alipay page in payWebView. Payment outcomes are posted
 * as events, which this fragment also receives, so paid or invalid orders drop out of its list.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.SelectPayment;
import cn.com.velveno.familydeskmobile.event.OrderPayEvent;
import cn.com.velveno.familydeskmobile.event.OrderStatusUpdateEvent;
import cn.com.velveno.familydeskmobile.event.OrderUnpaidEvent;
import cn.com.velveno.familydeskmobile.module.order.activity.OrderDetailActivity;
import cn.com.velveno.familydeskmobile.module.order.activity.PayResultActivity;
import cn.com.velveno.familydeskmobile.module.order.adapter.OrderAdapter;
import cn.com.velveno.familydeskmobile.module.order.event.OrderNumUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.AllOrderPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.AllOrderView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.loadmore.CunwLoadMoreView;
import cn.com.velveno.utils.AppInfoUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnpaidOrderFragment extends BaseFragment<AllOrderPresenter> implements AllOrderView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.pay_web_view)
    public WebView payWebView;

    /**
     * First page number sent to the presenter. Every reset of currPage returns to it, and the
     * failure callback compares against it to decide whether to show the error view.
     */
    private static final int PAGE_START = 1;
    /**
     * Next page to request. getOrderListSuccess adds one after each answer, so once page 1 has
     * arrived this holds 2 and loadMore asks for page 2.
     */
    private int currPage = PAGE_START;
    private SmartRefreshUtils mSmartRefreshUtils;

    private OrderAdapter mAdapter;
    /**
     * Channel picked in the payment dialog. It is kept until the presenter replies, so
     * getOrderPaySuccess knows which SDK to call. A second pick before that reply overwrites it.
     */
    private String payWay = "";

    public static UnpaidOrderFragment create() {
        return new UnpaidOrderFragment();
    }

    /**
     * 订单状态更新事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusUpdateEvent(OrderStatusUpdateEvent event) {
        // Only invalid orders are handled here. If removing the row empties the list, page 1 is
        // fetched again behind the loading view.
        if (event.isInvalid()) {
            // 从列表中删除失效的订单，列表为空时重新加载
            mAdapter.forEach((index, position, bean) -> {
                if (event.getOrderId() == bean.getId()) {
                    mAdapter.remove(position);
                    if (mAdapter.getData().size() == 0) {
                        MultiStateUtils.toLoading(msv);
                        currPage = PAGE_START;
                        refresh();
                    }
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * 订单支付状态更新事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPayEvent(OrderPayEvent event) {
        // This fragment's own payment callbacks post this event too, so a successful payment
        // removes the paid row. When the list becomes empty, loadData shows the loading view and
        // reloads from the reset page 1.
        if (event.isSuccess()) {
            // 从列表中删除支付成功对应的订单
            mAdapter.forEach((index, position, bean) -> {
                if (event.getOrderId() == bean.getId()) {
                    mAdapter.remove(position);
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
     * The page size 12 sent here must match the size < 12 check in getOrderListSuccess, because
     * that check is how the end of the list is detected. The status filter "PAY_NON" is fixed.
     */
    private void getClassOrderList(boolean isRefresh) {
        String token = CommonUtils.getYzdToken();
        long classId = CommonUtils.getYzdUserId();
        int schoolId = CommonUtils.getYzdSchoolId();
        presenter.getUnpaidOrderList(token, classId, schoolId, currPage, 12, "PAY_NON",
                isRefresh);
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh always sends a page-1 request with isRefresh true, so the answer
        // replaces the list rather than extending it.
        mSmartRefreshUtils.setRefreshListener(() -> {
            // A pull-to-refresh always reloads from the first page.
            currPage = PAGE_START;
            refresh();
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initDivLine(getContext(), 1));

        mAdapter = new OrderAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        mAdapter.setLoadMoreView(new CunwLoadMoreView());
        // Load-more stays off until an answer brings a full page, so an empty or short first page
        // never leads to a page-2 request.
        mAdapter.setEnableLoadMore(false);
        // loadMore requests currPage, which the previous successful answer has already advanced to
        // the next page.
        mAdapter.setOnLoadMoreListener(this::loadMore, rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassOrderBean item = (ClassOrderBean) adapter.getItem(position);
            if (item == null)
                return;

            // The row's bean is passed to the detail screen with flag 1. The service-order list
            // passes 2 instead.
            OrderDetailActivity.start(getActivity(), item, 1);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ClassOrderBean item = (ClassOrderBean) adapter.getItem(position);
            if (item == null)
                return;

            // Only the operate button starts a payment, and only for a manager. Anyone else gets a
            // toast and no request is sent.
            if (R.id.sl_order_operate == view.getId()) {
                if (!UserUtils.getInstance().getLoginBean().isManager()) {
                    ToastMaker.showShort("您不是超级管理员");
                    return;
                }
                String token = CommonUtils.getYzdToken();
                long classId = CommonUtils.getYzdUserId();
                SelectPayment.with(getContext())
                        .setOnSelectListener(payType -> {
                            // Any other payType is ignored: payWay stays as it was and nothing is
                            // sent.
                            switch (payType) {
                                case "wechat_pay":
                                    payWay = "wechat_pay";
                                    presenter.appOrderPay(item.getId(), token, classId, "PAY_TYPE_WX_APP");
                                    break;
                                case "ali_pay":
                                    payWay = "ali_pay";
                                    presenter.appOrderPay(item.getId(), token, classId, "PAY_TYPE_ZFB");
                                    break;
                            }
                        })
                        .show();
            }
        });
        rv.setAdapter(mAdapter);

        // Tapping the empty or error view shows the loading view and restarts from page 1.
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

    private void refresh() {
        // 刷新个人中心订单数量
        OrderNumUpdateEvent.postClassOrderNum(true);

        // isRefresh true makes the success callback replace the adapter's data instead of
        // appending to it.
        getClassOrderList(true);
    }

    private void loadMore() {
        getClassOrderList(false);
    }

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
    public void getOrderListSuccess(List<ClassOrderBean> list, boolean isRefresh) {
        // Advanced on every success, refreshes included. A refresh sets currPage to 1, page 1
        // arrives, and currPage becomes 2 for the next loadMore.
        currPage++;

        // A null list counts as zero rows.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            // The load-more footer is finished before any rows are added. An empty extra page adds
            // nothing.
            mAdapter.loadMoreComplete();
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
                mAdapter.addData(list);
            }
        }
        // A page with fewer than 12 rows is taken as the last one. For example, 5 rows ends
        // loading, while exactly 12 keeps it on. A final full page therefore costs one more
        // request, which then comes back short and ends loading.
        if (size < 12) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        // The view state follows the adapter's item count, not this page's size, so an empty
        // load-more page leaves the content showing.
        if (mAdapter.getItemCount() > 0) {
            MultiStateUtils.toContent(msv);
        } else {
            MultiStateUtils.toEmpty(msv);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getOrderListFailure(int code, String err_msg) {
        // Both the refresh header and the load-more footer are told of the failure, whichever of
        // them started the request.
        mSmartRefreshUtils.fail();
        mAdapter.loadMoreFail();
        // currPage equals PAGE_START only while no page has loaded since the last reset. Only then
        // does the error view replace the screen; later failures keep the rows already loaded.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
    }

    @Override
    public void getOrderPaySuccess(int code, OrderPayBean bean, long orderId) {
        // A non-zero code or a missing bean ends here with no message. The failure toast only
        // comes from getOrderPayFailure.
        if (code != 0 || bean == null)
            return;

        if ("wechat_pay".equals(payWay)) {
            // The WeChat app is checked for by package name before the pay library is called.
            if (!AppInfoUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                ToastMaker.showShort("您当前还未安装微信应用");
                return;
            }
            wechatPay(bean, orderId);
        } else if ("ali_pay".equals(payWay)) {
            aliPay(bean, orderId);
        }
    }

    @Override
    public void getOrderPayFailure(int code, String err_msg) {
        ToastMaker.showShort("支付失败");
    }

    /**
     * Alipay runs through the web view: the server's pay URL is loaded, and MyWebViewClient hands
     * each http(s) navigation to the Alipay SDK.
     */
    public void aliPay(OrderPayBean bean, long orderId) {
        if (bean == null) return;
        String payUrl = bean.getPayUrl();
        final WebSettings webSetting = payWebView.getSettings();
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setMinimumFontSize(webSetting.getMinimumFontSize() + 8);
        webSetting.setAllowFileAccess(false);
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        payWebView.setVerticalScrollbarOverlay(true);

        // A new client is created per payment and carries this order's id into the result
        // callbacks.
        payWebView.setWebViewClient(new MyWebViewClient(orderId));
        payWebView.loadUrl(payUrl);
    }

    /**
     * Copies the server's signed pay fields one to one into the library's request. Cancel is
     * handled like failure. Each outcome posts an OrderPayEvent and then opens the result page
     * with 1000 on success or 1001 otherwise.
     */
    private void wechatPay(OrderPayBean bean, long orderId) {
        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        wxPayInfoImpli.setTimestamp(bean.getTimestamp());
        wxPayInfoImpli.setSign(bean.getSign());
        wxPayInfoImpli.setPrepayId(bean.getPrepayid());
        wxPayInfoImpli.setPartnerid(bean.getPartnerid());
        wxPayInfoImpli.setAppid(bean.getAppid());
        wxPayInfoImpli.setNonceStr(bean.getNoncestr());
        wxPayInfoImpli.setPackageValue(bean.getPackageX());

        EasyPay.pay(wxPay, getActivity(), wxPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                OrderPayEvent.postPaySuccess(orderId);
                toPayResultPage(1000);
            }

            @Override
            public void failed(int code, String error) {
                OrderPayEvent.postPayFailure(orderId);
                toPayResultPage(1001);
            }

            @Override
            public void cancel() {
                OrderPayEvent.postPayFailure(orderId);
                toPayResultPage(1001);
            }
        });
    }

    /**
     * Sends each page navigation through the Alipay SDK, keeping one order's id for reporting the
     * result.
     */
    private class MyWebViewClient extends WebViewClient {
        long orderId;

        public MyWebViewClient(long orderId) {
            this.orderId = orderId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // 非 http(s) 链接不加载
            if (!(url.startsWith("http") || url.startsWith("https"))) {
                // Returning true without loading anything drops the navigation.
                return true;
            }

            // payInterceptorWithUrl decides whether the URL is a pay request. If it is, the SDK
            // runs the payment and reports back through onPayResult.
            PayTask task = new PayTask(getActivity());
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // WebView calls must run on the UI thread, so the return page load is
                        // posted there from the SDK callback.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                    // resultCode 为 9000 表示支付成功，其余视为支付失败
                    String ret_code = result.getResultCode();
                    if (!TextUtils.isEmpty(ret_code)) {
                        aliPayResult(ret_code, orderId);
                    }
                }
            });

            // 支付宝内部逻辑，是否应该拦截该url跳转，true拦截，false不拦截
            if (!isIntercepted) {
                // This method always returns true, so the web view never navigates on its own.
                // URLs the SDK does not take are therefore loaded here explicitly.
                view.loadUrl(url);
            }
            return true;
        }
    }

    private void aliPayResult(String ret_code, long orderId) {
        // This method is called from the SDK's callback thread, so the result page is opened on
        // the main thread.
        int result;
        // Result code "9000" becomes status 1000 and posts both the pay event and the unpaid-order
        // event. Any other non-empty code becomes 1001 and posts only the pay failure.
        if (TextUtils.equals(ret_code, "9000")) {
            result = 1000;
            OrderPayEvent.postPaySuccess(orderId);
            OrderUnpaidEvent.postPayOk(orderId);
        } else {
            result = 1001;
            OrderPayEvent.postPayFailure(orderId);
        }
        getActivity().runOnUiThread(() -> toPayResultPage(result));
    }

    private void toPayResultPage(int status) {
        // Callers pass 1000 or 1001 as the status. The from-flag is always 1 from this fragment,
        // and finish() runs right after the result page is started.
        Intent intent = new Intent(getActivity(), PayResultActivity.class);
        intent.putExtra(PayResultActivity.KEY_RESULT, status);
        intent.putExtra(PayResultActivity.KEY_FROM_FLAG, 1);
        startActivity(intent);
        finish();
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
