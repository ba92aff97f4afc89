/*
 * Looks up the help page's views in the given root, stores them in HelpPageActivity's fields and
 * wires the back icon to the activity's onClick; unbind reverses all of it, once. Every lookup is
 * required, so a missing id or a wrong view type fails during binding rather than later.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.BrowserView;

import per.goweii.actionbarex.ActionBarEx;

/**
 * Binds the help page's views (activity_help_page) and sends the back button to the activity's
 * onClick.
 */
public class HelpPageActivity_ViewBinding implements Unbinder {
  private HelpPageActivity target;

  private View ivBackView;

  @UiThread
  public HelpPageActivity_ViewBinding(HelpPageActivity target) {
    // The decor view is the search root, so this works only once the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpPageActivity_ViewBinding(final HelpPageActivity target, View source) {
    this.target = target;

    View view;
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat clicks that come before the main thread re-enables
    // clicks, so one quick double tap goes back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BrowserView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_browser_progress, "field 'mProgressBar'", ProgressBar.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpPageActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ab = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.mProgressBar = null;
    target.llBottom = null;

    // The listener is removed through the kept view, because target.ivBack was nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
