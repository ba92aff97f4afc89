/*
 * Looks up AppDetailActivity's seven views by id and assigns them to the activity's fields, with
 * no click handling. unbind nulls those fields once and throws if called again.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class AppDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which makes a repeat call fail.
   */
  private AppDetailActivity target;

  @UiThread
  public AppDetailActivity_ViewBinding(AppDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppDetailActivity_ViewBinding(AppDetailActivity target, View source) {
    this.target = target;

    target.rivApp = Utils.findRequiredViewAsType(source, R.id.riv_app, "field 'rivApp'", RoundedImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvDownloadTimes = Utils.findRequiredViewAsType(source, R.id.tv_download_times, "field 'tvDownloadTimes'", TextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tv_update_date, "field 'tvUpdateDate'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvAppDesc = Utils.findRequiredViewAsType(source, R.id.tv_app_desc, "field 'tvAppDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailActivity target = this.target;
    // Throws if the bindings were already cleared; target is nulled right after, so only the first
    // call proceeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivApp = null;
    target.tvAppName = null;
    target.tvSize = null;
    target.tvDownloadTimes = null;
    target.tvUpdateDate = null;
    target.rv = null;
    target.tvAppDesc = null;
  }
}
