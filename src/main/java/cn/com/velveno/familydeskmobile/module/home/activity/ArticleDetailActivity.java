/*
 * Shows a web page in a full-screen browser widget, with the title and URL passed in through the
 * launching intent. start builds that intent, initView reads the extras and wires the back icon,
 * and loadData attaches the two inner client classes before loading the URL. The page client shows
 * the progress bar when a page starts, hides it when the page finishes, and schedules a reload on
 * a load error. The chrome client feeds progress values and page titles back to the screen, and
 * lifecycle calls and the back key are passed to the widget.
 */
package cn.com.velveno.familydeskmobile.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.presenter.WebPresenter;
import cn.com.velveno.familydeskmobile.module.main.view.WebBrowserView;
import cn.com.velveno.familydeskmobile.widget.BrowserView;
import cn.com.velveno.utils.DoubleClickHelper;
import cn.com.velveno.utils.LogUtils;

import per.goweii.actionbarex.ActionBarEx;

public class ArticleDetailActivity extends BaseActivity<WebPresenter> implements WebBrowserView {

  @BindView(R.id.webView)
  BrowserView webView;
  @BindView(R.id.pb_browser_progress)
  ProgressBar mProgressBar;
  @BindView(R.id.ab)
  ActionBarEx ab;
  @BindView(R.id.iv_back)
  ImageView ivBack;

  private String mUrl;
  private String mTitle;

  public static void start(Context from, String title, String url) {
    // A null or empty URL launches nothing, so this screen never opens without a page to load.
    if (url == null || "".equals(url)) {
      return;
    }
    Intent intent = new Intent(from, ArticleDetailActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    from.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_article_detail;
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
    ivBack.setOnClickListener(v -> {
      finish();
    });
  }

  @Override
  protected void loadData() {
    // Clients are attached before loadUrl so that the first page's start, progress and finish
    // callbacks already reach the progress bar; mUrl comes from initView and is null when the
    // intent had no url extra.
    webView.setBrowserViewClient(new WebViewClient());
    webView.setBrowserChromeClient(new WebChromeClient(webView));
    webView.loadUrl(mUrl);
  }

  protected boolean swipeBackEnable() {
    return false;
  }

  @Override
  protected void onResume() {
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
    // Back first steps through the page history, and only when there is none left does the default
    // handling close the activity.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void reload() {
    // The reload runs only when DoubleClickHelper.isOnDoubleClick() reports true, so this helper
    // gates each error retry.
    if (DoubleClickHelper.isOnDoubleClick()) {
      webView.reload();
    }
  }

  private class WebViewClient extends BrowserView.BrowserViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      LogUtils.i("web_start", url);
      mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      LogUtils.i("web_finish", url);
      mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // Each load error schedules reload after 500 ms instead of retrying at once.
      postDelayed(ArticleDetailActivity.this::reload, 500);
    }
  }

  private class WebChromeClient extends BrowserView.BrowserChromeClient {
    private WebChromeClient(BrowserView browserView) {
      super(browserView);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      if (title != null) {
        // This resolves to the activity's setTitle(CharSequence), not the private no-argument
        // setTitle below, and null titles are ignored.
        ArticleDetailActivity.this.setTitle(title);
      }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // newProgress is passed straight through on WebView's 0 to 100 scale.
      mProgressBar.setProgress(newProgress);
    }
  }

  private void setTitle() {
  }
}
