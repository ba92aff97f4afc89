/*
 * Connects DeskPasswordActivity to its layout for ButterKnife. The constructor looks up the four
 * views and stores them in the activity's fields. It also attaches click listeners to the three
 * clickable ones, which forward to target.onClick. unbind reverses all of this and may be called
 * only once.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.PasswordInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;

public class DeskPasswordActivity_ViewBinding implements Unbinder {
  private DeskPasswordActivity target;

  private View llAllClickView;

  private View svSaveClickView;

  private View tvDeletePwdClickView;

  public DeskPasswordActivity_ViewBinding(DeskPasswordActivity target) {
    // Without a source view, the whole window decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeskPasswordActivity_ViewBinding(final DeskPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    // The view is kept so unbind can later remove its listener.
    llAllClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password input gets a field only, with no click binding.
    target.pivDeskPassword = Utils.findRequiredViewAsType(source, R.id.piv_desk_password, "field 'pivDeskPassword'", PasswordInputView.class);
    view = Utils.findRequiredView(source, R.id.sv_save, "field 'svSave' and method 'onClick'");
    target.svSave = Utils.castView(view, R.id.sv_save, "field 'svSave'", SubmitView.class);
    svSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_pwd, "field 'tvDeletePwd' and method 'onClick'");
    target.tvDeletePwd = Utils.castView(view, R.id.tv_delete_pwd, "field 'tvDeletePwd'", TextView.class);
    tvDeletePwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeskPasswordActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
    target.pivDeskPassword = null;
    target.svSave = null;
    target.tvDeletePwd = null;

    // Listeners are removed so the views stop referring to the activity.
    llAllClickView.setOnClickListener(null);
    llAllClickView = null;
    svSaveClickView.setOnClickListener(null);
    svSaveClickView = null;
    tvDeletePwdClickView.setOnClickListener(null);
    tvDeletePwdClickView = null;
  }
}
