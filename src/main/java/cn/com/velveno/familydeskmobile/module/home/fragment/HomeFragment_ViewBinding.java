/*
 * Connects HomeFragment's view fields to views in its layout and routes five of them to the
 * fragment's onClick. The constructor looks up each id in the source view, casts the view and
 * writes it into the fragment. Clickable views also get a debouncing listener and are kept in this
 * object's own fields. unbind undoes this once: it clears the fragment's fields, detaches the five
 * listeners, and throws if called again.
 */
package cn.com.velveno.familydeskmobile.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Implements Butter Knife's Unbinder so the fragment can release its views through unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Each of these five fields keeps a clickable view so unbind can remove its listener after the
   * fragment's own fields are cleared.
   */
  private View llBindDeviceView;

  private View tvDeviceView;

  private View ivScanView;

  private View llBindChildView;

  private View ivBackTopView;

  /**
   * source must contain every id looked up here. The required-view lookups throw when a view is
   * missing, and the description string names the field in that error.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Plain bindings find by id and cast to the declared widget class in one call, so a view of
    // another type fails here.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'parallax'", ImageView.class);
    target.msvAll = Utils.findRequiredViewAsType(source, R.id.msv_all, "field 'msvAll'", MultiStateView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlUserInfo'", RelativeLayout.class);
    // view is reused for each clickable binding: found once, cast into the fragment field, saved
    // in this object's field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_bind_device, "field 'llBindDevice' and method 'onClick'");
    target.llBindDevice = Utils.castView(view, R.id.ll_bind_device, "field 'llBindDevice'", LinearLayout.class);
    llBindDeviceView = view;
    // DebouncingOnClickListener filters rapid repeat clicks. All five listeners call the same
    // onClick with the clicked view, so that method receives every one of these sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This container is bound without a listener, unlike tvDevice and ivScan that follow.
    target.llDeviceAndScan = Utils.findRequiredViewAsType(source, R.id.ll_device_and_scan, "field 'llDeviceAndScan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevice' and method 'onClick'");
    target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
    tvDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivChangeFlag = Utils.findRequiredViewAsType(source, R.id.iv_change_flag, "field 'ivChangeFlag'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The scan icon follows the same find, cast, store and listen steps.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The child info views only display data; in this group only llBindChild gets a click
    // listener.
    target.rlChildInfo = Utils.findRequiredViewAsType(source, R.id.rl_child_info, "field 'rlChildInfo'", RelativeLayout.class);
    target.civChild = Utils.findRequiredViewAsType(source, R.id.civ_child, "field 'civChild'", RoundedImageView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_child, "field 'llBindChild' and method 'onClick'");
    target.llBindChild = Utils.castView(view, R.id.ll_bind_child, "field 'llBindChild'", LinearLayout.class);
    llBindChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlChildList = Utils.findRequiredViewAsType(source, R.id.rl_child_list, "field 'rlChildList'", RelativeLayout.class);
    // The banner pager and its indicator are bound only as fields; nothing here configures them.
    target.bannerVp = Utils.findRequiredViewAsType(source, R.id.banner_vp, "field 'bannerVp'", BannerViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", IndicatorView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTaskTips = Utils.findRequiredViewAsType(source, R.id.tv_task_tips, "field 'tvTaskTips'", TextView.class);
    target.ivTaskBage = Utils.findRequiredViewAsType(source, R.id.iv_task_bage, "field 'ivTaskBage'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the fragment's views; each binding can be unbound only once.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    // Every field set in the constructor is nulled so the fragment stops referencing views of its
    // layout.
    target.abc = null;
    target.parallax = null;
    target.msvAll = null;
    target.msv = null;
    target.srl = null;
    target.collapse = null;
    target.rlUserInfo = null;
    target.llBindDevice = null;
    target.llDeviceAndScan = null;
    target.tvDevice = null;
    target.ivChangeFlag = null;
    target.tvStatus = null;
    target.ivScan = null;
    target.rlChildInfo = null;
    target.civChild = null;
    target.tvChildName = null;
    target.tvGrade = null;
    target.llBindChild = null;
    target.rlChildList = null;
    target.bannerVp = null;
    target.indicatorView = null;
    target.tvDesc = null;
    target.rvItem = null;
    target.rlControl = null;
    target.rv = null;
    target.tvTaskTips = null;
    target.ivTaskBage = null;
    target.scrollView = null;
    target.ivBackTop = null;

    // Listeners are removed through the saved views because the fragment's fields are already
    // null. Each anonymous listener holds the fragment, so detaching it drops that reference.
    llBindDeviceView.setOnClickListener(null);
    llBindDeviceView = null;
    tvDeviceView.setOnClickListener(null);
    tvDeviceView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llBindChildView.setOnClickListener(null);
    llBindChildView = null;
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
  }
}
