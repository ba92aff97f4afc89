/*
 * Binds day options to rows with a label and a switch. The switch takes its state from the item on
 * every bind, and its taps go to the host as child clicks.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;
import cn.com.velveno.familydeskmobile.widget.SwitchButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 时间选择
 */
public class SelectDayAdapter extends BaseQuickAdapter<DayRepeatBean, BaseViewHolder> {

    public SelectDayAdapter() {
        super(R.layout.rv_item_setday, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, DayRepeatBean item) {
        SwitchButton switchButton = holder.getView(R.id.btn_week_day);
        holder.setText(R.id.tv_week_day,item.getTxt());
        // Because the state is reapplied here, a toggle survives rebinding only if the item's
        // checked flag is updated.
        switchButton.setChecked(item.isChecked());
        holder.addOnClickListener(R.id.btn_week_day);
    }
}
