/*
 * Shows one course for a ClassOrderBean passed in the launching Intent and lets a manager pay for
 * it when its status marks it unpaid. loadData asks CourseDetailPresenter for the course, and
 * queryCourseSuccess builds a detail tab plus, unless getMeet_flag() is 1, a directory tab, then
 * wires them into the ViewPager and tab strip. Tapping the pay button checks manager status, lets
 * the user pick WeChat or Alipay, records the choice in payWay and asks the presenter to create
 * the payment. orderPaySuccess then branches on payWay to the WeChat SDK or to an H5 Alipay flow
 * in payWebView. Either outcome posts order payment events and replaces this screen with
 * PayResultActivity.
 */
package cn.com.velveno.familydeskmobile.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.adapter.BasePagerAdapter;
import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.SelectPayment;
import cn.com.velveno.familydeskmobile.event.OrderPayEvent;
import cn.com.velveno.familydeskmobile.event.OrderUnpaidEvent;
import cn.com.velveno.familydeskmobile.module.order.fragment.CourseDetailFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.CourseDirectoryFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.ScrollBaseFragment;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.CourseBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.CourseDetailPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.CourseDetailView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.AppInfoUtils;
import cn.com.velveno.utils.CheckUtil;
import cn.com.velveno.utils.LogUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.kennyc.view.MultiStateView;
import com.lihang.ShadowLayout;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.util.ArrayList;
import java.util.List;

import ru.noties.scrollable.ScrollableLayout;

/**
 * @description 课程详情
 */
