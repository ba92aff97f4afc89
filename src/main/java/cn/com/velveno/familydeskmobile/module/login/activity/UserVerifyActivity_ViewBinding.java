/*
 * Binds UserVerifyActivity's code description, split code input, resend text, input container and
 * password-login link into its fields by id. The resend text and the link each get a debouncing
 * listener that calls the activity's onClick, which branches on the view id. unbind nulls the
 * fields, detaches both listeners and throws on a second call.
 */
package cn.com.velveno.familydeskmobile.module.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.spliteditview.SplitEditTextView;

public class UserVerifyActivity_ViewBinding implements Unbinder {
  private UserVerifyActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View tvAcquireView;

  private View tvWaysView;

  @UiThread
  public UserVerifyActivity_ViewBinding(UserVerifyActivity target) {
    // Required lookups search under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVerifyActivity_ViewBinding(final UserVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvCodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_code_desc, "field 'tvCodeDesc'", TextView.class);
    target.edtCodeView = Utils.findRequiredViewAsType(source, R.id.edt_code_view, "field 'edtCodeView'", SplitEditTextView.class);
    // Throws if the id is absent, naming the field and the onClick method in the message.
    view = Utils.findRequiredView(source, R.id.tv_acquire, "field 'tvAcquire' and method 'onClick'");
    target.tvAcquire = Utils.castView(view, R.id.tv_acquire, "field 'tvAcquire'", TextView.class);
    tvAcquireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInputCode = Utils.findRequiredViewAsType(source, R.id.ll_input_code, "field 'llInputCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ways, "field 'tvWays' and method 'onClick'");
    target.tvWays = Utils.castView(view, R.id.tv_ways, "field 'tvWays'", TextView.class);
    tvWaysView = view;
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
    UserVerifyActivity target = this.target;
    // target is nulled just below, which marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodeDesc = null;
    target.edtCodeView = null;
    target.tvAcquire = null;
    target.llInputCode = null;
    target.tvWays = null;

    tvAcquireView.setOnClickListener(null);
    tvAcquireView = null;
    tvWaysView.setOnClickListener(null);
    tvWaysView = null;
  }
}
