/*
 * Puts OrderManageActivity's header container, three header labels and pager into its fields, and
 * sends taps on the three labels to the activity's onClick; unbind reverses both. Lookups start at
 * source, or at the window's decor view when only the activity is given. A missing or wrongly
 * typed view stops construction with an exception.
 */
package cn.com.velveno.familydeskmobile.module.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

public class OrderManageActivity_ViewBinding implements Unbinder {
  private OrderManageActivity target;

  /**
   * These three fields hold the clickable labels, in the order all, to-pay and paid, so unbind can
   * remove their listeners.
   */
  private View view2131231666;

  private View view2131231672;

  private View view2131231667;

  public OrderManageActivity_ViewBinding(OrderManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderManageActivity_ViewBinding(final OrderManageActivity target, View source) {
    this.target = target;

    View view;
    target.llAllPage = Utils.findRequiredViewAsType(source, R.id.ll_all_page, "field 'llAllPage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_all, "field 'tvOrderAll' and method 'onClick'");
    target.tvOrderAll = Utils.castView(view, R.id.tv_order_all, "field 'tvOrderAll'", TextView.class);
    view2131231666 = view;
    // All three listeners call the same onClick and pass the tapped view through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_to_pay, "field 'tvOrderToPay' and method 'onClick'");
    target.tvOrderToPay = Utils.castView(view, R.id.tv_order_to_pay, "field 'tvOrderToPay'", TextView.class);
    view2131231672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_paid, "field 'tvOrderPaid' and method 'onClick'");
    target.tvOrderPaid = Utils.castView(view, R.id.tv_order_paid, "field 'tvOrderPaid'", TextView.class);
    view2131231667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is found after the labels. A missing pager fails the whole binding, even though
    // the label listeners are already set.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderManageActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAllPage = null;
    target.tvOrderAll = null;
    target.tvOrderToPay = null;
    target.tvOrderPaid = null;
    target.vp = null;

    // The listeners capture the activity, so they are cleared before the view references are
    // dropped.
    view2131231666.setOnClickListener(null);
    view2131231666 = null;
    view2131231672.setOnClickListener(null);
    view2131231672 = null;
    view2131231667.setOnClickListener(null);
    view2131231667 = null;
  }
}
