/*
 * Connects ChildInfoActivity's annotated fields to views in its layout, and sends clicks on five
 * views to the activity's onClick. Views with a click handler are also stored here, so unbind can
 * remove their listeners. unbind then clears the activity's fields, and calling it a second time
 * throws.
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
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ChildInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private ChildInfoActivity target;

  /**
   * Kept only so that unbind can detach the listeners; rlItemInfo, llItemVisit and slDelete have
   * no field on the activity.
   */
  private View rlItemLinkedView;
  private View svLinkStudentView;
  private View rlItemInfoView;
  private View llItemVisitView;
  private View slDeleteView;

  /**
   * Searches the whole window, starting from its decor view.
   */
  public ChildInfoActivity_ViewBinding(ChildInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildInfoActivity_ViewBinding(final ChildInfoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's Utils throws IllegalStateException when a required view is missing or has the
    // wrong type, so a layout that lacks any of these ids fails at bind time.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.aivCode = Utils.findRequiredViewAsType(source, R.id.aiv_code, "field 'aivCode'", AccountInputView.class);
    target.llItemLink = Utils.findRequiredViewAsType(source, R.id.ll_item_link, "field 'llItemLink'", LinearLayout.class);
    // The view is looked up once and then used twice: cast into the typed field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_item_linked, "field 'rlItemLinked' and method 'onClick'");
    target.rlItemLinked = Utils.castView(view, R.id.rl_item_linked, "field 'rlItemLinked'", RelativeLayout.class);
    rlItemLinkedView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its reset runs on the
    // main thread, which guards against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLinkedStudent = Utils.findRequiredViewAsType(source, R.id.tv_linked_student, "field 'tvLinkedStudent'", TextView.class);
    target.tvDeskPwd = Utils.findRequiredViewAsType(source, R.id.tv_desk_pwd, "field 'tvDeskPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sv_link_student, "field 'svLinkStudent' and method 'onClick'");
    target.svLinkStudent = Utils.castView(view, R.id.sv_link_student, "field 'svLinkStudent'", SubmitView.class);
    svLinkStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next two get a click listener only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.rl_item_info, "method 'onClick'");
    rlItemInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_visit, "method 'onClick'");
    llItemVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_delete, "method 'onClick'");
    slDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChildInfoActivity target = this.target;
    // unbind can run only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.aivCode = null;
    target.llItemLink = null;
    target.rlItemLinked = null;
    target.tvLinkedStudent = null;
    target.tvDeskPwd = null;
    target.svLinkStudent = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    rlItemLinkedView.setOnClickListener(null);
    rlItemLinkedView = null;
    svLinkStudentView.setOnClickListener(null);
    svLinkStudentView = null;
    rlItemInfoView.setOnClickListener(null);
    rlItemInfoView = null;
    llItemVisitView.setOnClickListener(null);
    llItemVisitView = null;
    slDeleteView.setOnClickListener(null);
    slDeleteView = null;
  }
}
