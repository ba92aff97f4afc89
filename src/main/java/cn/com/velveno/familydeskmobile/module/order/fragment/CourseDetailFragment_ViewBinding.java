/*
 * Looks up the course detail fragment's eight views by id in the inflated layout and assigns them
 * to its fields, and unbind sets each one back to null.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.X5WebView;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseDetailFragment_ViewBinding implements Unbinder {
    private CourseDetailFragment target;

    public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // without one of these views fails at bind time rather than later on first use.
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvDescBuy = Utils.findRequiredViewAsType(source, R.id.tv_desc_buy, "field 'tvDescBuy'", TextView.class);
        target.tvCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tvCourseDate'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
        target.xwvDetail = Utils.findRequiredViewAsType(source, R.id.xwv_detail, "field 'xwvDetail'", X5WebView.class);
    }

    @Override
    public void unbind() {
        CourseDetailFragment target = this.target;
        // Unbinding twice throws, because the first call clears target. After unbind the
        // fragment's view fields are null, and resize checks for that before it touches the
        // WebView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msv = null;
        target.srl = null;
        target.tvCourseName = null;
        target.tvDescBuy = null;
        target.tvCourseDate = null;
        target.tvOriginalPrice = null;
        target.tvFinalPrice = null;
        target.xwvDetail = null;
    }
}
