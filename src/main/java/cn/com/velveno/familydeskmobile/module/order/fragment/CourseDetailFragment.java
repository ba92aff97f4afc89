/*
 * Shows one course passed in through the fragment arguments. Name, buyer count, validity line and
 * prices go into text views, and the description is loaded as a web page into the WebView. Once
 * loaded, the page reports its content height back through a JavaScript bridge, and resize sets
 * the WebView to that height. create must supply the course before loadData runs, or the view
 * shows the empty state.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.module.order.model.CourseBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.ClassDetailPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.ClassDetailView;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.widget.X5WebView;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Locale;

public class CourseDetailFragment extends BaseFragment<ClassDetailPresenter>
        implements ClassDetailView {
    private static final String KEY_COURSE_BEAN = "KEY_COURSE_BEAN";
    @BindView(R.id.xwv_detail)
    X5WebView xwvDetail;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.tv_desc_buy)
    TextView tvDescBuy;
    @BindView(R.id.tv_course_date)
    TextView tvCourseDate;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;

    private SmartRefreshUtils mSmartRefreshUtils;

    private CourseBean mCourse;

    /**
     * The course travels in the arguments bundle as a Serializable, so it is still there when the
     * fragment is recreated from saved state.
     */
    public static CourseDetailFragment create(CourseBean course) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(KEY_COURSE_BEAN, course);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ClassDetailPresenter initPresenter() {
        return new ClassDetailPresenter();
    }

    @Override
    protected void initView() {
        //初始化刷新工具
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();

        Bundle bundle = getArguments();

        // Without arguments mCourse stays null, and loadData then shows the empty state.
        if (bundle != null) {
            mCourse = (CourseBean) bundle.getSerializable(KEY_COURSE_BEAN);
        }

        /**课程详情**/
        xwvDetail.setWebViewClient(new WebViewClient() {//解决webView中点击链接弹出系统浏览器问题
            // loadDescribe replaces this client, so links load in place only until the description
            // starts loading.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 这样做在所有的链接跳转都会在当前的webview上跳转而不会在系统浏览器中弹出
                return true;
            }
        });
        //设置滚动模式
        xwvDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = xwvDetail.getSettings();
        //是否支持缩放
        webSettings.setSupportZoom(false);
        //是否显示网页缩放控制器
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        //单列显示
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放内容以适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void loadData() {
        if (mCourse != null) {
            MultiStateUtils.toLoading(msv);
            displayCourseInfo(mCourse);
        } else {
            MultiStateUtils.toEmpty(msv);
        }
    }

    private void displayCourseInfo(CourseBean courseBean) {
        MultiStateUtils.toContent(msv);
        tvCourseName.setText(courseBean.getName());
        tvDescBuy.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_buy_desc), courseBean.getBuy_num()));
        // Only an is_sale of 1 shows the validity line. Any other value hides it and clears its
        // text.
        if (courseBean.getIs_sale() == 1) {
            tvCourseDate.setText("课程永久有效");
            tvCourseDate.setVisibility(View.VISIBLE);
        } else {
            tvCourseDate.setVisibility(View.GONE);
            tvCourseDate.setText("");
        }
        tvOriginalPrice.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_original_price), courseBean.getOriginal_price() + ""));
        // Setting the flags replaces the paint's flags with strike-through plus anti-aliasing, so
        // the original price is drawn crossed out.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvFinalPrice.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_real_price), courseBean.getReal_price() + ""));

        loadDescribe(courseBean.getId());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected void onVisible(boolean isFirst) {
        super.onVisible(isFirst);

    }

    private void loadDescribe(int courseId) {
        xwvDetail.reload();
        final String classDetailHost = AppConfig.getClassDetailHost();
        // Locale.CHINA fixes the number format. With host h and course id 42, the URL is
        // h/interfaces/getVideoDetail?id=42&type=class.
        String classHtml = String.format(Locale.CHINA, "%1$s/interfaces/getVideoDetail?id=%2$d&type=class", classDetailHost, courseId);
        xwvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //页面加载完成后按内容高度调整webView
                webView.loadUrl("javascript:courseDetailFragment.resize(document.documentElement.getBoundingClientRect().height)");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error cancels the load instead of proceeding, so the description
                // stays blank in that case.
                handler.cancel();
            }
        });
        // The bridge name must match the object name in the script run by onPageFinished, or
        // resize is never called.
        xwvDetail.addJavascriptInterface(CourseDetailFragment.this, "courseDetailFragment");
        xwvDetail.reload();
        xwvDetail.loadUrl(classHtml);
    }

    /**
     * The WebView calls bridge methods on a background thread, not the UI thread, so the layout
     * change is posted. Height comes in CSS pixels and is scaled by screen density: a 600 px page
     * on a density 3 screen gives 1800 physical pixels, and the width is set to the full screen
     * width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        // Posted on the fragment's own handler, which needs no activity; the page may call this
        // after the user has left, when the views are unbound.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // xwvDetail is null once the bindings are cleared, so a late call does nothing.
                if (xwvDetail == null) {
                    return;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density));
                xwvDetail.setLayoutParams(params);
                xwvDetail.invalidate();
            }
        }, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void queryCourseSuccess(int code, CourseBean data) {

    }

    @Override
    public void queryCourseFailure(int code, String message) {

    }
}
