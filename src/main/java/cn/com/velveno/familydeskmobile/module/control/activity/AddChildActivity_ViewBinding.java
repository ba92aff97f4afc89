/*
 * Connects the add-child layout's views to the fields of AddChildActivity and sends taps on six
 * rows and the save text to target.onClick. The constructor looks up each view in the given root
 * and stores it in the activity. For the clickable ones, it also keeps its own reference so the
 * listener can be detached later. unbind reverses all of this. It may run only once per binding,
 * because target is cleared on the first call. Both constructors are marked @UiThread, and they
 * must run after the activity's layout is in place, or the required lookups fail.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.PasswordView;

import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AddChildActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value means the bindings are
   * already released.
   */
  private AddChildActivity target;

  /**
   * This and the six fields below keep the clickable views apart from the activity's fields, so
   * unbind can still remove their listeners after those fields are nulled.
   */
  private View rlItemCivView;

  private View rlItemNameView;

  private View rlItemSixView;

  private View rlItemBirthdayView;

  private View rlItemAreaView;

  private View rlItemSchoolView;

  private View rlItemGradeView;

  private View tvSaveView;

  @UiThread
  public AddChildActivity_ViewBinding(AddChildActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddChildActivity_ViewBinding(final AddChildActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view: it is found once, cast into the activity
    // field, kept here, and then given a listener.
    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.civChild = Utils.findRequiredViewAsType(source, R.id.civ_child, "field 'civChild'", RoundedImageView.class);
    // The description string is what ButterKnife puts into the exception message if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_item_civ, "field 'rlItemCiv' and method 'onClick'");
    target.rlItemCiv = Utils.castView(view, R.id.rl_item_civ, "field 'rlItemCiv'", RelativeLayout.class);
    rlItemCivView = view;
    // Every listener here forwards to the same target.onClick, which has to tell the views apart
    // by id; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_name, "field 'rlItemName' and method 'onClick'");
    target.rlItemName = Utils.castView(view, R.id.rl_item_name, "field 'rlItemName'", RelativeLayout.class);
    rlItemNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_six, "field 'rlItemSix' and method 'onClick'");
    target.rlItemSix = Utils.castView(view, R.id.rl_item_six, "field 'rlItemSix'", RelativeLayout.class);
    rlItemSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_birthday, "field 'rlItemBirthday' and method 'onClick'");
    target.rlItemBirthday = Utils.castView(view, R.id.rl_item_birthday, "field 'rlItemBirthday'", RelativeLayout.class);
    rlItemBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_area, "field 'rlItemArea' and method 'onClick'");
    target.rlItemArea = Utils.castView(view, R.id.rl_item_area, "field 'rlItemArea'", RelativeLayout.class);
    rlItemAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_school, "field 'rlItemSchool' and method 'onClick'");
    target.rlItemSchool = Utils.castView(view, R.id.rl_item_school, "field 'rlItemSchool'", RelativeLayout.class);
    rlItemSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_grade, "field 'rlItemGrade' and method 'onClick'");
    target.rlItemGrade = Utils.castView(view, R.id.rl_item_grade, "field 'rlItemGrade'", RelativeLayout.class);
    rlItemGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the inner tv_save text gets a click listener; the surrounding ShadowLayout is bound for
    // its field alone.
    target.slSave = Utils.findRequiredViewAsType(source, R.id.sl_save, "field 'slSave'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The password view is bound as a field only, with no click handling.
    target.pivVisitPwd = Utils.findRequiredViewAsType(source, R.id.piv_visit_pwd, "field 'pivVisitPwd'", PasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChildActivity target = this.target;
    // A second unbind lands here and throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the rest of the teardown runs.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy.
    target.abc = null;
    target.civChild = null;
    target.rlItemCiv = null;
    target.tvName = null;
    target.rlItemName = null;
    target.tvSex = null;
    target.rlItemSix = null;
    target.tvBirthday = null;
    target.rlItemBirthday = null;
    target.tvArea = null;
    target.rlItemArea = null;
    target.tvSchool = null;
    target.rlItemSchool = null;
    target.tvGrade = null;
    target.rlItemGrade = null;
    target.slSave = null;
    target.tvSave = null;
    target.pivVisitPwd = null;

    // Removing each listener detaches the anonymous listener objects, which hold the activity,
    // from views that may outlive it.
    rlItemCivView.setOnClickListener(null);
    rlItemCivView = null;
    rlItemNameView.setOnClickListener(null);
    rlItemNameView = null;
    rlItemSixView.setOnClickListener(null);
    rlItemSixView = null;
    rlItemBirthdayView.setOnClickListener(null);
    rlItemBirthdayView = null;
    rlItemAreaView.setOnClickListener(null);
    rlItemAreaView = null;
    rlItemSchoolView.setOnClickListener(null);
    rlItemSchoolView = null;
    rlItemGradeView.setOnClickListener(null);
    rlItemGradeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
