/*
 * Wires AddUsableTimeActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id in the given root view, the window's decor view when none is
 * passed. It casts each view to its field's type and stores it on the activity. Start time, end
 * time and the day row also get a debouncing listener that forwards taps to the activity's
 * onClick. unbind undoes all of this, and it can run only once.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AddUsableTimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AddUsableTimeActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the activity's fields
   * are nulled.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View rlSelectDaysView;

  public AddUsableTimeActivity_ViewBinding(AddUsableTimeActivity target) {
    // Uses the decor view as the root, so every bound view must exist in the activity's window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddUsableTimeActivity_ViewBinding(final AddUsableTimeActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if a view is missing or of the wrong type, naming the field
    // in the message.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // Debouncing drops a rapid repeat click before it reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectDaysRepeat = Utils.findRequiredViewAsType(source, R.id.tv_select_days_repeat, "field 'tvSelectDaysRepeat'", TextView.class);
    target.tvSelectDays = Utils.findRequiredViewAsType(source, R.id.tv_select_days, "field 'tvSelectDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_days, "field 'rlSelectDays' and method 'onClick'");
    target.rlSelectDays = Utils.castView(view, R.id.rl_select_days, "field 'rlSelectDays'", RelativeLayout.class);
    rlSelectDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddUsableTimeActivity target = this.target;
    // A second call fails here instead of touching the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSelectDaysRepeat = null;
    target.tvSelectDays = null;
    target.rlSelectDays = null;
    target.rv = null;

    // Detaching the listeners drops their reference to the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    rlSelectDaysView.setOnClickListener(null);
    rlSelectDaysView = null;
  }
}
