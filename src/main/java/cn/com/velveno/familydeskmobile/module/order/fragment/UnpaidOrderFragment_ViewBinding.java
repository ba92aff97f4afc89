/*
 * Attaches UnpaidOrderFragment's four view fields to views in an inflated layout and detaches them
 * again. The constructor finds each view by id in source and casts it to the field's type, so a
 * missing or wrongly typed view fails at bind time. unbind drops the target before nulling each
 * field, so calling it a second time throws IllegalStateException.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnpaidOrderFragment_ViewBinding implements Unbinder {
  private UnpaidOrderFragment target;

  public UnpaidOrderFragment_ViewBinding(UnpaidOrderFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.pay_web_view, "field 'payWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    UnpaidOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.msv = null;
    target.payWebView = null;
  }
}
