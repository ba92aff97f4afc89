/*
 * Connects StudyRecordActivity's four annotated view fields to views under a given root and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root, and
 * each lookup fails if the id is missing or the view has another type. unbind may run only once:
 * it nulls its own target first, so a second call throws IllegalStateException.
 */
package cn.com.velveno.familydeskmobile.module.main.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.common.ActionBarCommon;

public class StudyRecordActivity_ViewBinding implements Unbinder {
  private StudyRecordActivity target;

  public StudyRecordActivity_ViewBinding(StudyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyRecordActivity_ViewBinding(StudyRecordActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.mi = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mi'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    StudyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.mi = null;
    target.vp = null;
    target.msv = null;
  }
}
