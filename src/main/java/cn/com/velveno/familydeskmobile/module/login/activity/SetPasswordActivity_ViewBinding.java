/*
 * Looks up the action bar, password input and submit view of a SetPasswordActivity by id and
 * stores them in its fields. Submit clicks are forwarded to its onClick through a debouncing
 * listener. unbind clears those fields and the listener, and throws if called a second time.
 */
package cn.com.velveno.familydeskmobile.module.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.PasswordInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Held so unbind can detach the listener from the submit view.
   */
  private View svSetView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the decor view as root, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.pivNewPassword = Utils.findRequiredViewAsType(source, R.id.piv_new_password, "field 'pivNewPassword'", PasswordInputView.class);
    view = Utils.findRequiredView(source, R.id.sv_set, "field 'svSet' and method 'onClick'");
    target.svSet = Utils.castView(view, R.id.sv_set, "field 'svSet'", SubmitView.class);
    svSetView = view;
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
    SetPasswordActivity target = this.target;
    // The first unbind nulls target, so a repeat call fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.pivNewPassword = null;
    target.svSet = null;

    svSetView.setOnClickListener(null);
    svSetView = null;
  }
}
