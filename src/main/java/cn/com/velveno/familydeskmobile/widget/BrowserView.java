/*
 * Subclasses the platform WebView and turns on JavaScript and DOM storage in every constructor,
 * since the shorter constructors all delegate to the three-argument one. The client setters only
 * narrow the accepted types to the nested subclasses. BrowserChromeClient keeps the view it was
 * created for, so subclasses can reach it.
 */
package cn.com.velveno.familydeskmobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 浏览器控件：系统 WebView，开启 JavaScript 和 DOM 存储
 */
public class BrowserView extends WebView {

    public BrowserView(Context context) {
        this(context, null);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public BrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * 界面销毁时调用
     */
    public void onDestroy() {
        // Stops any load and drops the chrome client before destroy. The view must not be used
        // after this call.
        stopLoading();
        setWebChromeClient(null);
        destroy();
    }

    public static class BrowserViewClient extends WebViewClient {
    }

    public static class BrowserChromeClient extends WebChromeClient {

        protected final BrowserView mWebView;

        public BrowserChromeClient(BrowserView view) {
            mWebView = view;
        }
    }
}
