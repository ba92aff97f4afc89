/*
 * Binds the account input and the acquire-code button of MemberInvertedByPhoneFragment. Button
 * clicks reach the fragment's onClick through butterknife's DebouncingOnClickListener. The button
 * view is kept in a field so that unbind can remove its listener.
 */
package cn.com.velveno.familydeskmobile.module.control.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;

public class MemberInvertedByPhoneFragment_ViewBinding implements Unbinder {
  private MemberInvertedByPhoneFragment target;

  private View svAcquireCodeView;

  public MemberInvertedByPhoneFragment_ViewBinding(final MemberInvertedByPhoneFragment target,
      View source) {
    this.target = target;

    target.aivAccount = Utils.findRequiredViewAsType(source, R.id.aiv_invert_account, "field 'aivAccount'", AccountInputView.class);
    View view;
    // One required lookup serves both the field and the click binding; castView then checks the
    // view's type.
    view = Utils.findRequiredView(source, R.id.sv_acquire_code, "field 'svAcquireCode' and method 'onClick'");
    target.svAcquireCode = Utils.castView(view, R.id.sv_acquire_code, "field 'svAcquireCode'", SubmitView.class);
    svAcquireCodeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another one before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it clears the fields and detaches the
   * click listener, so the button no longer refers to the fragment.
   */
  @Override
  public void unbind() {
    MemberInvertedByPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aivAccount = null;
    target.svAcquireCode = null;

    svAcquireCodeView.setOnClickListener(null);
    svAcquireCodeView = null;
  }
}
