/*
 * Connects LinkStudentConfirmActivity's annotated fields to the views in its layout and routes
 * clicks on the confirm button to the activity's onClick. The constructor looks up each view by id
 * under a root view, stores it in the matching field and attaches a debouncing click listener to
 * the confirm button. unbind reverses this: it clears every field, removes the listener and can
 * run only once per binder.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.lihang.ShadowLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class LinkStudentConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binder as already unbound.
   */
  private LinkStudentConfirmActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View slConfirmView;

  public LinkStudentConfirmActivity_ViewBinding(LinkStudentConfirmActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LinkStudentConfirmActivity_ViewBinding(LinkStudentConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field \'abc\'", ActionBarCommon.class);
    target.tvLinkSchool = Utils.findRequiredViewAsType(source, R.id.tv_link_school, "field \'tvLinkSchool\'", TextView.class);
    target.tvLinkGrade = Utils.findRequiredViewAsType(source, R.id.tv_link_grade, "field \'tvLinkGrade\'", TextView.class);
    target.tvLinkClass = Utils.findRequiredViewAsType(source, R.id.tv_link_class, "field \'tvLinkClass\'", TextView.class);
    target.tvLinkName = Utils.findRequiredViewAsType(source, R.id.tv_link_name, "field \'tvLinkName\'", TextView.class);
    target.tvLinkStudentCode = Utils.findRequiredViewAsType(source, R.id.tv_link_student_code, "field \'tvLinkStudentCode\'", TextView.class);
    // The confirm button is looked up and cast in two steps because the raw view is also needed
    // for the click listener and for unbind.
    view = Utils.findRequiredView(source, R.id.sl_confirm, "field \'slConfirm\' and method \'onClick\'");
    target.slConfirm = Utils.castView(view, R.id.sl_confirm, "field \'slConfirm\'", ShadowLayout.class);
    slConfirmView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on confirm yields
    // one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLinkIdentityCode = Utils.findRequiredViewAsType(source, R.id.tv_link_identity_code, "field \'tvLinkIdentityCode\'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkStudentConfirmActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.tvLinkSchool = null;
    target.tvLinkGrade = null;
    target.tvLinkClass = null;
    target.tvLinkName = null;
    target.tvLinkStudentCode = null;
    target.slConfirm = null;
    target.tvLinkIdentityCode = null;

    // Removing the listener stops the button from calling back into an activity whose fields are
    // now null.
    slConfirmView.setOnClickListener(null);
    slConfirmView = null;
  }
}
