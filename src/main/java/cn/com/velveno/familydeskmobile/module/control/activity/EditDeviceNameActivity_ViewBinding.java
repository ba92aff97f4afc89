/*
 * Binds EditDeviceNameActivity's action bar, name input and submit button to views in its layout
 * by id. Submit clicks are sent to the activity's onClick, and unbind releases everything. A
 * missing id or wrong view type throws with the field name.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class EditDeviceNameActivity_ViewBinding implements Unbinder {
  private EditDeviceNameActivity target;

  /**
   * Kept so unbind can detach the click listener after svConfirm on the target is nulled.
   */
  private View svConfirmView;

  @UiThread
  public EditDeviceNameActivity_ViewBinding(EditDeviceNameActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDeviceNameActivity_ViewBinding(final EditDeviceNameActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.aivDeviceName = Utils.findRequiredViewAsType(source, R.id.aiv_device_name, "field 'aivDeviceName'", AccountInputView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sv_next, "field 'svConfirm' and method 'onClick'");
    // The submit view is found once as a plain View and then cast, so the field and the click
    // listener use the same instance.
    target.svConfirm = Utils.castView(view, R.id.sv_next, "field 'svConfirm'", SubmitView.class);
    svConfirmView = view;
    // The debouncing listener drops a second tap that arrives before the first one is released, so
    // one quick double tap moves on to the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDeviceNameActivity target = this.target;
    // Since target is cleared on the first call, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.aivDeviceName = null;
    target.svConfirm = null;

    svConfirmView.setOnClickListener(null);
    svConfirmView = null;
  }
}
