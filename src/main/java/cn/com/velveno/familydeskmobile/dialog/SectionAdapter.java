/*
 * Displays a GradeSection list as section headers and grade rows through BaseSectionQuickAdapter.
 * Header rows show item.header. Grade rows show the name with a background chosen from the checked
 * state, and register tv_grade_name as a child click view so taps reach the adapter's child-click
 * listener.
 */
package cn.com.velveno.familydeskmobile.dialog;

import cn.com.velveno.familydeskmobile.R;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<GradeSection, BaseViewHolder> {

    public SectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GradeSection item) {
        helper.setText(R.id.header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeSection item) {
        // The background is set on every bind for both states, so recycled rows never keep a stale
        // selection look.
        if (item.t.isChecked()) {
            helper.setBackgroundRes(R.id.tv_grade_name, R.drawable.icon_item_bg_selected);
        } else {
            helper.setBackgroundRes(R.id.tv_grade_name, R.drawable.shape_bg_rv_item_radius_white_5);
        }
        helper.setText(R.id.tv_grade_name, item.t.getName());
        helper.addOnClickListener(R.id.tv_grade_name);
    }

}
