/*
 * Binds the three views of AppNotLimitedFragment from the inflated layout and clears them again on
 * unbind.
 */
package cn.com.velveno.familydeskmobile.module.control.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppNotLimitedFragment_ViewBinding implements Unbinder {
  private AppNotLimitedFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType fails when the id is missing or the view has
   * another type, and it names the field in the message.
   */
  public AppNotLimitedFragment_ViewBinding(AppNotLimitedFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  /**
   * Works once only. A second call throws IllegalStateException because target has already been
   * set to null.
   */
  @Override
  public void unbind() {
    AppNotLimitedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
  }
}
