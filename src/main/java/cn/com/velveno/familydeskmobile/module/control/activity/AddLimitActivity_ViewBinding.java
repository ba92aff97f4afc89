/*
 * Finds the views of an AddLimitActivity layout by id, stores them in the activity's fields, and
 * sends clicks on the start-time, end-time and day-selection views to the activity's one onClick
 * method. Binding has to happen after the activity's content view exists, because Butter Knife's
 * findRequiredView throws when an id is missing from the searched tree. unbind reverses the work
 * once: it nulls the activity fields, removes the three click listeners and drops the kept view
 * references, and a second call throws.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AddLimitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound, kept until unbind; null means the bindings are already cleared.
   */
  private AddLimitActivity target;

  /**
   * Kept separately from the activity field so unbind can still remove this view's listener after
   * it has nulled the activity's fields.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View rlSelectDaysView;

  @UiThread
  public AddLimitActivity_ViewBinding(AddLimitActivity target) {
    // Searches the whole window through its decor view, so every id below must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLimitActivity_ViewBinding(final AddLimitActivity target, View source) {
    this.target = target;

    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // All three clickable views call the same target.onClick with the clicked view, so onClick has
    // to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectDaysRepeat = Utils.findRequiredViewAsType(source, R.id.tv_select_days_repeat, "field 'tvSelectDaysRepeat'", TextView.class);
    target.tvSelectDays = Utils.findRequiredViewAsType(source, R.id.tv_select_days, "field 'tvSelectDays'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_days, "field 'rlSelectDays' and method 'onClick'");
    target.rlSelectDays = Utils.castView(view, R.id.rl_select_days, "field 'rlSelectDays'", RelativeLayout.class);
    rlSelectDaysView = view;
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
    AddLimitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails the null check above instead of
    // nulling fields twice.
    this.target = null;

    target.abc = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSelectDaysRepeat = null;
    target.tvSelectDays = null;
    target.rv = null;
    target.rlSelectDays = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    rlSelectDaysView.setOnClickListener(null);
    rlSelectDaysView = null;
  }
}
