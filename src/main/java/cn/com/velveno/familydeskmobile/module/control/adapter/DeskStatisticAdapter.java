/*
 * Binds one day of usage per row: the date, the login count with a 次 suffix, and the duration text
 * as the bean provides it.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.DeskStatisticBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DeskStatisticAdapter extends BaseQuickAdapter<DeskStatisticBean.UseStatisticsDetailVOSBean, BaseViewHolder> {

    public DeskStatisticAdapter() {
        super(R.layout.rv_item_statistic_use);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskStatisticBean.UseStatisticsDetailVOSBean item) {
        helper.setText(R.id.tv_use_date, item.getDate());
        // For a login count of 3 this shows "3次"; the default locale formats the digits.
        helper.setText(R.id.tv_login_times, String.format("%1$d次",item.getLoginCount()));
        helper.setText(R.id.tv_use_time, item.getDuration());
    }
}
