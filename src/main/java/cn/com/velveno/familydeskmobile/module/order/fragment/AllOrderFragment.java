/*
 * Shows the user's class orders in a paged pull-to-refresh list, and lets a manager pay for unpaid
 * orders by WeChat or Alipay or delete orders. The presenter fetches pages and answers through the
 * AllOrderView callbacks. These fill the adapter, advance currPage and switch the multi-state view
 * between loading, content, empty and error. Payment takes two steps: a selection stores payWay
 * and asks the presenter for pay data, then getOrderPaySuccess hands that data to the matching
 * SDK. Outcomes are posted as events and open the pay result page, and the event subscribers patch
 * or remove rows in place.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.SelectPayment;
import cn.com.velveno.familydeskmobile.event.OrderPayEvent;
import cn.com.velveno.familydeskmobile.event.OrderStatusUpdateEvent;
import cn.com.velveno.familydeskmobile.event.OrderUnpaidEvent;
import cn.com.velveno.familydeskmobile.event.YzdOrderDelEvent;
import cn.com.velveno.familydeskmobile.module.order.activity.OrderDetailActivity;
import cn.com.velveno.familydeskmobile.module.order.activity.PayResultActivity;
import cn.com.velveno.familydeskmobile.module.order.adapter.OrderAdapter;
import cn.com.velveno.familydeskmobile.module.order.event.OrderNumUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;
import cn.com.velveno.familydeskmobile.module.order.model.YzdToken;
import cn.com.velveno.familydeskmobile.module.order.presenter.AllOrderPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.AllOrderView;
import cn.com.velveno.familydeskmobile.popup.MenuPopup;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.loadmore.CunwLoadMoreView;
import cn.com.velveno.utils.AppInfoUtils;
import cn.com.velveno.utils.LogUtils;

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

/**
 * 活动说明：全部订单
 */
@Deprecated
public class AllOrderFragment extends BaseFragment<AllOrderPresenter> implements AllOrderView {
    private static final String TAG = AllOrderFragment.class.getSimpleName();
    /**
     * First page index. currPage returns to it before every full reload, and the failure handler
     * compares against it to tell whether any page has loaded since then.
     */
    private static final int PAGE_START = 1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    /**
     * Hosts the Alipay payment page that aliPay loads, along with the redirects that page
     * triggers.
     */
    @BindView(R.id.pay_web_view)
    public WebView payWebView;
    private OrderAdapter mAdapter;
    /**
     * Next page to request. It is reset to PAGE_START before full reloads and incremented after
     * every successful load, refreshes included, so once the first page arrives the next loadMore
     * asks for page 2.
     */
    private int currPage = PAGE_START;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Payment channel from the last selection. getOrderPaySuccess reads it to pick the SDK,
     * because the presenter callback does not carry the channel.
     */
    private String payWay = "";

    public static AllOrderFragment create() {
        return new AllOrderFragment();
    }

    /**
     * Removes the row whose id matches the deleted order. If that empties the list, the page
     * counter is reset and the first page is fetched again, so the view reflects what the server
     * still holds, including the empty state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYzdOrderDelEvent(YzdOrderDelEvent event) {
        if (event.isDelete()) {
            mAdapter.forEach((view, position, item) -> {
                if (event.getOrderId() == item.getId()) {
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

    /**
     * Replaces the matching row's pay status with the invalid-order text and redraws only that
     * row. The callback returns true for the matched row and false for the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusUpdateEvent(OrderStatusUpdateEvent event) {
        if (event.isInvalid()) {
            mAdapter.forEach((view, position, item) -> {
                if (event.getOrderId() == item.getId()) {
                    item.setPayStatus("订单已失效");
                    mAdapter.notifyItemChanged(position);
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Same in-place patch as the status handler, with the paid text. Only success is handled; a
     * failure event leaves the row unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPayEvent(OrderPayEvent event) {
        if (event.isSuccess()) {
            mAdapter.forEach((view, position, item) -> {
                if (event.getOrderId() == item.getId()) {
                    item.setPayStatus("支付成功");
                    mAdapter.notifyItemChanged(position);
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
     * Reads the token, user id and school id from the stored token bean and requests page currPage
     * with 12 rows. With no token bean stored it only logs, so no list callback follows and any
     * loading state already shown stays as it is.
     */
    private void getClassOrderList(boolean isRefresh) {
        YzdToken yzdTokenBean = CommonUtils.getYzdTokenBean();
        if (yzdTokenBean == null) {
            Log.e(TAG, "yzdToken == null");
            return;
        }
        String yzdToken = yzdTokenBean.getToken();
        long yzdUserId = yzdTokenBean.getUserId();
        int schoolId = yzdTokenBean.getSchoolId();
        presenter.getAllOrderList(yzdToken, yzdUserId, schoolId, currPage, 12, isRefresh);
    }

