/*
 * Shows one web page in a BrowserView with a title bar and a progress bar. start() rejects null or
 * empty URLs and passes the title and URL as extras. initView reads them, letting a non-empty
 * "path" query parameter on the intent's data URI replace the URL, and loadData attaches the
 * clients and loads it. The page client drives the progress bar, refits images after each load and
 * drops some URL kinds, while the chrome client feeds progress and page titles. Lifecycle events
 * and the Back key are forwarded to the web view.
 */
package cn.com.velveno.familydeskmobile.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.presenter.WebPresenter;
import cn.com.velveno.familydeskmobile.module.main.view.WebBrowserView;
import cn.com.velveno.familydeskmobile.widget.BrowserView;
import cn.com.velveno.utils.DoubleClickHelper;
import cn.com.velveno.utils.LogUtils;

import per.goweii.actionbarex.ActionBarEx;

public class WebActivity extends BaseActivity<WebPresenter> implements WebBrowserView {
    @BindView(R.id.ab)
    ActionBarEx ab;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    BrowserView webView;

    private String mUrl;
    private String mTitle;

    public static void start(Context context, String title, String url) {
        // Returning early here means no activity opens at all for a missing or empty link.
        if (null == url || "".equals(url)) {
            return;
        }
        final Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected WebPresenter initPresenter() {
        return new WebPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            mTitle = getIntent().getStringExtra("title");
            // When the activity is opened with a data URI, a non-empty "path" query parameter
            // replaces the "url" extra; an empty or absent one keeps the extra.
            Uri uri = getIntent().getData();
            if (uri != null) {
                String path = uri.getQueryParameter("path");
                if (!TextUtils.isEmpty(path)) {
                    mUrl = path;
                }
            }
        }

        setTitle();
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // The clients are set before loadUrl so the first page's start, progress and finish events
        // reach them.
        webView.setBrowserViewClient(new WebViewClient());
        webView.setBrowserChromeClient(new WebChromeClient(webView));
        webView.loadUrl(mUrl);
    }

    private void setTitle() {
        tvTitle.setText(mTitle);
    }

    private class WebViewClient extends BrowserView.BrowserViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a load error a reload is scheduled 500 ms later; it runs only if
            // DoubleClickHelper.isOnDoubleClick() returns true and the view still exists.
            postDelayed(() -> reload(), 500);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.e("web_start", url);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        /**
         * 界面加载完成调用此方法
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i("web_finish", url);
            mProgressBar.setVisibility(View.GONE);
            // Runs after every finished page, so images on each newly loaded page are constrained
            // too.
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i("web_load", url);
            // Returning true stops the WebView from loading the URL. Links ending in .apk, and
            // tel:, mailto: and baidu-prefixed URLs, are dropped with nothing else opened; every
            // other URL falls through to the base client.
            if (url.endsWith(".apk")) {
                return true;
            }
            if (url.startsWith("tel:")) {
                return true;
            }
            if (url.startsWith("mailto:")) {
                return true;
            }
            if (url.startsWith("baidu")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    private class WebChromeClient extends BrowserView.BrowserChromeClient {

        private WebChromeClient(BrowserView browserView) {
            super(browserView);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title != null) {
                // This calls Activity.setTitle(CharSequence), the framework overload, not the
                // private no-arg setTitle that writes tvTitle; null titles are skipped.
                WebActivity.this.setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    protected void onResume() {
        // The web view's lifecycle mirrors the activity's: it is resumed, paused and destroyed
        // along with it.
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; only when there is no earlier page does the default
        // handling run and close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void reload() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    private void imgReset() {
        // The injected script caps every img at 100% of its container's width, so wide images fit
        // the screen.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];    " +
                "img.style.maxWidth = '100%';" +
                "}" +
                "})()");
    }
}
