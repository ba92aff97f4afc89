/*
 * Shows the week-day list from CommonUtils.getWeekDayList as selectable cells and uses that list
 * as the starting data.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectWeekDayAdapter extends BaseQuickAdapter<DayRepeatBean, BaseViewHolder> {

    public SelectWeekDayAdapter() {
        super(R.layout.rv_week_item_data,CommonUtils.getWeekDayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, DayRepeatBean item) {
        LinearLayout layout=helper.getView(R.id.layout_week);
        helper.setText(R.id.week_num,item.getTxt());
        // Checked days get the selected background and the main text colour; unchecked days get
        // the normal background and the text_btn_555555 colour. Both branches set both properties,
        // so a recycled cell never keeps the other state's look.
        if(item.isChecked()){
            layout.setBackgroundResource(R.drawable.week_item_bg_selected);
            helper.setTextColor(R.id.week_num, ContextCompat.getColor(mContext,R.color.main));
        } else {
            layout.setBackgroundResource(R.drawable.week_item_bg_normal);
            helper.setTextColor(R.id.week_num,ContextCompat.getColor(mContext,R.color.text_btn_555555));
        }

    }
}
