/*
 * Binds StudyRecordFragment's seven view fields from an inflated view and clears them again on
 * unbind. The constructor looks each field up by id and type, and unbind sets them to null so the
 * fragment no longer holds the views.
 */
package cn.com.velveno.familydeskmobile.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyRecordFragment_ViewBinding implements Unbinder {
    /**
     * Set at construction and cleared on the first unbind.
     */
    private StudyRecordFragment target;
    
    public StudyRecordFragment_ViewBinding(StudyRecordFragment target, View source) {
        this.target = target;
        
        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has a different type.
        target.tvTodayStudy = Utils.findRequiredViewAsType(source, R.id.tv_study_time_today, "field 'tvTodayStudy'", TextView.class);
        target.tvSumStudy = Utils.findRequiredViewAsType(source, R.id.tv_study_time_total, "field 'tvSumStudy'", TextView.class);
        target.ivCurStatus = Utils.findRequiredViewAsType(source, R.id.iv_cur_status, "field 'ivCurStatus'", ImageView.class);
        target.tvCurStatus = Utils.findRequiredViewAsType(source, R.id.tv_study_desc, "field 'tvCurStatus'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    }
    
    @Override
    public void unbind() {
        StudyRecordFragment target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tvTodayStudy = null;
        target.tvSumStudy = null;
        target.ivCurStatus = null;
        target.tvCurStatus = null;
        target.rv = null;
        target.srl = null;
        target.msv = null;
    }
}
