/*
 * Connects the fields of MessageActivity to views in its layout and wires four of those views to
 * its onClick. The constructor must run after the layout is set, because every lookup is required
 * and fails if the id is missing. unbind is the matching teardown and may run only once. Clickable
 * views are also held in this object's own fields, because unbind still needs them after the
 * activity's fields are cleared.
 */
package cn.com.velveno.familydeskmobile.module.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.ActionBarEx;

/**
 * Binds the message page's views (activity_message_center) and sends the back button, the
 * delete/cancel action and the two bottom bar buttons to the activity's onClick.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private MessageActivity target;

  /**
   * Kept apart from the activity's fields so unbind can remove the click listeners even after
   * those fields are nulled.
   */
  private View ivActionBackView;
  private View tvActionDeleteView;
  private View llBtnSelectView;
  private View llBtnDelView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is not
    // found or the view has another type.
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    view = Utils.findRequiredView(source, R.id.iv_action_back, "field 'ivActionBack' and method 'onClick'");
    target.ivActionBack = Utils.castView(view, R.id.iv_action_back, "field 'ivActionBack'", ImageView.class);
    ivActionBackView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // posts the re-enable, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'tvActionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_delete, "field 'tvActionDelete' and method 'onClick'");
    target.tvActionDelete = Utils.castView(view, R.id.tv_action_delete, "field 'tvActionDelete'", TextView.class);
    tvActionDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_select, "field 'llBtnSelect' and method 'onClick'");
    target.llBtnSelect = Utils.castView(view, R.id.ll_btn_select, "field 'llBtnSelect'", LinearLayout.class);
    llBtnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDeleteIcon = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'ivDeleteIcon'", ImageView.class);
    target.tvDeleteNum = Utils.findRequiredViewAsType(source, R.id.tv_delete_num, "field 'tvDeleteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_del, "field 'llBtnDel' and method 'onClick'");
    target.llBtnDel = Utils.castView(view, R.id.ll_btn_del, "field 'llBtnDel'", LinearLayout.class);
    llBtnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slBottomBar = Utils.findRequiredViewAsType(source, R.id.sl_bottom_bar, "field 'slBottomBar'", ShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind fails loudly instead of quietly working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, code that touches these fields sees null rather than stale views.
    target.ab = null;
    target.ivActionBack = null;
    target.tvActionTitle = null;
    target.tvActionDelete = null;
    target.msv = null;
    target.rv = null;
    target.srl = null;
    target.ivSelectAll = null;
    target.tvSelectAll = null;
    target.llBtnSelect = null;
    target.ivDeleteIcon = null;
    target.tvDeleteNum = null;
    target.llBtnDel = null;
    target.slBottomBar = null;

    // Removing each listener drops its reference to the activity, so the views no longer keep the
    // activity alive.
    ivActionBackView.setOnClickListener(null);
    ivActionBackView = null;
    tvActionDeleteView.setOnClickListener(null);
    tvActionDeleteView = null;
    llBtnSelectView.setOnClickListener(null);
    llBtnSelectView = null;
    llBtnDelView.setOnClickListener(null);
    llBtnDelView = null;
  }
}
