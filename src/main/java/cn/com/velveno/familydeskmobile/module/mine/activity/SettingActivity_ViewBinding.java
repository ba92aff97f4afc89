/*
 * Wires SettingActivity to its layout. The constructor looks up the cache label and the logout
 * container by ID and stores them in the activity's fields. It then attaches a click listener to
 * each of the five clickable rows, and each listener forwards to target.onClick. The rows are kept
 * in private fields only so that unbind can detach their listeners and clear everything; unbind
 * may be called only once.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.lihang.ShadowLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Row views are held here rather than in the activity, because the activity uses only their
   * clicks.
   */
  private View viewRlAccount;

  private View viewRlAboutUs;

  private View viewRlAgreement;

  private View viewRlPrivacy;

  private View viewTvLogout;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout missing any of these IDs throws during binding rather
   * than leaving a null field.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.slLogout = Utils.findRequiredViewAsType(source, R.id.sl_logout, "field 'slLogout'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    viewRlAccount = view;
    // Each row gets a debouncing listener that drops a second click arriving before the first is
    // handled, so a quick double tap opens one screen or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onClick'");
    viewRlAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClick'");
    viewRlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A repeated unbind throws here instead of failing later on the already-cleared row
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;
    target.slLogout = null;

    // Each listener is removed before its reference is dropped, so the rows stop calling into the
    // released activity.
    viewRlAccount.setOnClickListener(null);
    viewRlAccount = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewRlAgreement.setOnClickListener(null);
    viewRlAgreement = null;
    viewRlPrivacy.setOnClickListener(null);
    viewRlPrivacy = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
