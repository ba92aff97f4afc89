/*
 * Shows a help web page in a BrowserView with a title bar, a back icon, a progress bar and a
 * JavaScript bridge named "helpPageActivity". start passes the title and url as extras, initView
 * reads them, and loadData installs the page and chrome clients and the bridge and then loads the
 * url. Each page start records its url in mPageUrl. Every bridge method checks that url against
 * the first url's scheme, host and port before it opens a WeChat mini program, dials customer
 * service after asking for phone permission, or opens the feedback screen. The back icon and the
 * back key move through web history before they leave the screen.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.permission.PermissionUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.app.DeskMobileApp;
import cn.com.velveno.familydeskmobile.module.main.presenter.WebPresenter;
import cn.com.velveno.familydeskmobile.module.main.view.WebBrowserView;
import cn.com.velveno.familydeskmobile.widget.BrowserView;
import cn.com.velveno.utils.DoubleClickHelper;
import cn.com.velveno.utils.IntentUtils;
import cn.com.velveno.utils.LogUtils;
import cn.com.velveno.utils.listener.SimpleListener;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.util.List;

import per.goweii.actionbarex.ActionBarEx;
import per.goweii.anypermission.RequestListener;

/**
 * 帮助页面
 */
public class HelpPageActivity extends BaseActivity<WebPresenter> implements WebBrowserView {
    @BindView(R.id.ab)
    ActionBarEx ab;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    BrowserView webView;
    @BindView(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private String mUrl;
    private String mTitle;
    /**
     * Written by the page client when a page starts and read by bridge methods, which the WebView
     * calls off the UI thread, hence volatile.
     */
    private volatile String mPageUrl;
    private static final int REQUEST_CODE_PHONE = 1;
    public static final int REQUEST_CALL_PERMISSION = 101;

    @Override
    protected void onClick2(View v) {
        v.getId();
    }

    /**
     * A null or empty url launches nothing, so the screen never opens without a page to load.
     */
    public static void start(Context context, String title, String url) {
        if (url == null || "".equals(url)) {
            return;
        }
        Intent intent = new Intent(context, HelpPageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    /**
     * Asks the WeChat SDK first and, if it says no, scans the installed package list for the
     * WeChat package name, ignoring case.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        //1:判断微信是否已安装
        if (DeskMobileApp.mWxApi.isWXAppInstalled()) {
            return true;
        }
        //2:获取PackageInfo包
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {

            //3:遍历列表查看列表项是否有“com.tencent.mm”，如果有，说明安装了。反之亦然。
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The listener runs only when permission is granted; a refusal is only logged.
     */
    private void requestPhonePermission(final SimpleListener listener) {
        PermissionUtils.request(new RequestListener() {
            @Override
            public void onSuccess() {
                listener.onResult();
            }

            @Override
            public void onFailed() {
                LogUtils.d("TAG", "获取拨号权限失败");
            }
        }, this, REQUEST_CODE_PHONE, Manifest.permission.CALL_PHONE);
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts a system
     * request and returns false, and the outcome arrives in onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the code used by call is handled here, and after a grant the fixed service number
        // is dialed, not the number first passed to call.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastMaker.showShort("请允许拨号权限后再试");
            } else {
                IntentUtils.callPhone(getContext(), "4001234567");
            }
        }
    }

    public void call(String phone) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            // The argument is parsed straight into the ACTION_CALL intent, so it must already be a
            // dial URI such as "tel:...".
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phone)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_page;
    }

    @Override
    protected WebPresenter initPresenter() {
        return new WebPresenter();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            mTitle = getIntent().getStringExtra("title");
        }
        setTitle();
        // Goes back one page in the WebView when it can; otherwise the activity finishes.
        ivBack.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // The clients and the bridge are installed before loadUrl so the first page already gets
        // them.
        webView.setBrowserViewClient(new WebViewClient());
        webView.setBrowserChromeClient(new WebChromeClient(webView));
        webView.addJavascriptInterface(new JsInteraction(), "helpPageActivity");
        webView.loadUrl(mUrl);
    }

    private void setTitle() {
        tvTitle.setText(mTitle);
    }

    @Override
    protected void onResume() {
        // Forwards lifecycle calls to the WebView so it can pause and resume its own work and
        // release it on destroy.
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
        // The back key goes back in web history first and falls through to the default only when
        // there is nowhere to go back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class WebViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Tries again 500 ms after a load error, and reload goes ahead only when
            // DoubleClickHelper.isOnDoubleClick returns true.
            postDelayed(() -> reload(), 500);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.e("web_start", url);
            // The url recorded here is what isHelpPageOrigin checks on each bridge call.
            mPageUrl = url;
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i("web_finish", url);
            mProgressBar.setVisibility(View.GONE);
            // Runs the image-width script after each load, so images in the page are narrowed to
            // fit the screen.
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i("web_load", url);
            // Every navigation stays inside this WebView; returning true stops the default
            // handling.
            view.loadUrl(url);
            return true;
        }
    }

    private class WebChromeClient extends BrowserView.BrowserChromeClient {

        private WebChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title != null) {
                // Calls the Activity's setTitle(CharSequence) overload, not the no-argument
                // setTitle that fills tvTitle.
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
        }
    }

    /**
     * Methods exposed to page scripts; each one does nothing unless the current page has the same
     * origin as the first url.
     */
    public class JsInteraction {

        /**
         * 跳转到微信小程序
         */
        @JavascriptInterface
        public void toOnlineMaintenance() {
            if (!isHelpPageOrigin()) {
                return;
            }
            if (!HelpPageActivity.isWeChatAppInstalled(HelpPageActivity.this.getContext())) {
                Toast.makeText(HelpPageActivity.this, "请先安装最新版本微信", Toast.LENGTH_SHORT).show();
                LogUtils.e("fankui", "未安装最新版本微信");
                return;
            }
            final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // Sent with release type through the shared WXAPI held by DeskMobileApp.
            req.userName = "YOUR_MINIPROGRAM_ID"; // 填小程序原始id
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            DeskMobileApp.mWxApi.sendReq(req);
        }

        @JavascriptInterface
        public void toCallCustomer() {
            if (!isHelpPageOrigin()) {
                return;
            }
            // The permission request runs on the UI thread because bridge calls arrive on another
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestPhonePermission(() -> {
                        IntentUtils.callPhone(HelpPageActivity.this, "4001234567");
                    });
                }
            });
        }

        @JavascriptInterface
        public void toFeedback() {
            if (!isHelpPageOrigin()) {
                return;
            }
            FeedBackActivity.start(HelpPageActivity.this);
        }
    }

    private boolean isHelpPageOrigin() {
        // Reads the volatile field once so every comparison uses the same url.
        String pageUrl = mPageUrl;
        if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri base = Uri.parse(mUrl);
        Uri page = Uri.parse(pageUrl);
        // The scheme must match ignoring case, and a base with no scheme rejects every page.
        if (base.getScheme() == null || !base.getScheme().equalsIgnoreCase(page.getScheme())) {
            return false;
        }
        String baseHost = base.getHost();
        String pageHost = page.getHost();
        boolean sameHost = baseHost == null ? pageHost == null : baseHost.equalsIgnoreCase(pageHost);
        return sameHost && base.getPort() == page.getPort();
    }


    private void reload() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            webView.reload();
        }
    }

    private void imgReset() {
        // Sets max-width 100% on every img element of the loaded page.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {var img = objs[i];    " +
                "img.style.maxWidth = '100%';}" +
                "})()");
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Hands the click to the base activity's handling.
        super.onClick(view);
    }
}