    /**
     * Wires pull-to-refresh, the list adapter with its click handlers, and the retry action of the
     * empty and error views.
     */
    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // A pull always reloads from the first page.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            refresh();
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initDivLine(getContext(), 1));
        mAdapter = new OrderAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        mAdapter.setLoadMoreView(new CunwLoadMoreView());
        // Load-more stays off until getOrderListSuccess sees a full page, so the footer cannot
        // request more before the first page has arrived.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(() -> loadMore(), rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassOrderBean bean = adapter.getItem(position);
            if (bean == null)
                return;
            OrderDetailActivity.start(getActivity(), bean, 1);
        });
        // The operate button starts payment on an unpaid order, for managers only, and asks to
        // delete an order in any other status. The menu icon offers delete through a one-entry
        // popup.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ClassOrderBean bean = adapter.getItem(position);
            if (bean == null)
                return;
            switch (view.getId()) {
                case R.id.sl_order_operate:
                    // Only the exact unpaid status text leads to payment; any other status on this
                    // button, null included, goes to the delete confirmation.
                    if ("未支付".equals(bean.getPayStatus())) {
                        if (!UserUtils.getInstance().getLoginBean().isManager()) {
                            ToastMaker.showShort("您不是超级管理员");
                            return;
                        }
                        String kpsToken = CommonUtils.getYzdToken();
                        long kpsUserId = CommonUtils.getYzdUserId();
                        // payWay is stored before the presenter call so getOrderPaySuccess can
                        // launch the matching SDK. A choice matching neither case sends no request
                        // and leaves payWay unchanged.
                        SelectPayment.with(getContext())
                                .setOnSelectListener(payWay -> {
                                    switch (payWay) {
                                        case "wechat_pay":
                                            AllOrderFragment.this.payWay = payWay;
                                            presenter.appOrderPay(bean.getId(), kpsToken, kpsUserId, "PAY_TYPE_WX_APP");
                                            break;
                                        case "ali_pay":
                                            AllOrderFragment.this.payWay = payWay;
                                            presenter.appOrderPay(bean.getId(), kpsToken, kpsUserId, "PAY_TYPE_ZFB");
                                            break;
                                    }
                                })
                                .show();
                    } else {
                        TipDialog.with(getContext())
                                .title("删除订单")
                                .message("确定删除该订单吗？")
                                .onYes((view1) -> presenter.deleteOrder(CommonUtils.getYzdToken(), bean.getId()))
                                .show();
                    }
                    break;
                case R.id.iv_order_operate:
                    new MenuPopup.Builder(getContext())
                            .setList(new String[]{"删除订单"})
                            .setGravity(Gravity.CENTER)
                            .setListener((MenuPopup.OnListener<String>) (basePopupWindow, position1, data) -> {
                                TipDialog.with(getContext())
                                        .title("删除订单")
                                        .message("确定删除该订单吗？")
                                        .onYes((view1) -> presenter.deleteOrder(CommonUtils.getYzdToken(), bean.getId()))
                                        .show();
                            }).showAsDropDown(view);
                    break;
            }
        });
        rv.setAdapter(mAdapter);
        // Retry from the empty or error view shows loading and reloads from the first page.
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
     * Does not reset currPage itself. Callers that need the first page set it beforehand, as the
     * delete handler does.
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

    /**
     * Posts the class-order count update before fetching, so count listeners refresh on every full
     * reload. Passing true makes the result replace the adapter data instead of being appended.
     */
    private void refresh() {
        OrderNumUpdateEvent.postClassOrderNum(true);
        getClassOrderList(true);
    }

    private void loadMore() {
        getClassOrderList(false);
    }

    /**
     * Example: a refresh that returns 12 rows replaces the data, keeps load-more on and moves
     * currPage from 1 to 2. A later page of 5 rows is appended and ends load-more. A null list
     * counts as size 0 and also ends load-more.
     */
    @Override
    public void getOrderListSuccess(List<ClassOrderBean> list, boolean isRefresh) {
        currPage++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.loadMoreComplete();
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
                mAdapter.addData(list);
            }
        }
        if (size < 12) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        // The state comes from the adapter's total count, not from this page, so an empty later
        // page keeps the content view.
        if (mAdapter.getItemCount() > 0) {
            MultiStateUtils.toContent(msv);
        } else {
            MultiStateUtils.toEmpty(msv);
        }
        mSmartRefreshUtils.success();
    }

    /**
     * Stops both the refresh and the load-more indicators. The error view replaces the list only
     * while currPage is still PAGE_START, meaning no page has loaded since the last reset; later
     * failures keep the rows already shown.
     */
    @Override
    public void getOrderListFailure(int errorCode, String msg) {
        LogUtils.e("order_list", msg);
        mSmartRefreshUtils.fail();
        mAdapter.loadMoreFail();
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
    }

    /**
     * Acts only when errorCode is 0 and pay data is present, and otherwise shows nothing. The
     * channel comes from payWay as stored at selection time. WeChat also requires its app package
     * to be installed, and shows a toast when it is not.
     */
    @Override
    public void getOrderPaySuccess(int errorCode, OrderPayBean payBean, long orderId) {
        if (errorCode == 0 && payBean != null) {
            if ("wechat_pay".equals(payWay)) {
                if (AppInfoUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                    wechatPay(payBean, orderId);
                } else {
                    ToastMaker.showShort("您当前还未安装微信应用");
                }
            } else if ("ali_pay".equals(payWay)) {
                aliPay(payBean, orderId);
            }
        }
    }

    /**
     * Every failure of the pay request shows the same dialog, whatever the code or message.
     */
    @Override
    public void getOrderPayFailure(int code, String msg) {
        showFailureDialog("支付失败");
    }

    /**
     * Loads payUrl from the pay data into the WebView with JavaScript on and file access off. The
     * client built with orderId routes each page the view navigates to through the Alipay SDK and
     * reports the result for that order.
     */
    public void aliPay(OrderPayBean payBean, long orderId) {
        if (payBean == null)
            return;
        String orderInfo = payBean.getPayUrl();
        WebSettings webSettings = payWebView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        int fontSize = webSettings.getMinimumFontSize() + 8;
        webSettings.setMinimumFontSize(fontSize);
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        payWebView.setVerticalScrollbarOverlay(true);
        payWebView.setWebViewClient(new MyWebViewClient(orderId));
        payWebView.loadUrl(orderInfo);
    }



    /**
     * Keeps the order id so the asynchronous Alipay result can be tied back to the order that
     * started the payment.
     */
    private class MyWebViewClient extends WebViewClient {
        long orderId;

        public MyWebViewClient(long orderId) {
            this.orderId = orderId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            if (!(url.startsWith("http") || url.startsWith("https"))) {
                return true;
            }
            // 交给支付宝 SDK 拦截 H5 支付地址，未拦截时由 WebView 自行加载
            PayTask payTask = new PayTask(getActivity());
            boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // The SDK result may arrive off the main thread, so the return URL is loaded
                    // through runOnUiThread, as WebView calls require.
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                    // Only a non-empty result code is reported, so a callback without one opens no
                    // result page.
                    if (!TextUtils.isEmpty(result.getResultCode()))
                        aliPayResult(result.getResultCode(), orderId);
                }
            });
            if (!isIntercepted) {
                view.loadUrl(url);
            }
            // Returns true in every case, because the navigation has already been handled here, by
            // the SDK, by the explicit loadUrl or by dropping a non-http URL.
            return true;
        }
    }


    /**
     * Copies the fields of the pay data into the WeChat request. Success posts the paid event and
     * opens the result page with 1000. Failure and cancel are treated alike: each posts the failed
     * event and opens the page with 1001.
     */
    private void wechatPay(OrderPayBean payBean, long orderId) {
        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
        wxPayInfo.setTimestamp(payBean.getTimestamp());
        wxPayInfo.setSign(payBean.getSign());
        wxPayInfo.setPrepayId(payBean.getPrepayid());
        wxPayInfo.setPartnerid(payBean.getPartnerid());
        wxPayInfo.setAppid(payBean.getAppid());
        wxPayInfo.setNonceStr(payBean.getNoncestr());
        wxPayInfo.setPackageValue(payBean.getPackageX());
        EasyPay.pay(wxPay, getActivity(), wxPayInfo, new IPayCallback() {
            @Override
            public void success() {
                OrderPayEvent.postPaySuccess(orderId);
                toPayResultPage(1000);
            }

            @Override
            public void failed(int i, String s) {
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
     * Called from the Alipay callback thread, so the result page is opened on the main thread.
     */
    private void aliPayResult(String resultCode, long orderId) {
        // Example: result code "9000" gives status 1000 and also posts the pay-ok notice of
        // OrderUnpaidEvent; any other code gives 1001 and posts only the failure event.
        int status;
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultCode, "9000")) {
            status = 1000;
            OrderPayEvent.postPaySuccess(orderId);
            OrderUnpaidEvent.postPayOk(orderId);
        } else {
            status = 1001;
            OrderPayEvent.postPayFailure(orderId);
        }
        getActivity().runOnUiThread(() -> toPayResultPage(status));
    }

    /**
     * Puts the status and a from-flag of 1 into the intent as extras, starts PayResultActivity and
     * then calls finish().
     */
    private void toPayResultPage(int resStatus) {
        Intent intent = new Intent(getActivity(), PayResultActivity.class);
        intent.putExtra(PayResultActivity.KEY_RESULT, resStatus);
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
