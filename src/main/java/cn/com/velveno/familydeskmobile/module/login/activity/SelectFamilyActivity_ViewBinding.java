/*
 * Wires a SelectFamilyActivity to its layout. The constructor looks up the list, refresh layout,
 * state view and confirm button by id and stores them in the activity's fields. Confirm clicks are
 * routed to the activity's onClick through a debouncing listener. unbind reverses this by nulling
 * the fields and detaching the listener, and it may run only once per binding.
 */
package cn.com.velveno.familydeskmobile.module.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectFamilyActivity_ViewBinding implements Unbinder {
  private SelectFamilyActivity target;

  /**
   * Kept so unbind can clear the click listener on the same view that was given one.
   */
  private View slConfirmView;

  @UiThread
  public SelectFamilyActivity_ViewBinding(SelectFamilyActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFamilyActivity_ViewBinding(final SelectFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    // Throws if the id is missing from the layout, and the message names both the field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.sl_confirm, "field 'sl_confirm' and method 'onClick'");
    target.sl_confirm = Utils.castView(view, R.id.sl_confirm, "field 'sl_confirm'", ShadowLayout.class);
    slConfirmView = view;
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
    SelectFamilyActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.msv = null;
    target.sl_confirm = null;

    slConfirmView.setOnClickListener(null);
    slConfirmView = null;
  }
}
