/*
 * Connects MemberInfoActivity's annotated fields to views in its layout and routes clicks on three
 * views to the activity's onClick. The constructor finds each view by id under a root, fills the
 * activity's fields and attaches one debouncing click listener per clickable view, keeping each
 * clickable view so unbind can detach it. unbind clears the fields and listeners and may run only
 * once.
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

public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private MemberInfoActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View slOperateView;

  private View rlItemIdentityView;

  private View llItemVisitView;

  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberInfoActivity_ViewBinding(MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // quoted field in the error.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field \'abc\'", ActionBarCommon.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field \'tvAccount\'", TextView.class);
    target.tvPwdUseTips = Utils.findRequiredViewAsType(source, R.id.tv_pwd_use_tips, "field \'tvPwdUseTips\'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field \'tvOperate\'", TextView.class);
    target.tvDeskPwd = Utils.findRequiredViewAsType(source, R.id.tv_desk_pwd, "field \'tvDeskPwd\'", TextView.class);
    // The operate button is both a field and a click target, so it is found first and then cast to
    // ShadowLayout.
    view = Utils.findRequiredView(source, R.id.sl_operate, "field \'slOperate\' and method \'onClick\'");
    target.slOperate = Utils.castView(view, R.id.sl_operate, "field \'slOperate\'", ShadowLayout.class);
    slOperateView = view;
    // Debouncing suppresses rapid repeated taps, so one double tap opens at most one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFamilyNick = Utils.findRequiredViewAsType(source, R.id.tv_family_nick, "field \'tvFamilyNick\'", TextView.class);
    // The identity row and the visit row are bound only for clicks; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.rl_item_identity, "method \'onClick\'");
    rlItemIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_visit, "method \'onClick\'");
    llItemVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberInfoActivity target = this.target;
    // A second unbind throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.tvAccount = null;
    target.tvPwdUseTips = null;
    target.tvOperate = null;
    target.tvDeskPwd = null;
    target.slOperate = null;
    target.tvFamilyNick = null;

    // Each of the three listeners is removed so no click reaches the activity after its fields are
    // cleared.
    slOperateView.setOnClickListener(null);
    slOperateView = null;
    rlItemIdentityView.setOnClickListener(null);
    rlItemIdentityView = null;
    llItemVisitView.setOnClickListener(null);
    llItemVisitView = null;
  }
}
