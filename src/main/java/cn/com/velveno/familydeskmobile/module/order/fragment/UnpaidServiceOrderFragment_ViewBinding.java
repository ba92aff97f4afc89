/*
 * Attaches UnpaidServiceOrderFragment's list, refresh layout and state view to views found by id
 * in the inflated layout, each checked against its expected type. unbind clears them again,
 * dropping the target before nulling the fields, so calling it a second time throws
 * IllegalStateException.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnpaidServiceOrderFragment_ViewBinding implements Unbinder {
  private UnpaidServiceOrderFragment target;

  public UnpaidServiceOrderFragment_ViewBinding(UnpaidServiceOrderFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    UnpaidServiceOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.msv = null;
  }
}
