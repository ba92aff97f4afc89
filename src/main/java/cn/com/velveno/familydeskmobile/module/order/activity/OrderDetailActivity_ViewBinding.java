/*
 * Puts the order detail screen's views into the fields of OrderDetailActivity and sends taps on
 * six of them to its single onClick method; unbind undoes both. The two-argument constructor looks
 * up each view under source by resource id. A missing view, or one of the wrong type, makes the
 * lookup throw with the description string in the message. The one-argument form uses the
 * activity's window decor view as the root for the lookups. Views that also take taps are kept in
 * private fields so that unbind can detach their listeners. unbind may run only once for each
 * binding.
 */
package cn.com.velveno.familydeskmobile.module.order.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.CountDownText;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is what marks
   * the binding as cleared.
   */
  private OrderDetailActivity target;

  /**
   * Holds the tv_del_order view so unbind can remove its click listener. The view fields below do
   * the same, in order, for tv_no, tv_yes, tv_action_delete, rl_class_desc and iv_action_back.
   */
  private View view2131231186;

  private View view2131231661;

  private View view2131231662;

  private View view2131231666;

  private View view2131230991;

  private View view2131230940;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The lookups search the whole window, so the activity's content must already be in the
    // window. Otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rivOrder = Utils.findRequiredViewAsType(source, R.id.riv_order, "field 'rivOrder'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvOrderRemission = Utils.findRequiredViewAsType(source, R.id.tv_order_remission, "field 'tvOrderRemission'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvTipStatus = Utils.findRequiredViewAsType(source, R.id.tv_tip_status, "field 'tvTipStatus'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", CountDownText.class);
    // Lookup and type check are split into findRequiredView and castView so that the same view
    // object can be stored in the field and also given a listener. The description names both uses
    // so that a failure message covers each of them.
    view = Utils.findRequiredView(source, R.id.tv_del_order, "field 'tvDelOrder' and method 'onClick'");
    target.tvDelOrder = Utils.castView(view, R.id.tv_del_order, "field 'tvDelOrder'", TextView.class);
    view2131231186 = view;
    // Taps are forwarded through doClick, which filters rapid repeat taps. All six click targets
    // call the same target.onClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onClick'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    view2131231661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onClick'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    view2131231662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.llOperateOrder = Utils.findRequiredViewAsType(source, R.id.ll_operate_order, "field 'llOperateOrder'", LinearLayout.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.rlPayWay = Utils.findRequiredViewAsType(source, R.id.rl_pay_way, "field 'rlPayWay'", RelativeLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.rlPayTime = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'rlPayTime'", RelativeLayout.class);
    target.rlDerate = Utils.findRequiredViewAsType(source, R.id.rl_derate, "field 'rlDerate'", RelativeLayout.class);
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'tvActionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_delete, "field 'tvActionDelete' and method 'onClick'");
    target.tvActionDelete = Utils.castView(view, R.id.tv_action_delete, "field 'tvActionDelete'", TextView.class);
    view2131231666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBelong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'tvBelong'", TextView.class);
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.pay_web_view, "field 'payWebView'", WebView.class);
    // rl_class_desc and iv_action_back are bound for taps only and get no field in the activity.
    // The shared local view variable is reused for these lookups.
    view = Utils.findRequiredView(source, R.id.rl_class_desc, "method 'onClick'");
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_back, "method 'onClick'");
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is read into a local variable and cleared first, so the binding no longer refers to
   * the activity even while the remaining steps run.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call to unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views. Any activity code that touches these
    // fields after unbind will find null.
    target.rivOrder = null;
    target.tvOrderTitle = null;
    target.tvClassType = null;
    target.tvPrice = null;
    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.tvGoodsPrice = null;
    target.tvOrderRemission = null;
    target.tvOrderPrice = null;
    target.tvTipStatus = null;
    target.tvRemainTime = null;
    target.tvDelOrder = null;
    target.tvNo = null;
    target.tvYes = null;
    target.flBottom = null;
    target.llOperateOrder = null;
    target.tvPayWay = null;
    target.rlPayWay = null;
    target.tvPayTime = null;
    target.rlPayTime = null;
    target.rlDerate = null;
    target.tvActionTitle = null;
    target.tvActionDelete = null;
    target.tvBelong = null;
    target.payWebView = null;

    // Listeners are removed before the held views are dropped. Each anonymous listener captures
    // the activity as target, so a listener left in place would keep the activity reachable from
    // its view.
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131231661.setOnClickListener(null);
    view2131231661 = null;
    view2131231662.setOnClickListener(null);
    view2131231662 = null;
    view2131231666.setOnClickListener(null);
    view2131231666 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
  }
}
