/*
 * Looks up AppControlActivity's four tab labels, the request badge and the ViewPager by id, and
 * sets them on the activity. Clicks on each of the four labels go through Butter Knife's
 * debouncing listener to the activity's single onClick. unbind runs once: it nulls the fields,
 * removes the four listeners and drops the kept views; calling it again throws.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

public class AppControlActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind to mark the bindings as cleared.
   */
  private AppControlActivity target;

  /**
   * Each label view is kept here so unbind can detach its listener after the activity fields are
   * nulled.
   */
  private View tvNotLimitView;

  private View tvLimitedView;

  private View tvDisabledView;

  private View tvLimitRequestView;

  @UiThread
  public AppControlActivity_ViewBinding(AppControlActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppControlActivity_ViewBinding(final AppControlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_not_limit, "field 'tvNotLimit' and method 'onClick'");
    target.tvNotLimit = Utils.castView(view, R.id.tv_not_limit, "field 'tvNotLimit'", TextView.class);
    tvNotLimitView = view;
    // Every label forwards the clicked view to the same target.onClick, which tells them apart by
    // id in onClick2.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_limited, "field 'tvLimited' and method 'onClick'");
    target.tvLimited = Utils.castView(view, R.id.tv_limited, "field 'tvLimited'", TextView.class);
    tvLimitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disabled, "field 'tvDisabled' and method 'onClick'");
    target.tvDisabled = Utils.castView(view, R.id.tv_disabled, "field 'tvDisabled'", TextView.class);
    tvDisabledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The badge and the pager are only assigned and get no click handling.
    target.tvRequestNum = Utils.findRequiredViewAsType(source, R.id.tv_request_num, "field 'tvRequestNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_limit_request, "field 'tvLimitRequest' and method 'onClick'");
    target.tvLimitRequest = Utils.castView(view, R.id.tv_limit_request, "field 'tvLimitRequest'", TextView.class);
    tvLimitRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppControlActivity target = this.target;
    // Guards against a second unbind; the field is nulled right after, so only the first call
    // passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotLimit = null;
    target.tvLimited = null;
    target.tvDisabled = null;
    target.tvRequestNum = null;
    target.tvLimitRequest = null;
    target.vp = null;

    // Detaching the listeners drops the views' references back to the activity.
    tvNotLimitView.setOnClickListener(null);
    tvNotLimitView = null;
    tvLimitedView.setOnClickListener(null);
    tvLimitedView = null;
    tvDisabledView.setOnClickListener(null);
    tvDisabledView = null;
    tvLimitRequestView.setOnClickListener(null);
    tvLimitRequestView = null;
  }
}
