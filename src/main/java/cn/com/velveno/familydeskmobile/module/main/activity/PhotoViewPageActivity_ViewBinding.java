/*
 * Assigns the pager and its indicator from the activity's layout by id, and drops both references
 * on unbind.
 */
package cn.com.velveno.familydeskmobile.module.main.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.rd.PageIndicatorView;

public class PhotoViewPageActivity_ViewBinding implements Unbinder {
  private PhotoViewPageActivity target;

  public PhotoViewPageActivity_ViewBinding(PhotoViewPageActivity target) {
    // Uses the window's decor view as the search root, so it must run after the layout is
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewPageActivity_ViewBinding(PhotoViewPageActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.pv_image_indicator, "field 'mIndicatorView'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    PhotoViewPageActivity target = this.target;
    // Bindings can be cleared only once; target is nulled first, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicatorView = null;
  }
}
