/*
 * Shows a web page inside the app with a title bar and a progress bar. The title and URL come from
 * the Intent extras set by start. initView sets up the web clients, and loadData then loads the
 * URL. The back icon steps back through web history, and the close text leaves the page.
 */
package cn.com.velveno.familydeskmobile.module.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.mall.presenter.MallPresenter;
import cn.com.velveno.familydeskmobile.module.mall.view.MallView;
import cn.com.velveno.familydeskmobile.widget.BrowserView;

/**
 * 商城 H5：type 1 商城首页，3 支付订单
 */
public class MallActivity extends BaseActivity<MallPresenter> implements MallView {

    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_URL = "KEY_URL";
    private static final String KEY_TYPE = "KEY_TYPE";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mall_close)
    TextView tvMallClose;
    @BindView(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    BrowserView webView;

    /**
     * Needs an Activity rather than a plain Context, because the page is started with that
     * activity's startActivity.
     */
    public static void start(Activity activity, String title, String url, int type) {
        Intent intent = new Intent(activity, MallActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected MallPresenter initPresenter() {
        return new MallPresenter();
    }

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        webView.setBrowserViewClient(new BrowserView.BrowserViewClient());
        // The chrome client is extended only to drive the progress bar; everything else comes from
        // BrowserView.BrowserChromeClient.
        webView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(webView) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar stays visible while the page loads and hides at 100; for example, 40
                // shows it and 100 hides it.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void loadData() {
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_mall_close})
    public void onClick(View v) {
        // Both header views are bound here and passed on to the base class.
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        // If there is history, back goes one page back. On the first page, or when the close text
        // is tapped, the activity finishes.
        if (v.getId() == R.id.iv_back && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the base activity's own teardown runs.
        webView.onDestroy();
        super.onDestroy();
    }
}
