/*
 * Binds DeskStatisticActivity's view fields to the views with matching ids in a view tree, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * tree. Utils.findRequiredViewAsType fails when a view is missing or has another type, naming the
 * field in its message. unbind may run only once: it drops target first, so a second call throws
 * IllegalStateException.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeskStatisticActivity_ViewBinding implements Unbinder {
  private DeskStatisticActivity target;

  public DeskStatisticActivity_ViewBinding(DeskStatisticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeskStatisticActivity_ViewBinding(DeskStatisticActivity target, View source) {
    this.target = target;

    target.tvSumDay = Utils.findRequiredViewAsType(source, R.id.tv_sum_day, "field 'tvSumDay'", TextView.class);
    target.tvSumLogin = Utils.findRequiredViewAsType(source, R.id.tv_sum_login, "field 'tvSumLogin'", TextView.class);
    target.tvSumDesc = Utils.findRequiredViewAsType(source, R.id.tv_sum_desc, "field 'tvSumDesc'", TextView.class);
    target.tvSumHour = Utils.findRequiredViewAsType(source, R.id.tv_sum_hour, "field 'tvSumHour'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    DeskStatisticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity keeps no view references; any code touching these
    // fields afterwards sees null.
    target.tvSumDay = null;
    target.tvSumLogin = null;
    target.tvSumDesc = null;
    target.tvSumHour = null;
    target.rv = null;
    target.srl = null;
    target.msv = null;
  }
}
