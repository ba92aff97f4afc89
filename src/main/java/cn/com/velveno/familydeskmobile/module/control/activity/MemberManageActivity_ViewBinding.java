/*
 * Connects MemberManageActivity to its layout by looking up the two tab TextViews and the
 * ViewPager by id and storing them in the activity's fields. Taps on both tabs are forwarded to
 * the activity's onClick. unbind reverses the binding and can run only once.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

public class MemberManageActivity_ViewBinding implements Unbinder {
  private MemberManageActivity target;

  private View tvInvertQrView;
  private View tvInvertPhoneView;

  @UiThread
  public MemberManageActivity_ViewBinding(MemberManageActivity target) {
    // Uses the window's decor view as the search root, so the ids must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberManageActivity_ViewBinding(final MemberManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_invert_qr, "field 'tvInvertQr' and method 'onClick'");
    target.tvInvertQr = Utils.castView(view, R.id.tv_invert_qr, "field 'tvInvertQr'", TextView.class);
    tvInvertQrView = view;
    // The debouncing listener filters out repeated taps before forwarding them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invert_phone, "field 'tvInvertPhone' and method 'onClick'");
    target.tvInvertPhone = Utils.castView(view, R.id.tv_invert_phone, "field 'tvInvertPhone'", TextView.class);
    // Each clickable view is kept here so that unbind can detach its listener.
    tvInvertPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberManageActivity target = this.target;
    // A second call fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvertQr = null;
    target.tvInvertPhone = null;
    target.vp = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    tvInvertQrView.setOnClickListener(null);
    tvInvertQrView = null;
    tvInvertPhoneView.setOnClickListener(null);
    tvInvertPhoneView = null;
  }
}
