/*
 * Fills PayResultActivity's action bar, status image, result text and countdown fields from
 * source, or from the window's decor view in the one-argument form, and clears them in unbind. No
 * click listeners are set, so unbind only nulls the fields. A second call to unbind throws an
 * IllegalStateException.
 */
package cn.com.velveno.familydeskmobile.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.CountDownText;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated type, so the layout
    // must contain all four views.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.ivStatusImg = Utils.findRequiredViewAsType(source, R.id.iv_status_img, "field 'ivStatusImg'", ImageView.class);
    target.tvPayResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_desc, "field 'tvPayResultDesc'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", CountDownText.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.ivStatusImg = null;
    target.tvPayResultDesc = null;
    target.tvTip = null;
  }
}
