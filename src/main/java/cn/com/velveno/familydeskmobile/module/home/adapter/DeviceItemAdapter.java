/*
 * Lists family devices in popup rows with device and family names. A notice icon shows when the
 * device has pending tasks, and a check mark marks the row whose device id equals CommonUtils'
 * current device id.
 */
package cn.com.velveno.familydeskmobile.module.home.adapter;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceItemAdapter extends BaseQuickAdapter<FamilyDeviceBean, BaseViewHolder> {

    public DeviceItemAdapter(List<FamilyDeviceBean> data) {
        super(R.layout.rv_item_pop_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyDeviceBean item) {
        helper.setText(R.id.tv_pop_item, item.getDeviceName());
        helper.setText(R.id.tv_bind_family, item.getFamilyName());
        helper.setVisible(R.id.iv_notice, item.getTaskCount() > 0);
        // equals is called on the current id, so that id must be non-null whenever a row binds.
        helper.setVisible(R.id.iv_check, CommonUtils.getCurDeviceId().equals(item.getDeviceId()));
    }
}
