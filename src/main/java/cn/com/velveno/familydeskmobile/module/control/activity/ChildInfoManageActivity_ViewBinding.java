/*
 * Connects ChildInfoManageActivity's fields to views in its layout. Eight views are both assigned
 * and wired so that a click calls the activity's onClick: the avatar, name, sex, birthday, area,
 * school and grade rows plus the save text. The rest are found and typed only: action bar, avatar
 * image, value texts, info tips, visit-password block, password view and save shadow layout.
 * unbind sets every field to null and removes each listener, and a second call throws
 * IllegalStateException.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.PasswordView;

import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ChildInfoManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already gone.
   */
  private ChildInfoManageActivity target;

  /**
   * One reference for each view with a listener; unbind uses them to detach the listeners because
   * the activity's fields are already null by then.
   */
  private View rlItemCivView;
  private View rlItemNameView;
  private View rlItemSixView;
  private View rlItemBirthdayView;
  private View rlItemAreaView;
  private View rlItemSchoolView;
  private View rlItemGradeView;
  private View tvSaveView;

  /**
   * Bind root is the window's decor view, so ids are looked up across the whole activity window.
   */
  public ChildInfoManageActivity_ViewBinding(ChildInfoManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildInfoManageActivity_ViewBinding(final ChildInfoManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different type,
    // so layout edits must keep these ids and classes.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.civChild = Utils.findRequiredViewAsType(source, R.id.civ_child, "field 'civChild'", RoundedImageView.class);
    // The row is found once, stored in the typed field and given a listener, so the same View
    // object serves both uses.
    view = Utils.findRequiredView(source, R.id.rl_item_civ, "field 'rlItemCiv' and method 'onClick'");
    target.rlItemCiv = Utils.castView(view, R.id.rl_item_civ, "field 'rlItemCiv'", RelativeLayout.class);
    rlItemCivView = view;
    // Every listener in this class is a DebouncingOnClickListener, which ignores a repeat click
    // that arrives before its main-thread reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Value texts such as tvName have no listener; only their enclosing rows react to clicks.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_name, "field 'rlItemName' and method 'onClick'");
    target.rlItemName = Utils.castView(view, R.id.rl_item_name, "field 'rlItemName'", RelativeLayout.class);
    rlItemNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // The field rlItemSix is bound to R.id.rl_item_six and shares onClick with the other rows.
    view = Utils.findRequiredView(source, R.id.rl_item_six, "field 'rlItemSix' and method 'onClick'");
    target.rlItemSix = Utils.castView(view, R.id.rl_item_six, "field 'rlItemSix'", RelativeLayout.class);
    rlItemSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_birthday, "field 'rlItemBirthday' and method 'onClick'");
    target.rlItemBirthday = Utils.castView(view, R.id.rl_item_birthday, "field 'rlItemBirthday'", RelativeLayout.class);
    rlItemBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_area, "field 'rlItemArea' and method 'onClick'");
    target.rlItemArea = Utils.castView(view, R.id.rl_item_area, "field 'rlItemArea'", RelativeLayout.class);
    rlItemAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_school, "field 'rlItemSchool' and method 'onClick'");
    target.rlItemSchool = Utils.castView(view, R.id.rl_item_school, "field 'rlItemSchool'", RelativeLayout.class);
    rlItemSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_grade, "field 'rlItemGrade' and method 'onClick'");
    target.rlItemGrade = Utils.castView(view, R.id.rl_item_grade, "field 'rlItemGrade'", RelativeLayout.class);
    rlItemGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next four views get no click handling here.
    target.tvInfoTips = Utils.findRequiredViewAsType(source, R.id.tv_info_tips, "field 'tvInfoTips'", TextView.class);
    // The id ll_item_visit_pwd is bound to the field rlItemVisitPwd as a LinearLayout; the cast
    // fails if the layout declares another type.
    target.rlItemVisitPwd = Utils.findRequiredViewAsType(source, R.id.ll_item_visit_pwd, "field 'rlItemVisitPwd'", LinearLayout.class);
    target.pivVisitPwd = Utils.findRequiredViewAsType(source, R.id.piv_visit_pwd, "field 'pivVisitPwd'", PasswordView.class);
    // slSave receives no listener; clicks on the save control are taken by tvSave below.
    target.slSave = Utils.findRequiredViewAsType(source, R.id.sl_save, "field 'slSave'", ShadowLayout.class);
    // The last of the eight clickable views; this save click also goes through target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChildInfoManageActivity target = this.target;
    // Fails fast if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty typed fields, so the activity must not use any bound view after unbind.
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
    target.tvInfoTips = null;
    target.rlItemVisitPwd = null;
    target.pivVisitPwd = null;
    target.slSave = null;
    target.tvSave = null;

    // Each of the eight listeners is removed before its reference is dropped; they are not
    // released until this point.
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
