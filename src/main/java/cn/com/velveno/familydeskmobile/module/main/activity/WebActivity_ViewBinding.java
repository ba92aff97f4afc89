/*
 * Connects WebActivity's five annotated view fields, from the action bar to the browser view, to
 * views found under a root, and clears them on unbind. Without an explicit root the window's decor
 * view is searched, and each lookup fails when the id is absent or the view has another type.
 * unbind nulls its own target before the fields, so a second call throws IllegalStateException
 * instead of touching the activity again.
 */
package cn.com.velveno.familydeskmobile.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.BrowserView;

import per.goweii.actionbarex.ActionBarEx;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_browser_progress, "field 'mProgressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BrowserView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ab = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.mProgressBar = null;
    target.webView = null;
  }
}
