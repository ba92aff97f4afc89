/*
 * Connects ScreenCaptureActivity to its layout by looking up fourteen views by id and writing them
 * into the activity's fields. Five of them forward taps to the activity's single onClick: the back
 * icon, the delete text, the capture image, and the share and delete buttons. Views found with
 * findRequiredViewAsType are only stored; those found with findRequiredView and then castView also
 * get a listener and are kept in this class's own fields. unbind clears every activity field,
 * removes the five listeners and can run only once.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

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

public class ScreenCaptureActivity_ViewBinding implements Unbinder {
  private ScreenCaptureActivity target;

  /**
   * References to the five clickable views, kept only so that unbind can remove their listeners.
   */
  private View ivActionBackView;
  private View tvActionDeleteView;
  private View ivCaptureView;
  private View llBtnShareView;
  private View llBtnDelView;

  @UiThread
  public ScreenCaptureActivity_ViewBinding(ScreenCaptureActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenCaptureActivity_ViewBinding(final ScreenCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'tvActionTitle'", TextView.class);
    // The view is found first and cast second, so one lookup serves both the field and the
    // listener; a missing id or a wrong type throws with the given description.
    view = Utils.findRequiredView(source, R.id.iv_action_back, "field 'ivActionBack' and method 'onClick'");
    target.ivActionBack = Utils.castView(view, R.id.iv_action_back, "field 'ivActionBack'", ImageView.class);
    ivActionBackView = view;
    // Every listener calls the same target.onClick, so the activity tells the sources apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_delete, "field 'tvActionDelete' and method 'onClick'");
    target.tvActionDelete = Utils.castView(view, R.id.tv_action_delete, "field 'tvActionDelete'", TextView.class);
    tvActionDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list, the refresh layout and the state view are bound without listeners.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onClick'");
    target.ivCapture = Utils.castView(view, R.id.iv_capture, "field 'ivCapture'", ImageView.class);
    ivCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom container is bound as a ShadowLayout field only, while the share and delete
    // buttons bound next get listeners.
    target.llBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_bottom_dialog, "field 'llBottomDialog'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_share, "field 'llBtnShare' and method 'onClick'");
    target.llBtnShare = Utils.castView(view, R.id.ll_btn_share, "field 'llBtnShare'", LinearLayout.class);
    llBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These icons and texts are bound only as fields, with no listeners of their own.
    target.ivShareAll = Utils.findRequiredViewAsType(source, R.id.iv_share_all, "field 'ivShareAll'", ImageView.class);
    target.tvShareAll = Utils.findRequiredViewAsType(source, R.id.tv_share_all, "field 'tvShareAll'", TextView.class);
    target.ivDeleteIcon = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'ivDeleteIcon'", ImageView.class);
    target.tvDeleteNum = Utils.findRequiredViewAsType(source, R.id.tv_delete_num, "field 'tvDeleteNum'", TextView.class);
    // Last clickable view; as with the others, its id must exist in the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.ll_btn_del, "field 'llBtnDel' and method 'onClick'");
    target.llBtnDel = Utils.castView(view, R.id.ll_btn_del, "field 'llBtnDel'", LinearLayout.class);
    llBtnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenCaptureActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it no longer holds these views; activity code that runs after
    // unbinding sees null.
    target.tvActionTitle = null;
    target.ivActionBack = null;
    target.tvActionDelete = null;
    target.rv = null;
    target.srl = null;
    target.msv = null;
    target.ivCapture = null;
    target.llBottomDialog = null;
    target.llBtnShare = null;
    target.ivShareAll = null;
    target.tvShareAll = null;
    target.ivDeleteIcon = null;
    target.tvDeleteNum = null;
    target.llBtnDel = null;

    // Removing the listeners stops the views from calling back into the activity once it is
    // unbound.
    ivActionBackView.setOnClickListener(null);
    ivActionBackView = null;
    tvActionDeleteView.setOnClickListener(null);
    tvActionDeleteView = null;
    ivCaptureView.setOnClickListener(null);
    ivCaptureView = null;
    llBtnShareView.setOnClickListener(null);
    llBtnShareView = null;
    llBtnDelView.setOnClickListener(null);
    llBtnDelView = null;
  }
}
