/*
 * Binds a sectioned study record list. The base adapter calls convertHead for header items, which
 * show a date string with a fixed color and background. It calls convert for content items, which
 * show the time, content name and duration of one detail entry.
 */
package cn.com.velveno.familydeskmobile.module.main.adapter;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.model.RecordSection;
import cn.com.velveno.familydeskmobile.module.main.model.StudyRecordBean;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordSectionAdapter extends BaseSectionQuickAdapter<RecordSection, BaseViewHolder> {
    
    public RecordSectionAdapter(int layoutResId, int sectionHeadResId, List<RecordSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }
    
    @Override
    protected void convertHead(BaseViewHolder helper, RecordSection item) {
        helper.setText(R.id.tv_date, item.header);
        helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.item_study_record_two));
        helper.setBackgroundRes(R.id.tv_date, R.drawable.shape_bg_study_record_item_2);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, RecordSection item) {
        // Content items carry their detail bean in t. The duration gets a fixed unit suffix
        // appended.
        StudyRecordBean.StudentThirdDetailVOSBean content = item.t;
        helper.setText(R.id.tv_time, content.getTime());
        helper.setText(R.id.tv_content, content.getContentName());
        helper.setText(R.id.tv_study_time, content.getDuration() + "分钟");
    }
}
