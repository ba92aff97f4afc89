/*
 * Connects PwdSetActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by ID and stores it in the activity's fields. It also routes
 * clicks on the save button and on the forget link to target.onClick. unbind reverses every step
 * and may run only once per binding.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.PasswordInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;

public class PwdSetActivity_ViewBinding implements Unbinder {
  private PwdSetActivity target;

  private View viewSvSave;

  private View viewTvForget;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required-view lookups fail.
   */
  public PwdSetActivity_ViewBinding(PwdSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing ID or a wrong view type throws instead of leaving a null
   * field.
   */
  public PwdSetActivity_ViewBinding(final PwdSetActivity target, View source) {
    this.target = target;

    View view;
    target.pivOldPwdSet = Utils.findRequiredViewAsType(source, R.id.piv_old_pwd_set, "field 'pivOldPwdSet'", PasswordInputView.class);
    target.pivNewPwdSet = Utils.findRequiredViewAsType(source, R.id.piv_new_pwd_set, "field 'pivNewPwdSet'", PasswordInputView.class);
    view = Utils.findRequiredView(source, R.id.sv_save, "field 'svSave' and method 'onClick'");
    target.svSave = Utils.castView(view, R.id.sv_save, "field 'svSave'", SubmitView.class);
    viewSvSave = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on save does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The forget link has no field in the activity, so only this local reference is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PwdSetActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pivOldPwdSet = null;
    target.pivNewPwdSet = null;
    target.svSave = null;

    // Removing the listeners stops the views from holding the activity through target.onClick.
    viewSvSave.setOnClickListener(null);
    viewSvSave = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
  }
}
