/*
 * Connects the live fragment's state view and list to views in its layout by id and fails if
 * either is missing. unbind clears both fields once and throws on a second call.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;

public class CourseLiveVideoFragment_ViewBinding implements Unbinder {
  private CourseLiveVideoFragment target;

  public CourseLiveVideoFragment_ViewBinding(CourseLiveVideoFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseLiveVideoFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeat unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.rv = null;
  }
}