public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter> implements CourseDetailView {
    /**
     * Intent extra key for the Serializable ClassOrderBean; start writes it and initView reads it
     * back with getSerializableExtra.
     */
    private static final String CUR_ORDER_BEAN = "cur_order_bean";
    @BindView(R.id.scrollable)
    ScrollableLayout scrollable;
    @BindView(R.id.riv_course)
    ImageView rivCourse;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.sl_pay)
    ShadowLayout slPay;
    /**
     * Set by initData once the course loads; before that, getCurrentFragment hits an exception on
     * it and returns null.
     */
    private BasePagerAdapter pagerAdapter;
    /**
     * Order shown by this screen; null when launched without the extra, in which case loadData
     * queries nothing and the pay bar keeps its layout visibility.
     */
    private ClassOrderBean orderBean;

    public static void start(Context context, ClassOrderBean orderBean) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(CUR_ORDER_BEAN, orderBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected CourseDetailPresenter initPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            orderBean = (ClassOrderBean) getIntent().getSerializableExtra(CUR_ORDER_BEAN);
        }
        if (orderBean != null) {
            // The pay bar is shown only when the pay status equals the unpaid label exactly; any
            // other status, including null, hides it.
            if ("未支付".equals(orderBean.getPayStatus())) {
                slPay.setVisibility(View.VISIBLE);
            } else {
                slPay.setVisibility(View.GONE);
            }
        }
        //滑动与头部点击事件的冲突
        scrollable.setDraggableView(tabs);
        // Page content may scroll only when the current tab's fragment is a ScrollBaseFragment
        // that says it can; with no adapter yet or another fragment type the answer is false.
        scrollable.setCanScrollVerticallyDelegate(direction -> {
            Fragment curFragment = getCurrentFragment();
            if (CheckUtil.isNotEmpty(curFragment) && curFragment instanceof ScrollBaseFragment) {
                return ((ScrollBaseFragment) curFragment).canScrollVertically(direction);
            }
            return false;
        });
        //实现切换tab后底部自动滚动回去
        scrollable.setOnFlingOverListener((y, duration) -> {
            // Forwards the end of a header fling to the current ScrollBaseFragment; other fragment
            // types get nothing.
            Fragment curFragment = getCurrentFragment();
            if (CheckUtil.isNotEmpty(curFragment) && curFragment instanceof ScrollBaseFragment) {
                ((ScrollBaseFragment) curFragment).onFlingOver(y, duration);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void loadData() {
        // The cover image and loading state are set before the query, so msv stays in loading
        // until queryCourseSuccess or queryCourseFailure switches it.
        if (orderBean != null) {
            ImageLoader.classImage(rivCourse, orderBean.getCoverUrl());
            MultiStateUtils.toLoading(msv);
            presenter.queryCourseDetailByOrderId(orderBean);
        }
    }

    /**
     * Receives the sl_pay click wired up by CourseDetailActivity_ViewBinding and hands it to
     * BaseActivity.onClick.
     */
    @Override
    @OnClick({R.id.sl_pay
    })
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * 实现支付
     */
    @Override
    protected void onClick2(View view) {
        // A payment dialog opens only for a manager with a non-null order; the token and user id
        // are read once here and captured by the selection lambda.
        if (view.getId() == R.id.sl_pay) {
            //1. 是否是管理员
            if (!UserUtils.getInstance().getLoginBean().isManager()) {
                ToastMaker.showShort("您不是超级管理员");
                return;
            }
            //2.该订单确认信息
            if (orderBean != null) {
                String token = CommonUtils.getYzdToken();
                long userId = CommonUtils.getYzdUserId();

                //支付方式
                SelectPayment.with(getContext())
                        .setOnSelectListener(type -> {
                            // The choice is stored in payWay before the request because
                            // orderPaySuccess uses it to pick the SDK; the order id is sent as a
                            // string with the matching pay type constant, and unknown types do
                            // nothing.
                            switch (type) {
                                case "wechat_pay":
                                    payWay = "wechat_pay";
                                    presenter.appOrderPay(orderBean.getId() + "", token, userId, "PAY_TYPE_WX_APP");
                                    break;
                                case "ali_pay":
                                    payWay = "ali_pay";
                                    presenter.appOrderPay(orderBean.getId() + "", token, userId, "PAY_TYPE_ZFB");
                                    break;
                                default:
                                    break;
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Copies the server-signed fields of OrderPayBean one-to-one into the WeChat request and hands
     * it to EasyPay.
     */
    private void wechatPay(OrderPayBean orderPayBean) {
        WXPay api = WXPay.getInstance();
        WXPayInfoImpli orderInfo = new WXPayInfoImpli();
        orderInfo.setTimestamp(orderPayBean.getTimestamp());
        orderInfo.setSign(orderPayBean.getSign());
        orderInfo.setPrepayId(orderPayBean.getPrepayid());
        orderInfo.setPartnerid(orderPayBean.getPartnerid());
        orderInfo.setAppid(orderPayBean.getAppid());
        orderInfo.setNonceStr(orderPayBean.getNoncestr());
        orderInfo.setPackageValue(orderPayBean.getPackageX());
        // Success posts a pay-success event and opens the result page with 1000; failure and
        // cancel both post a failure event and use 1001.
        EasyPay.pay(api, this, orderInfo, new IPayCallback() {
            @Override
            public void success() {
                OrderPayEvent.postPaySuccess(orderBean.getId());
                toPayResultPage(1000);
            }

            @Override
            public void failed(int code, String msg) {
                OrderPayEvent.postPayFailure(orderBean.getId());
                toPayResultPage(1001);
            }

            @Override
            public void cancel() {
                OrderPayEvent.postPayFailure(orderBean.getId());
                toPayResultPage(1001);
            }
        });
    }

    /**
     * 阿里H5支付
     */
    public void aliPay(OrderPayBean orderPayBean) {
        // The payment itself starts in MyWebViewClient, once the loaded page navigates to a URL
        // the Alipay SDK accepts.
        if (orderPayBean == null) {
            return;
        }
        String url = orderPayBean.getPayUrl();
        WebSettings settings = payWebView.getSettings();
        //启动H5 app的js代码功能
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);
        //不保存密码
        settings.setSavePassword(false);
        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //调大最小字号
        int minTextSize = settings.getMinimumFontSize();
        // Raises the current minimum font size by 8 instead of setting a fixed value; for example,
        // a reported 8 becomes 16.
        minTextSize = minTextSize + 8;
        settings.setMinimumFontSize(minTextSize);
        //禁止访问本地文件
        settings.setAllowFileAccess(false);
        //设置h5 字体样式
        settings.setTextSize(WebSettings.TextSize.NORMAL);


        //设置滚动条
        payWebView.setVerticalScrollbarOverlay(true);
        //WebChromeClient是辅助WebView处理Javascript的对话框、网站图标、网站title、加载进度等
        //WebViewClient就是帮助WebView处理各种通知、请求事件的。
        //WebViewClient客户端
        payWebView.setWebViewClient(new MyWebViewClient());
        payWebView.loadUrl(url);

    }

    /**
     * Every path of shouldOverrideUrlLoading returns true, so the WebView never follows a link on
     * its own: URLs not starting with http are dropped, URLs the Alipay SDK takes over start its
     * payment, and the rest are loaded explicitly.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String requestUrl) {
            // The http prefix test also matches https, so only other schemes are swallowed here.
            if (!(requestUrl.startsWith("http") || requestUrl.startsWith("https"))) {
                return true;
            }
            // 拦截H5跳转，h5 发起支付
            PayTask alipay = new PayTask(CourseDetailActivity.this);

            // payInterceptorWithUrl tells whether the SDK took over the URL; its callback is not
            // assumed to be on the UI thread, so both the WebView load and the result handling are
            // posted with runOnUiThread.
            boolean isIntercepted = alipay.payInterceptorWithUrl(requestUrl, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel payResultModel) {
                    // When the SDK supplies a return URL, the WebView is sent there.
                    final String url = payResultModel.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });

                    }

                    // Only a non-empty result code leads anywhere; an empty one leaves this screen
                    // open with no result page.
                    if (!TextUtils.isEmpty(payResultModel.getResultCode())) {
                        String resultCode = payResultModel.getResultCode();
                        runOnUiThread(() -> aliPayResult(resultCode));
                    }
                }
            });
            // URLs the SDK declines are loaded by hand, because the true returned below stops the
            // WebView's default loading.
            if (!isIntercepted) {
                // 不是h5支付的url,webview正常加载
                view.loadUrl(requestUrl);
            }
            return true;
        }
    }

    /**
     * Public because CourseDetailActivity_ViewBinding assigns it directly; aliPay configures and
     * loads it on demand.
     */
    @BindView(R.id.pay_web_view)
    public WebView payWebView;
    /**
     * Payment channel chosen in the dialog, "wechat_pay" or "ali_pay"; empty until the user picks,
     * and orderPaySuccess does nothing while it matches neither.
     */
    private String payWay = "";

    @Override
    public void queryCourseSuccess(int requestCode, CourseBean courseBean) {
        //通知加载完成
        if (courseBean != null) {
            MultiStateUtils.toContent(msv);
            initTab(courseBean);
        }
    }

    @Override
    public void queryCourseFailure(int requestCode, String message) {
        // Any failure shows the empty state; the message only goes to the log.
        MultiStateUtils.toEmpty(msv);
        LogUtils.e("query_course", message);
    }

    @Override
    public void orderPaySuccess(int requestCode, OrderPayBean orderPayBean) {
        // A payment starts only when requestCode is 0 and a body exists; anything else is ignored
        // without feedback.
        if (requestCode == 0 && orderPayBean != null) {
            if ("wechat_pay".equals(payWay)) {
                // Checks that the com.tencent.mm package is installed before calling the SDK; if
                // not, the user is told and no payment is attempted.
                if (!AppInfoUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                    ToastMaker.showShort("您当前还未安装微信应用");
                    return;
                }
                wechatPay(orderPayBean);
            } else if ("ali_pay".equals(payWay)) {
                aliPay(orderPayBean);
            }
        }
    }

    @Override
    public void orderPayFailure(int requestCode, String message) {
        // The message is dropped; the user sees a fixed toast and stays on this screen.
        ToastMaker.showShort("支付失败");
    }

    /**
     * Returns the adapter item at vp's current index, or null when vp is null or when the lookup
     * throws, for example before initData has set pagerAdapter; callers treat null as having no
     * scrollable fragment.
     */
    public Fragment getCurrentFragment() {
        Fragment fragment = null;
        try {
            int curIndex = CheckUtil.isNotEmpty(vp) ? vp.getCurrentItem() : 0;
            if (CheckUtil.isNotEmpty(vp)) {
                fragment = pagerAdapter.getItem(curIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Installs the adapter and decides whether tabs show: with two or more titles the strip is
     * sized to 40dp, tied to vp and the presenter gets the first page's tag; otherwise the strip
     * collapses to height 0 and the tag is the detail tab's string id.
     */
    public void initData(BasePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
        this.vp.setAdapter(pagerAdapter);

        List<String> list = this.pagerAdapter.getTitles();
        // For example, a course whose getMeet_flag() is 1 yields one title, falls to the else
        // branch and shows no tab strip.
        if (!CheckUtil.isEmpty(list) && list.size() > 1) {
            tabs.getLayoutParams().height = (int) getResources().getDimension(R.dimen.measure_40dp);
            String[] strArray = list.toArray(new String[list.size()]);
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    onSelectPage(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int position) {
                }
            });
            this.tabs.setViewPager(vp, strArray);
            // Tags are string resource ids stored as Integers by initTab, so the cast matches;
            // this keeps the presenter's tab tag in step with the first page.
            presenter.setCurrentTabTag((Integer) pagerAdapter.getOtherTagByPosition(0));
            this.tabs.setCurrentTab(0);
            this.tabs.setIndicatorColor(ContextCompat.getColor(this, R.color.common_text_color));
            this.tabs.setTextSelectColor(ContextCompat.getColor(this, R.color.common_text_color));
            this.tabs.setTextUnselectColor(ContextCompat.getColor(this, R.color.text_btn_555555));
            tabs.notifyDataSetChanged();
        } else {
            this.tabs.getLayoutParams().height = 0;
            // Matches the tag initTab stores for the single detail page.
            presenter.setCurrentTabTag(R.string.meet_tab_detail);
        }
    }

    /**
     * Called on every page change so the presenter holds the tag of the visible tab.
     */
    private void onSelectPage(int position) {
        presenter.setCurrentTabTag((Integer) pagerAdapter.getOtherTagByPosition(position));
    }

    /**
     * Builds parallel lists of fragments, titles and tags in the same order, so index i of each
     * refers to the same page, with the detail page always first.
     */
    public void initTab(CourseBean courseBean) {

        ArrayList<Fragment> list = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        List<Object> tags = new ArrayList<>();
        if (CheckUtil.isEmpty(courseBean)) {
            return;
        }
        list.add(CourseDetailFragment.create(courseBean));
        titles.add(getContext().getString(R.string.meet_tab_detail));
        tags.add(R.string.meet_tab_detail);

        //预约类，不显示目录
        if (courseBean.getMeet_flag() != 1) {
            // The directory page is built from the order rather than from the course.
            list.add(CourseDirectoryFragment.create(orderBean));
            titles.add(getContext().getString(R.string.meet_tab_directoy));
            tags.add(R.string.meet_tab_directoy);
        }
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), list, titles, tags);
        initData(pagerAdapter);
    }

    /**
     * Runs on the UI thread, posted from the SDK callback thread, so startActivity and event
     * posting work. Only result code "9000" counts as success.
     */
    private void aliPayResult(String resultCode) {
        // Success posts both OrderPayEvent and OrderUnpaidEvent, while failure posts only
        // OrderPayEvent; WeChat success in wechatPay posts only OrderPayEvent.
        int resultC = 1001;
        if (TextUtils.equals(resultCode, "9000")) {
            resultC = 1000;
            OrderPayEvent.postPaySuccess(orderBean.getId());
            OrderUnpaidEvent.postPayOk(orderBean.getId());
        } else {
            OrderPayEvent.postPayFailure(orderBean.getId());
            resultC = 1001;
        }

        toPayResultPage(resultC);
    }

    /**
     * Opens PayResultActivity with the result code and a from flag of 2, then finishes this
     * activity so Back does not return to it.
     */
    private void toPayResultPage(int resultCode) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra(PayResultActivity.KEY_RESULT, resultCode);
        intent.putExtra(PayResultActivity.KEY_FROM_FLAG, 2);
        startActivity(intent);
        finish();
    }

    /**
     * Returns false, so this screen reports swipe-back as off.
     */
    protected boolean swipeBackEnable() {
        return false;
    }
}
