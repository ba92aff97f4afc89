/*
 * Shows time-limit rules as rows, each with a time range, a repeat description and an on/off
 * switch. Callers can look items up by position or walk the list with an early exit. Switch taps
 * reach the host through the library's child click listener, registered in convert.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import android.view.View;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.widget.SwitchButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceLimitAdapter extends BaseQuickAdapter<TimeLimitedBean, BaseViewHolder> {

    private OnSwitchChangedListener onSwitchChangedListener;

    public interface OnSwitchChangedListener {
        void onItemChange(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.onSwitchChangedListener = listener;
    }

    public DeviceLimitAdapter() {
        super(R.layout.rv_item_limited_time, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeLimitedBean item) {
        SwitchButton switchButton =holder.getView(R.id.btn_switch);
        // Times are joined with a hyphen and no spaces, so start "08:00" and end "09:00" give
        // "08:00-09:00".
        holder.setText(R.id.tv_range_time,String.format("%1$s-%2$s",item.getStartHour(),item.getEndHour()));
        String weekDay=item.getDay();
        // Only isRepeat 1 turns the day string into text through CommonUtils; any other value
        // shows "不重复" (no repeat).
        holder.setText(R.id.tv_range_date, item.isRepeat()==1?CommonUtils.getDayRepeatTxt(weekDay):"不重复");
        switchButton.setChecked(item.getStatus()==1);
        holder.addOnClickListener(R.id.btn_switch);
    }

    /**
     * 根据index获取item对象
     */
    public TimeLimitedBean getTimeLimitBean(int position) {
        return getItem(position);
    }

    /**
     * 遍历list列表
     */
    public void forEach(DeviceLimitForEach forEach) {
        List<TimeLimitedBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            TimeLimitedBean item = list.get(i);
            // position adds the header count to the data index, so with one header the first item
            // sits at adapter position 1. The callback returning true stops the walk.
            if (forEach.forEach(i, getHeaderLayoutCount() + i, item)) {
                break;
            }
        }
    }

    public interface DeviceLimitForEach {
        boolean forEach(int index, int position, TimeLimitedBean item);
    }
}
