/*
 * A multi-type adapter for time-limit rules with a single type, ITEM_TYPE_TIME, whose layout comes
 * from getArticleLayoutId so a subclass can swap the row layout. Binding goes through
 * convertTimeLimit, which subclasses override. It then calls the static bindTimeData, which fills
 * the range, the repeat text and the switch inside any given view.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;
import cn.com.velveno.familydeskmobile.widget.SwitchButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TimeAdapter extends BaseMultiItemQuickAdapter<TimeLimitedBean, BaseViewHolder> {

    public static final int ITEM_TYPE_TIME = 0;

    public TimeAdapter() {
        super(null);
        // This runs in the constructor, so a subclass override of getArticleLayoutId decides the
        // layout. That override must not depend on subclass fields, which are not yet set at this
        // point.
        addItemType(ITEM_TYPE_TIME, getArticleLayoutId());
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLimitedBean item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case ITEM_TYPE_TIME:
                convertTimeLimit(helper, item);
                break;
        }
    }

    public TimeLimitedBean getTimeBean(int position) {
        TimeLimitedBean bean = getItem(position);
        // Returns null both when getItem gives no item and when the item has another type.
        if (null == bean) return null;
        if (bean.getItemType() == ITEM_TYPE_TIME) {
            return bean;
        }
        return null;
    }

    protected void convertTimeLimit(BaseViewHolder helper, TimeLimitedBean item) {
        View view = helper.itemView;
        bindTimeData(view, item);
    }

    public static void bindTimeData(View view, TimeLimitedBean item) {
        TextView tvRangeTime = view.findViewById(R.id.tv_range_time);
        TextView tvRangeDate = view.findViewById(R.id.tv_range_date);
        SwitchButton btnSwitch = view.findViewById(R.id.btn_switch);
        // The views are looked up before the null check, so a null item leaves them showing their
        // previous contents.
        if (null == item) return;
        // "%1s" formats a string with a minimum width of 1, so "08:00" and "09:00" give "08:00 -
        // 09:00". Unlike DeviceLimitAdapter, the day string below is shown raw.
        tvRangeTime.setText(String.format("%1s - %2s", item.getStartHour(), item.getEndHour()));
        if (item.isRepeat() == 0) {
            tvRangeDate.setText("不重复");
        } else if (1 == item.isRepeat()) {
            String repeatDate = item.getDay();
            tvRangeDate.setText(repeatDate);
        }
        switch (item.getStatus()) {
            case 0:
                btnSwitch.setChecked(false);
                break;
            case 1:
                btnSwitch.setChecked(true);
                break;
        }
    }

    private static String formatString(String... tz) {
        StringBuilder result = new StringBuilder();
        for (String item : tz) {
            if (!TextUtils.isEmpty(item)) {
                // Non-empty values are joined with "、", so "a", "", "b" gives "a、b".
                if (result.length() > 0) result.append("、");
                result.append(item);
            }
        }
        return result.toString();
    }

    protected int getArticleLayoutId() {
        return R.layout.rv_item_limited_time;
    }
}
