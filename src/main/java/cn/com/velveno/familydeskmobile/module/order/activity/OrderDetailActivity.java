/*
 * Shows one order, either a course order or a service order chosen by an integer type in the
 * launch intent, and lets the user cancel, delete or pay for it, or request an invoice. initView
 * reads the intent beans and wires the countdown, loadData fills the detail fields and picks the
 * bottom actions from the order status, and initTimer restarts the payment countdown on each
 * resume from the bean's expiry time. Button clicks go to the presenter, which answers through the
 * OrderDetailView callbacks. Course-order payment then runs through the WeChat SDK or an Alipay H5
 * page in an embedded WebView, and each outcome posts an OrderPayEvent and opens
 * PayResultActivity; service orders are paid on an H5 page opened in MallActivity.
 */
package cn.com.velveno.familydeskmobile.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.dialog.InvoiceTipsDialog;
import cn.com.velveno.familydeskmobile.dialog.InvoicesDialog;
import cn.com.velveno.familydeskmobile.dialog.SelectPayment;
import cn.com.velveno.familydeskmobile.event.OrderPayEvent;
import cn.com.velveno.familydeskmobile.event.OrderStatusUpdateEvent;
import cn.com.velveno.familydeskmobile.event.OrderUnpaidEvent;
import cn.com.velveno.familydeskmobile.module.mall.activity.MallActivity;
import cn.com.velveno.familydeskmobile.module.order.event.ServiceOrderStatusUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.InvoiceBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderDetailBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.OrderDetailPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.OrderDetailView;
import cn.com.velveno.familydeskmobile.pay.WechatPay;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.CountDownText;
import cn.com.velveno.utils.AppInfoUtils;
import cn.com.velveno.utils.DateUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.text.ParseException;
import java.util.Locale;

