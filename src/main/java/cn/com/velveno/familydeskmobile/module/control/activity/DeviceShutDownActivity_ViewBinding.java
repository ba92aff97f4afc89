/*
 * Connects DeviceShutDownActivity's view fields to views in its layout by id and sends tv_close
 * clicks to the activity's onClick. unbind undoes all of it. Each lookup throws, naming the field,
 * if the id is absent or the view has the wrong type.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceShutDownActivity_ViewBinding implements Unbinder {
  private DeviceShutDownActivity target;

  /**
   * Held separately so unbind can still remove the click listener after the target's field has
   * been cleared.
   */
  private View tvCloseView;

  @UiThread
  public DeviceShutDownActivity_ViewBinding(DeviceShutDownActivity target) {
    // With only the activity given, lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceShutDownActivity_ViewBinding(final DeviceShutDownActivity target, View source) {
    this.target = target;

    target.tvDeskName = Utils.findRequiredViewAsType(source, R.id.tv_desk_name, "field 'tvDeskName'", TextView.class);
    target.tvDeskStatus = Utils.findRequiredViewAsType(source, R.id.tv_desk_status, "field 'tvDeskStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been released,
    // so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceShutDownActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeskName = null;
    target.tvDeskStatus = null;
    target.tvClose = null;
    target.srl = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
