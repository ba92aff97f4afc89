/*
 * Connects the directory fragment's fields to views in its inflated layout and wires the two tab
 * labels to its onClick. The constructor looks up each required view by id and casts it. It keeps
 * the two clickable views so that unbind can detach their listeners. unbind clears every field and
 * may run only once.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

public class CourseDirectoryFragment_ViewBinding implements Unbinder {
  private CourseDirectoryFragment target;

  /**
   * Held only so that unbind can remove the click listener attached to it.
   */
  private View viewVideoRecord;

  private View viewVideoLive;

  public CourseDirectoryFragment_ViewBinding(final CourseDirectoryFragment target, View source) {
    this.target = target;

    View view;
    target.llCourseTabs = Utils.findRequiredViewAsType(source, R.id.ll_course_tabs, "field 'llCourseTabs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_video_record, "field 'tvVideoRecord' and method 'onClick'");
    target.tvVideoRecord = Utils.castView(view, R.id.tv_video_record, "field 'tvVideoRecord'", TextView.class);
    viewVideoRecord = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_live, "field 'tvVideoLive' and method 'onClick'");
    target.tvVideoLive = Utils.castView(view, R.id.tv_video_live, "field 'tvVideoLive'", TextView.class);
    viewVideoLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CourseDirectoryFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCourseTabs = null;
    target.tvVideoRecord = null;
    target.tvVideoLive = null;
    target.vp = null;

    viewVideoRecord.setOnClickListener(null);
    viewVideoRecord = null;
    viewVideoLive.setOnClickListener(null);
    viewVideoLive = null;
  }
}
