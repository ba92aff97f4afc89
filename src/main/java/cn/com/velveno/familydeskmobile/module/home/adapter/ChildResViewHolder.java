/*
 * Fills one banner page from a student's study record: today's minutes with a unit suffix, total
 * time as formatted by CommonUtils, a status icon chosen from the current device and the record,
 * and the current study item or a fixed placeholder.
 */
package cn.com.velveno.familydeskmobile.module.home.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.model.StudentStudyRecordBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;

import com.zhpan.bannerview.BaseViewHolder;

public class ChildResViewHolder extends BaseViewHolder<StudentStudyRecordBean> {
    public ChildResViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(StudentStudyRecordBean data, int position, int pageSize) {
        // 今日学习时长
        setText(R.id.tv_study_time_today, data.getTodayStudyDuration() + "分钟");
        // 学习总时长
        setText(R.id.tv_study_time_total, CommonUtils.covertMinToHour(data.getSumStudyDuration()));
        // 学习状态图标
        if (CommonUtils.getCurDevice() != null) {
            // A use status other than 1 always gives the used icon. With status 1, an empty end
            // date gives the in-use icon. With no current device the icon is not set at all, so a
            // reused page keeps its previous image.
            if(CommonUtils.getCurDevice().getUseStatus() != 1){
                setImageResource(R.id.iv_cur_status, R.drawable.icon_home_device_used);
            } else {
                // 结束时间无，展示使用中
                if (TextUtils.isEmpty(data.getStudyContentEndDate())) {
                    setImageResource(R.id.iv_cur_status, R.drawable.icon_home_device_using);
                } else {
                    setImageResource(R.id.iv_cur_status, R.drawable.icon_home_device_used);
                }
            }

        }
        // 当前学习项目
        setText(R.id.tv_study_desc, data.getStudyContentName() == null ? "无" : data.getStudyContentName());
    }
}
