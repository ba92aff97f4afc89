/*
 * Looks up the MallActivity views in a source view, stores them in the activity's fields and sends
 * clicks on the back icon and the close text to the activity's onClick through a
 * DebouncingOnClickListener. The two view7f fields keep those clickable views so unbind can detach
 * their listeners. Every one of the five ids must be in the layout, since findRequiredView and
 * findRequiredViewAsType throw when an id is missing. unbind may run only once per binding object.
 */
package cn.com.velveno.familydeskmobile.module.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.BrowserView;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  private View view7f080142;

  private View view7f08039b;

  public MallActivity_ViewBinding(MallActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MallActivity_ViewBinding(final MallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mall_close, "field 'tvMallClose' and method 'onClick'");
    target.tvMallClose = Utils.castView(view, R.id.tv_mall_close, "field 'tvMallClose'", TextView.class);
    view7f08039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_browser_progress, "field 'mProgressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BrowserView.class);
  }

  @Override
  public void unbind() {
    // target is copied and then nulled before anything else, so a second unbind call reaches the
    // check and throws IllegalStateException.
    MallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMallClose = null;
    target.mProgressBar = null;
    target.webView = null;

    view7f080142.setOnClickListener(null);
    view7f080142 = null;
    view7f08039b.setOnClickListener(null);
    view7f08039b = null;
  }
}
