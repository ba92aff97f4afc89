/*
 * Feeds StudentStudyRecordBean pages to a banner view. Every page inflates the same bound-child
 * layout, and onBind hands the record, its position and the page count to a ChildResViewHolder,
 * which draws it.
 */
package cn.com.velveno.familydeskmobile.module.home.adapter;

import android.view.View;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.model.StudentStudyRecordBean;

import com.zhpan.bannerview.BaseBannerAdapter;

public class ChildResAdapter extends BaseBannerAdapter<StudentStudyRecordBean, ChildResViewHolder> {

    @Override
    protected void onBind(ChildResViewHolder holder, StudentStudyRecordBean data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public ChildResViewHolder createViewHolder(View view, int viewType) {
        return new ChildResViewHolder(view);
    }

    /**
     * The viewType is ignored, so every page uses this one layout.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.rv_item_bind_child;
    }


}
