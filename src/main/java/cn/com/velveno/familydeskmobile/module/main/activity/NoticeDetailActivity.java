/*
 * Shows a link or notice text in a BrowserView, taking the address from the launch intent and
 * letting a deep-link query parameter replace it. initView reads the intent into mUrl and mTitle
 * and wires the back arrow. loadData then attaches the two inner clients and loads mUrl. The
 * WebViewClient drives the progress bar's visibility, caps image widths once each page finishes
 * and drops some URL schemes, while the WebChromeClient reports load progress and page titles.
 * Back presses, from the arrow or the hardware key, walk the page history before the activity is
 * left.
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

import com.tencent.android.tpush.XGPushManager;

import per.goweii.actionbarex.ActionBarEx;

public class NoticeDetailActivity extends BaseActivity<WebPresenter> implements WebBrowserView {

    @BindView(R.id.ab)
    ActionBarEx ab;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    BrowserView webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Address and header text, both read from the intent in initView; mUrl may then be replaced by
     * a deep-link path.
     */
    private String mUrl, mTitle;

    /**
     * @param message url 或 msg
     */
    public static void start(Context context, String title, String message) {
        // A null or empty message launches nothing; otherwise the message, whether a link or plain
        // text, goes under the url extra and is later handed straight to loadUrl.
        if (message == null || "".equals(message)) return;
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", message);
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

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            mTitle = getIntent().getStringExtra("title");
            // When the activity is opened through a data Uri, a non-empty path query parameter
            // wins over the url extra, e.g. a query of path=abc makes mUrl "abc".
            Uri intent = getIntent().getData();
            if (intent != null) {
                String path = intent.getQueryParameter("path");
                if (!TextUtils.isEmpty(path)) {
                    mUrl = path;
                }
            }
        }
        setTitle();
        // Same rule as the hardware back key: step back in page history first, and close only when
        // there is no history.
        ivBack.setOnClickListener(v -> {
            if (canGoBack())
                goBack();
            else
                finish();

        });
    }

    @Override
    protected void loadData() {
        // Clients are attached before loadUrl so the first page's start, finish and progress
        // callbacks already reach them.
        webView.setBrowserViewClient(new WebViewClient());
        webView.setBrowserChromeClient(new WebChromeClient(webView));
        webView.loadUrl(mUrl);
    }


    protected boolean swipeBackEnable() {
        return false;
    }

    private void setTitle() {
        tvTitle.setText(mTitle);
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
        // XGPushManager is notified on every resume here and every pause below.
        XGPushManager.onActivityStarted(this);
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onDestroy() {
        webView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the page has history; returning true stops the default
        // handling that would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void reload() {
        // Reloads only when DoubleClickHelper.isOnDoubleClick() returns true, so a single call may
        // do nothing.
        if (DoubleClickHelper.isOnDoubleClick()) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * 限制网页图片最大宽度
     */
    private void imgReset() {
        // Runs a script in the loaded page that caps every img element at 100% of its container's
        // width so wide pictures fit the screen; it runs after each page finish, so it touches
        // only the images present at that moment.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];    " +
                "img.style.maxWidth = '100%';" +
                "}" +
                "})()");
    }

    private class WebViewClient extends BrowserView.BrowserViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Each load error schedules a reload attempt 500 ms later, which still has to pass
            // reload()'s double-click check.
            postDelayed(() -> reload(), 500L);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.e("web_start", url);
            // The bar shows while a page loads and is hidden again in onPageFinished.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i("web_finish", url);
            mProgressBar.setVisibility(View.GONE);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            LogUtils.i("web_load", url);
            // Returning true marks the URL as handled, so .apk links and tel:, mailto: and
            // baidu-prefixed links are neither loaded nor opened; every other URL falls through to
            // BrowserViewClient.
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
        private WebChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title != null) {
                // The one-argument call resolves to Activity.setTitle(CharSequence), not to the
                // no-argument helper that fills tvTitle.
                NoticeDetailActivity.this.setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100.
            mProgressBar.setProgress(newProgress);
        }
    }

}
