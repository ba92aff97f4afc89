/*
 * Binds time-limit policy rows: a "start-end" time range, either the repeat-days text or a
 * no-repeat label, and a switch that shows whether the policy is on. forEach walks the data the
 * same way as the AI app adapter, passing the data index and the header-offset position, and stops
 * when the callback returns true. Taps on the switch are delivered as child clicks.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.adapter;

import androidx.annotation.NonNull;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.aimanager.model.UsableTimeBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.widget.SwitchButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * AI应用限时适配器
 */

public class UsableTimeAdapter extends BaseQuickAdapter<UsableTimeBean, BaseViewHolder> {
    public UsableTimeAdapter() {
        super(R.layout.rv_item_limited_time, null);
    }

    /**
     * The position is a data index, without the header offset.
     */
    public UsableTimeBean getLimitBean(int position) {
        return getItem(position);
    }

    public void forEach(UsableForEach forEach) {
        List<UsableTimeBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            UsableTimeBean bean = data.get(i);
            if (forEach.forEach(i, i + getHeaderLayoutCount(), bean))
                break;
        }
    }

    public interface UsableForEach {
        boolean forEach(int position, int realPosition, @NonNull UsableTimeBean item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UsableTimeBean item) {
        SwitchButton btnSwitch = holder.getView(R.id.btn_switch);
        // The getter values are joined with a dash, so a start of "08:00" and an end of "10:00"
        // display as "08:00-10:00".
        holder.setText(R.id.tv_range_time, String.format("%1$s-%2$s", item.getStartHour(), item.getEndHour()));
        String day = item.getDay();
        // Only an isRepeat of 1 converts the day string through CommonUtils. Any other value shows
        // the fixed no-repeat label.
        holder.setText(R.id.tv_range_date, item.getIsRepeat() == 1 ? CommonUtils.getDayRepeatTxt(day) : "不重复");
        // A status of 1 checks the switch. Every other status leaves it unchecked.
        btnSwitch.setChecked(item.getStatus() == 1);
        holder.addOnClickListener(R.id.btn_switch);
    }
}
