/*
 * Connects DeviceBindActivity's image and text fields and the next button's click handler to its
 * layout, and undoes both in unbind. The one-argument constructor binds against the activity's
 * window decor view.
 */
package cn.com.velveno.familydeskmobile.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

public class DeviceBindActivity_ViewBinding implements Unbinder {
  private DeviceBindActivity target;

  /**
   * This is kept only so unbind can detach the listener it set.
   */
  private View bindNextView;

  public DeviceBindActivity_ViewBinding(DeviceBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBindActivity_ViewBinding(final DeviceBindActivity target, View source) {
    this.target = target;

    View view;
    target.ivDeviceDesc = Utils.findRequiredViewAsType(source, R.id.iv_device_desc, "field 'ivDeviceDesc'", ImageView.class);
    target.tvDeviceSsid = Utils.findRequiredViewAsType(source, R.id.tv_device_ssid, "field 'tvDeviceSsid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sl_bind_next, "method 'onClick'");
    bindNextView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap triggers a single bind lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceDesc = null;
    target.tvDeviceSsid = null;

    // Removing the listener stops a late tap from calling onClick on the cleared activity.
    bindNextView.setOnClickListener(null);
    bindNextView = null;
  }
}