/**
 * desc:  课程订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {
    /**
     * Intent extra keys: each start overload writes one bean key plus TYPE, while initView reads
     * both bean keys, so for a screen opened through start the other bean stays null.
     */
    private static final String TYPE = "order_type";
    private static final String CUR_OPERATE_ORDER_BEAN = "cur_operate_order_bean";
    private static final String CUR_SERVICE_ORDER_BEAN = "cur_service_order_bean";
    /**
     * 标题
     */
    @BindView(R.id.tv_action_title)
    TextView tvActionTitle;
    /**
     * 右侧事件
     */
    @BindView(R.id.tv_action_delete)
    TextView tvActionDelete;
    /**
     * 课程图片
     */
    @BindView(R.id.riv_order)
    ImageView rivOrder;
    /**
     * 课程标题
     */
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    /**
     * 标签
     */
    @BindView(R.id.tv_belong)
    TextView tvBelong;
    /**
     * 类型tag
     */
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    /**
     * 价格标签
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * 订单号
     */
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    /**
     * 订单时间
     */
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    /**
     * 商品价格
     */
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    /**
     * 优惠
     */
    @BindView(R.id.tv_order_remission)
    TextView tvOrderRemission;
    /**
     * 实付金额
     */
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    /**
     * 倒计时
     */
    @BindView(R.id.tv_remain_time)
    CountDownText tvRemainTime;
    /**
     * 操作状态
     */
    @BindView(R.id.tv_tip_status)
    TextView tvTipStatus;
    /**
     * 订单操作框
     */
    @BindView(R.id.ll_operate_order)
    LinearLayout llOperateOrder;
    /**
     * 否
     */
    @BindView(R.id.tv_no)
    TextView tvNo;
    /**
     * 是
     */
    @BindView(R.id.tv_yes)
    TextView tvYes;
    /**
     * 删除订单
     */
    @BindView(R.id.tv_del_order)
    TextView tvDelOrder;
    /**
     * 底部操作布局
     */
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    /**
     * 优惠布局
     */
    @BindView(R.id.rl_derate)
    RelativeLayout rlDerate;
    /**
     * 支付方式布局
     */
    @BindView(R.id.rl_pay_way)
    RelativeLayout rlPayWay;
    /**
     * 支付时间布局
     */
    @BindView(R.id.rl_pay_time)
    RelativeLayout rlPayTime;
    /**
     * 支付方式
     */
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    /**
     * 支付时间
     */
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    /**
     * Embedded WebView that aliPay loads the server's payment URL into; MyWebViewClient hands each
     * navigation in it to the Alipay SDK.
     */
    @BindView(R.id.pay_web_view)
    public WebView payWebView;

    /**
     * 跳转课程订单详情
     */
    public static void start(Context context, ClassOrderBean orderBean, int type) {
        // Course-order entry point; type should be 1 here, since loadData, initTimer and the click
        // handlers read orderBean only when orderType is 1.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(CUR_OPERATE_ORDER_BEAN, orderBean);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    /**
     * 跳转服务订单详情
     */
    public static void start(Context context, ServiceOrderDetailBean orderBean, int type) {
        // Service-order entry point; type should be 2 so that every branch reads serviceOrderBean
        // instead of orderBean.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(CUR_SERVICE_ORDER_BEAN, orderBean);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    private ClassOrderBean orderBean;
    private ServiceOrderDetailBean serviceOrderBean;
    /**
     * Selects which bean every method reads: 1 uses orderBean and 2 uses serviceOrderBean; any
     * other value matches no branch, so the screen stays unfilled and the order buttons do
     * nothing.
     */
    private int orderType = 1;//1课程2服务
    /**
     * Set by the payment picker before appOrderPay is requested, and read in getOrderPaySuccess to
     * choose WeChat or Alipay; it is only ever set on the course-order path, so for service orders
     * a pay response starts nothing.
     */
    private String payWay = "";

    @Override
    protected OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // getSerializableExtra gives null for the key that was not supplied, so one of these
            // two beans is null; TYPE falls back to 1 when it is absent.
            orderBean = (ClassOrderBean) getIntent().getSerializableExtra(CUR_OPERATE_ORDER_BEAN);
            serviceOrderBean = (ServiceOrderDetailBean) getIntent().getSerializableExtra(CUR_SERVICE_ORDER_BEAN);
            orderType = getIntent().getIntExtra(TYPE, 1);
        }

        tvActionTitle.setText("订单详情");
        // Only a paid service order shows the invoice action: 开发票, or 查看发票 once it has one.
        if (orderType == 1) {
            if (orderBean != null) {
                String statusText = orderBean.getPayStatus();
                if ("支付成功".equals(statusText)) {
                    tvActionDelete.setBackgroundResource(R.drawable.shape_bg_actionbar_screen_radius);
                    tvActionDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_order_invoice, 0, 0, 0);
                    tvActionDelete.setText("开发票");
                    tvActionDelete.setVisibility(View.GONE);
                } else {
                    tvActionDelete.setVisibility(View.GONE);
                    tvActionDelete.setBackgroundResource(0);
                    tvActionDelete.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        } else if (orderType == 2) {
            if (serviceOrderBean != null) {
                if (2 == serviceOrderBean.getOrderStatus()) {
                    tvActionDelete.setVisibility(View.VISIBLE);
                    tvActionDelete.setBackgroundResource(R.drawable.shape_bg_actionbar_screen_radius);
                    tvActionDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_order_invoice, 0, 0, 0);
                    if (!TextUtils.isEmpty(serviceOrderBean.getInvoiceId())) {
                        tvActionDelete.setText("查看发票");
                    } else {
                        tvActionDelete.setText("开发票");
                    }
                } else {
                    tvActionDelete.setVisibility(View.GONE);
                    tvActionDelete.setBackgroundResource(0);
                    tvActionDelete.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
        // Runs when the countdown reaches zero: switches the bottom area to the same expired
        // layout loadData uses for an invalid order, then posts an invalid-order event carrying
        // the id of whichever bean is active.
        tvRemainTime.setOnTimeReduceFinishListener(() -> {
            tvYes.setVisibility(View.GONE);
            tvDelOrder.setVisibility(View.VISIBLE);
            flBottom.setVisibility(View.VISIBLE);
            tvRemainTime.setVisibility(View.GONE);
            tvTipStatus.setVisibility(View.VISIBLE);
            tvTipStatus.setText("订单已过期");
            if (1 == orderType) {
                if (orderBean != null) {
                    OrderStatusUpdateEvent.postOrderIsInvalid(orderBean.getId());
                }
            } else if (2 == orderType) {
                if (serviceOrderBean != null) {
                    ServiceOrderStatusUpdateEvent.postServiceOrderIsInvalid(serviceOrderBean.getId());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // The timer is rebuilt on every resume from the current wall clock, so time spent away
        // from the screen is already subtracted; onPause stops it again while the screen is
        // paused.
        initTimer();
        super.onResume();
    }

    @Override
    protected void onPause() {
        tvRemainTime.stopTimer();
        super.onPause();
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    /**
     * 倒计时
     */
    private void initTimer() {
        if (orderType == 1) {
            if (orderBean != null) {
                String statusText = orderBean.getPayStatus();
                // Paid and invalid course orders show the status text in place of a countdown;
                // every other status string counts down to getValidTime.
                switch (statusText) {
                    case "支付成功":
                    case "订单已失效":
                        tvRemainTime.setVisibility(View.GONE);
                        tvTipStatus.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvRemainTime.setVisibility(View.VISIBLE);
                        tvTipStatus.setVisibility(View.GONE);
                        // Seconds left are (validTime - now) / 1000, truncated. For example, a
                        // validTime 90,500 ms ahead gives 90; a validTime already past gives a
                        // negative number, which the max turns into 0.
                        int remainSecond = (int) ((orderBean.getValidTime() - System.currentTimeMillis()) / 1000);
                        remainSecond = Math.max(remainSecond, 0);
                        tvRemainTime.setTimerReduce(true);
                        tvRemainTime.setHintStrigId(R.string.order_pay_hint);
                        tvRemainTime.startTimer(remainSecond);
                        break;
                }
            }
        } else if (orderType == 2) {
            if (serviceOrderBean != null) {
                // Statuses 2, 3 and 5, which loadData shows as paid, expired and cancelled, hide
                // the countdown; all other statuses count down to getExpireDate.
                switch (serviceOrderBean.getOrderStatus()) {
                    case 2:
                    case 3:
                    case 5:
                        tvRemainTime.setVisibility(View.GONE);
                        tvTipStatus.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvRemainTime.setVisibility(View.VISIBLE);
                        tvTipStatus.setVisibility(View.GONE);
                        // If the expiry date fails to parse, stamp stays 0, so the difference
                        // below is negative and the countdown starts at 0.
                        long stamp = 0;
                        try {
                            stamp = DateUtils.dateToStamp(serviceOrderBean.getExpireDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        int remainSecond = (int) ((stamp - System.currentTimeMillis()) / 1000);
                        remainSecond = Math.max(remainSecond, 0);
                        tvRemainTime.setTimerReduce(true);
                        tvRemainTime.setHintStrigId(R.string.order_pay_hint);
                        tvRemainTime.startTimer(remainSecond);
                        break;
                }
            }
        }
    }

    /**
     * 开票提示dialog
     */
    private void showTipsDialog() {
        // Shown by invoiceSuccess after a code 0 response; the callback handed to the dialog is
        // empty, so closing it does nothing more here.
        InvoiceTipsDialog.showTips(getContext(), () -> {

        });
    }

    @Override
    protected void loadData() {
        if (orderType == 1) {
            if (orderBean != null) {
                ImageLoader.classImage(rivOrder, orderBean.getCoverUrl());
                tvOrderTitle.setText(orderBean.getCommodityName());
                // Only the source DESK shows the brand label; a null, empty or any other source
                // hides the label and clears its text.
                if (!TextUtils.isEmpty(orderBean.getOrderSource())) {
                    if ("DESK".equals(orderBean.getOrderSource())) {
                        tvBelong.setVisibility(View.VISIBLE);
                        tvBelong.setText("课桌先生");
                    } else {
                        tvBelong.setVisibility(View.GONE);
                        tvBelong.setText("");
                    }
                } else {
                    tvBelong.setVisibility(View.GONE);
                    tvBelong.setText("");
                }
                // Course orders have no separate list price or discount, so payPrice fills the
                // header, the goods price and the paid amount. For example, 12.5 shows as 12.50
                // and ￥12.50, with the discount fixed at "0". The default locale may print a comma
                // as the decimal mark.
                tvPrice.setText(String.format(Locale.getDefault(), "%.2f", orderBean.getPayPrice()));
                tvOrderId.setText(orderBean.getOrderNum());
                tvOrderTime.setText(orderBean.getOrderTime());
                tvGoodsPrice.setText(String.format(Locale.getDefault(), "￥%.2f", orderBean.getPayPrice()));
                rlDerate.setVisibility(View.VISIBLE);
                tvOrderRemission.setText("0");
                tvOrderPrice.setText(String.format(Locale.getDefault(), "%.2f", orderBean.getPayPrice()));
                tvRemainTime.setVisibility(View.VISIBLE);

                String statusText = orderBean.getPayStatus();
                // The status text drives the layout: 支付成功 shows the pay way, pay time and delete
                // button; 订单已失效 shows the expired text with delete; any other text keeps the pay
                // button and hides delete and the bottom bar.
                switch (statusText) {
                    case "支付成功":
                        tvRemainTime.setVisibility(View.GONE);
                        tvTipStatus.setVisibility(View.VISIBLE);
                        tvTipStatus.setText("订单已支付完成");
                        tvYes.setVisibility(View.GONE);
                        tvDelOrder.setVisibility(View.VISIBLE);
                        flBottom.setVisibility(View.VISIBLE);
                        rlPayWay.setVisibility(View.VISIBLE);
                        tvPayWay.setText(orderBean.getPayType());
                        rlPayTime.setVisibility(View.VISIBLE);
                        tvPayTime.setText(orderBean.getPayTime());
                        break;
                    case "订单已失效":
                        tvYes.setVisibility(View.GONE);
                        tvDelOrder.setVisibility(View.VISIBLE);
                        flBottom.setVisibility(View.VISIBLE);
                        tvRemainTime.setVisibility(View.GONE);
                        tvTipStatus.setVisibility(View.VISIBLE);
                        tvTipStatus.setText("订单已过期");
                        rlPayWay.setVisibility(View.GONE);
                        tvPayWay.setText("");
                        rlPayTime.setVisibility(View.GONE);
                        tvPayTime.setText("");
                        break;
                    default:
                        tvYes.setVisibility(View.VISIBLE);
                        tvDelOrder.setVisibility(View.GONE);
                        flBottom.setVisibility(View.GONE);
                        tvRemainTime.setVisibility(View.VISIBLE);
                        tvTipStatus.setVisibility(View.GONE);
                        rlPayWay.setVisibility(View.GONE);
                        tvPayWay.setText("");
                        rlPayTime.setVisibility(View.GONE);
                        tvPayTime.setText("");
                        break;
                }
            }
        } else if (orderType == 2) {
            if (serviceOrderBean != null) {
                ImageLoader.classImage(rivOrder, serviceOrderBean.getImgUrl());
                tvOrderTitle.setText(serviceOrderBean.getOrderName());
                // Service orders show the brand label only for app code C01; TextUtils.equals also
                // covers a null code.
                if (TextUtils.equals(serviceOrderBean.getBusiAppCode(), "C01")) {
                    tvBelong.setVisibility(View.VISIBLE);
                    tvBelong.setText("课桌先生");
                } else {
                    tvBelong.setVisibility(View.GONE);
                    tvBelong.setText("");
                }
                // The header and the paid amount use getActuallyPaid, while the goods price uses
                // getPrice; the discount row is hidden rather than computed from the two.
                tvPrice.setText(String.format(Locale.getDefault(), "%.2f", serviceOrderBean.getActuallyPaid()));
                tvOrderId.setText(serviceOrderBean.getOrderNo());
                tvOrderTime.setText(serviceOrderBean.getCreateDate());
                tvGoodsPrice.setText(String.format(Locale.getDefault(), "￥%.2f", serviceOrderBean.getPrice()));
                rlDerate.setVisibility(View.GONE);
                tvOrderRemission.setText("");
                tvOrderPrice.setText(String.format(Locale.getDefault(), "%.2f", serviceOrderBean.getActuallyPaid()));
                tvRemainTime.setVisibility(View.VISIBLE);
                // Per the texts set below, 2 is paid, 3 expired, 1 and 4 awaiting payment, and 5
                // cancelled. Any other code only clears the pay rows, leaving the remaining views
                // as earlier code or the layout left them.
                switch (serviceOrderBean.getOrderStatus()) {
                    case 2:
                        tvRemainTime.setVisibility(View.GONE);
                        tvTipStatus.setVisibility(View.VISIBLE);
                        tvTipStatus.setText("订单已支付完成");
                        tvYes.setVisibility(View.GONE);
                        tvDelOrder.setVisibility(View.VISIBLE);
                        flBottom.setVisibility(View.VISIBLE);
                        rlPayWay.setVisibility(View.VISIBLE);
                        // The raw pay channel code is turned into display text by
                        // CommonUtils.covertPayWay.
                        tvPayWay.setText(CommonUtils.covertPayWay(serviceOrderBean.getPayChannel()));
                        rlPayTime.setVisibility(View.VISIBLE);
                        tvPayTime.setText(serviceOrderBean.getPayTime());
                        break;
                    case 3:
                        tvYes.setVisibility(View.GONE);
                        tvDelOrder.setVisibility(View.VISIBLE);
                        flBottom.setVisibility(View.VISIBLE);
                        tvRemainTime.setVisibility(View.GONE);
                        tvTipStatus.setVisibility(View.VISIBLE);
                        tvTipStatus.setText("订单已过期");
                        rlPayWay.setVisibility(View.GONE);
                        tvPayWay.setText("");
                        rlPayTime.setVisibility(View.GONE);
                        tvPayTime.setText("");
                        break;
                    case 1:
                    case 4:
                        tvYes.setVisibility(View.VISIBLE);
                        tvDelOrder.setVisibility(View.GONE);
                        flBottom.setVisibility(View.GONE);
                        tvRemainTime.setVisibility(View.VISIBLE);
                        tvTipStatus.setVisibility(View.GONE);
                        rlPayWay.setVisibility(View.GONE);
                        tvPayWay.setText("");
                        rlPayTime.setVisibility(View.GONE);
                        tvPayTime.setText("");
                        break;
                    case 5:
                        tvYes.setVisibility(View.GONE);
                        tvDelOrder.setVisibility(View.VISIBLE);
                        flBottom.setVisibility(View.VISIBLE);
                        tvRemainTime.setVisibility(View.GONE);
                        tvTipStatus.setVisibility(View.VISIBLE);
                        tvTipStatus.setText("订单已取消");
                        rlPayWay.setVisibility(View.GONE);
                        tvPayWay.setText("");
                        rlPayTime.setVisibility(View.GONE);
                        tvPayTime.setText("");
                        break;
                    default:
                        rlPayWay.setVisibility(View.GONE);
                        tvPayWay.setText("");
                        rlPayTime.setVisibility(View.GONE);
                        tvPayTime.setText("");
                        break;
                }
            }
        }
    }

    @Override
    @OnClick({R.id.iv_action_back, R.id.tv_action_delete, R.id.tv_no, R.id.tv_yes, R.id.tv_del_order, R.id.rl_class_desc})
    public void onClick(View view) {
        // Clicks on these six ids are bound here and passed to super.onClick; onClick2 below holds
        // the per-id handling.
        super.onClick(view);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.iv_action_back:
                finish();
                break;
            case R.id.tv_action_delete://查询发票或者开票
                // Course orders do nothing here. For a service order, an existing invoice id opens
                // the invoice detail; otherwise the invoice-title dialog opens.
                if (2 == orderType) {
                    if (serviceOrderBean != null) {
                        if (!TextUtils.isEmpty(serviceOrderBean.getInvoiceId())) {//查看发票
                            InvoiceDetailActivity.start(this, serviceOrderBean.getInvoiceId());
                        } else {//开发票
                            serviceOrderInvoicesDialog(serviceOrderBean);
                        }
                    }
                }
                break;
            case R.id.tv_no://取消订单
                // Cancellation runs only after the dialog's yes. Course orders cancel with the
                // stored token, user id and order id; service orders cancel with the id and the
                // order number.
                TipDialog.with(getContext()).title("取消订单").message("确定取消该订单吗？").onYes(v1 -> {
                    if (1 == orderType) {
                        if (orderBean != null) {
                            presenter.abolishOrder(CommonUtils.getYzdToken(), CommonUtils.getYzdUserId(), orderBean.getId());
                        }
                    } else if (2 == orderType) {
                        if (serviceOrderBean != null) {
                            presenter.abolishServiceOrder(serviceOrderBean.getId(), serviceOrderBean.getOrderNo());
                        }
                    }
                }).show();
                break;
            case R.id.tv_yes://立即支付
                // Only a manager account may pay; the return leaves onClick2 before either payment
                // branch runs.
                if (!UserUtils.getInstance().getLoginBean().isManager()) {
                    ToastMaker.showShort("您不是超级管理员");
                    return;
                }
                if (1 == orderType) {
                    if (orderBean != null) {
                        String yzdToken = CommonUtils.getYzdToken();
                        long yzdUserId = CommonUtils.getYzdUserId();
                        // payWay is stored before the request because getOrderPaySuccess reads it
                        // to pick the payment SDK; a picker value other than the two handled here
                        // starts no request.
                        SelectPayment.with(getContext()).setOnSelectListener(paymentWay -> {
                            switch (paymentWay) {
                                case "wechat_pay":
                                    payWay = "wechat_pay";
                                    ((OrderDetailPresenter) presenter).appOrderPay(orderBean.getId() + "", yzdToken, yzdUserId, "PAY_TYPE_WX_APP");
                                    break;
                                case "ali_pay":
                                    payWay = "ali_pay";
                                    ((OrderDetailPresenter) presenter).appOrderPay(orderBean.getId() + "", yzdToken, yzdUserId, "PAY_TYPE_ZFB");
                                    break;
                            }
                        }).show();
                    }
                } else if (2 == orderType) {
                    // Service orders pay on an H5 page whose URL is built from the API host, the
                    // code A02 and the order number; this screen finishes right after opening it.
                    if (serviceOrderBean != null) {
                        //跳转h5支付
                        MallActivity.start(this, "支付订单",
                                CommonUtils.buildH5PayUrl(AppConfig.getApiHost(), "A02", serviceOrderBean.getOrderNo()), 3);
                        finish();
                    }
                }
                break;
            case R.id.tv_del_order://删除订单
                // Deletion runs only after confirmation. Course orders delete with the token and
                // id, service orders with the id alone.
                TipDialog.with(getContext()).title("删除订单").message("确定删除该订单吗？").onYes(v12 -> {
                    if (1 == orderType) {
                        if (orderBean != null) {
                            presenter.deleteOrder(CommonUtils.getYzdToken(), orderBean.getId());
                        }
                    } else if (2 == orderType) {
                        if (serviceOrderBean != null) {
                            presenter.deleteServiceOrder(serviceOrderBean.getId());
                        }
                    }
                }).show();
                break;
            case R.id.rl_class_desc:
                if (1 == orderType) {
                    if (orderBean != null) {
                        // Only course orders whose commodity type is COMMODITY_CLASS open the
                        // course detail; taps on any other item are ignored.
                        if ("COMMODITY_CLASS".equals(orderBean.getCommdityType())) {//进入课程详情
                            CourseDetailActivity.start(this, orderBean);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 服务订单开发票
     */
    private void serviceOrderInvoicesDialog(ServiceOrderDetailBean serviceOrderBean) {
        // A null or empty title is dropped without any request. Otherwise the presenter gets the
        // bean and the title, and a later code 0 invoiceSuccess shows the tips dialog.
        InvoicesDialog.with(this).setOnSubmitListener(invoiceTle -> {
            if (TextUtils.isEmpty(invoiceTle)) {
                return;
            }
            presenter.serviceOrderToInvoice(serviceOrderBean, invoiceTle);
        }).show();
    }

    @Override
    public void delOrderSuccess(int code, Object response, long time) {
        // Closes the screen 800 ms later rather than at once; the other delete and cancel
        // callbacks use the same delay.
        postDelayed(() -> {
            finish();
        }, 800);
    }

    @Override
    public void delServiceOrderSuccess(int code, Boolean isSuccess) {
        postDelayed(() -> {
            finish();
        }, 800);
    }

    @Override
    public void cancelServiceOrderSuccess(int code, Boolean isSuccess) {
        postDelayed(() -> {
            finish();
        }, 800);
    }

    @Override
    public void cancelOrderSuccess(int code, Object response, long time) {
        // Only the course-order cancel path shows a success dialog before the delayed finish.
        showSuccessDialog("订单取消成功");
        postDelayed(() -> {
            finish();
        }, 800);
    }

    @Override
    public void getOrderPaySuccess(int code, OrderPayBean bean) {
        // A nonzero code or a null bean ends here with no message; the failure toast comes only
        // from getOrderPayFailure.
        if (code != 0 || bean == null) {
            return;
        }
        if ("wechat_pay".equals(payWay)) {
            // WeChat payment needs the WeChat app package installed; without it the user gets a
            // toast and no payment starts.
            if (!AppInfoUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                ToastMaker.showShort("您当前还未安装微信应用");
                return;
            }
            wechatPay(bean);
        } else if ("ali_pay".equals(payWay)) {
            aliPay(bean);
        }
    }

    @Override
    public void getOrderPayFailure(int code, String message) {
        ToastMaker.showShort("支付失败");
    }

    @Override
    public void invoiceSuccess(int code, InvoiceBean bean) {
        if (code == 0) {
            showTipsDialog();
        }
    }

    private void wechatPay(OrderPayBean bean) {
        // Copies each signed field of the server's prepay response into the SDK's pay info.
        // EasyPay then hands off to WeChat and reports the outcome through the callback below.
        WXPay instance = WXPay.getInstance();
        WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
        wxPayInfo.setTimestamp(bean.getTimestamp());//设置时间戳
        wxPayInfo.setSign(bean.getSign());//签名
        wxPayInfo.setPrepayId(bean.getPrepayid());//设置预支付id，此api返回
        wxPayInfo.setPartnerid(bean.getPartnerid());//设置商户号id，此api返回
        wxPayInfo.setAppid(bean.getAppid());//设置appId
        wxPayInfo.setNonceStr(bean.getNoncestr());//设置随机数，此api返回
        wxPayInfo.setPackageValue(bean.getPackageX());//设置package值
        EasyPay.pay(instance, OrderDetailActivity.this, wxPayInfo, new IPayCallback() {
            @Override
            public void success() {
                // The outcome events read orderBean, which is set here because this path is
                // reached only when payWay was set, and that happens only for course orders.
                OrderPayEvent.postPaySuccess(orderBean.getId());
                toPayResultPage(1000);
            }

            @Override
            public void failed(int code, String message) {
                OrderPayEvent.postPayFailure(orderBean.getId());
                toPayResultPage(1001);
            }

            @Override
            public void cancel() {
                // A cancel is reported the same way as a failure: a failure event, then result
                // 1001.
                OrderPayEvent.postPayFailure(orderBean.getId());
                toPayResultPage(1001);
            }
        });
    }

    /**
     * Second WeChat result handler, passed to WechatPay by wxPay. It acts only on non-null
     * responses of type 5; errCode 0 leads to result 1000 and any other code to 1001.
     */
    IWXAPIEventHandler iwxapiEventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq baseReq) {

        }

        @Override
        public void onResp(BaseResp resp) {
            if (resp != null) {
                if (resp.getType() == 5) {
                    if (resp.errCode == 0) {//支付成功
                        OrderPayEvent.postPaySuccess(orderBean.getId());
                        toPayResultPage(1000);
                    } else {//支付失败
                        OrderPayEvent.postPayFailure(orderBean.getId());
                        toPayResultPage(1001);
                    }
                }
            }
        }
    };

    /**
     * Builds a WechatPay with iwxapiEventHandler as the result receiver and starts it;
     * getOrderPaySuccess uses wechatPay, not this method.
     */
    public void wxPay(OrderPayBean bean) {
        WechatPay wechatPay = new WechatPay(this, bean, iwxapiEventHandler);
        wechatPay.pay();
    }

    public void aliPay(OrderPayBean bean) {
        // Alipay runs as an H5 cashier page: the server's payUrl is loaded into the embedded
        // WebView with JavaScript on, file access off and password saving off.
        if (bean == null) {
            return;
        }
        String payUrl = bean.getPayUrl();
        WebSettings settings = payWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size 8 points above its current value; for example, a minimum of
        // 8 becomes 16.
        settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);// 设置内容的缩放
        payWebView.setVerticalScrollbarOverlay(true);
        MyWebViewClient wvc = new MyWebViewClient();
        payWebView.setWebViewClient(wvc);
        payWebView.loadUrl(payUrl);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Always returning true means the WebView never follows a link by itself; pages load
            // only through the explicit loadUrl calls here.
            boolean result = true;
            // Non-web schemes are swallowed without loading. An https URL also starts with "http",
            // so both web schemes get past this check.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
            }
            PayTask payTask = new PayTask(OrderDetailActivity.this);
            // The SDK inspects the URL and returns whether it took the payment over; the outcome
            // arrives later in onPayResult.
            boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    final String url = result.getReturnUrl();
                    // 支付结果返回不为空，在收银台页面关闭按钮返回到商户页面
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //必须通过调用webView.loadUrl的方式，用户才可以回到刚进入收银台的状态
                                view.loadUrl(url);
                            }
                        });
                    }
                    // 处理支付结果
                    if (!TextUtils.isEmpty(result.getResultCode())) {
                        runOnUiThread(() -> aliPayResult(result.getResultCode()));
                    }
                }
            });
            // URLs the SDK did not take are loaded by the WebView itself, so ordinary cashier
            // pages still display.
            if (!isIntercepted) {
                view.loadUrl(url);
            }
            return result;
        }
    }

    private void aliPayResult(String resultCode) {
        // Posted to the UI thread from the Alipay H5 callback, which may not be on the main thread.
        int result;
        // Only result code 9000 counts as success, and it also posts the unpaid-order update.
        // Every other non-empty code is a failure; empty codes never reach here because
        // onPayResult filters them.
        if (TextUtils.equals(resultCode, "9000")) {
            result = 1000;
            OrderPayEvent.postPaySuccess(orderBean.getId());
            OrderUnpaidEvent.postPayOk(orderBean.getId());
        } else {
            result = 1001;
            OrderPayEvent.postPayFailure(orderBean.getId());
        }
        toPayResultPage(result);
    }

    private void toPayResultPage(int result) {
        // Hands the outcome and the origin flag 2 to the result screen, then finishes this one.
        // Callers pass 1000 for success and 1001 for failure or cancel.
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra(PayResultActivity.KEY_RESULT, result);
        intent.putExtra(PayResultActivity.KEY_FROM_FLAG, 2);
        startActivity(intent);
        finish();
    }
}
