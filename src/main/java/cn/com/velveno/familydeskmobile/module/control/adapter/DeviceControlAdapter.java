/*
 * Binds each FamilyDeviceBean to a device row. The name and family lines are built from string
 * resources and passed through CommonUtils.formatTextStyle, and three action views are registered
 * as child clicks for the host to handle.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.utils.ResUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DeviceControlAdapter extends BaseQuickAdapter<FamilyDeviceBean, BaseViewHolder> {
    public DeviceControlAdapter() {
        super(R.layout.rv_item_device, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyDeviceBean item) {
        // The resource format string takes the device name as its one argument. formatTextStyle
        // then gets the range 0 to 5 and an ARGB colour string; the family line below gets the
        // same treatment.
        String deviceName = String.format(ResUtils.getString(R.string.text_device_name), item.getDeviceName());
        helper.setText(R.id.tv_device_name, CommonUtils.formatTextStyle(deviceName,0,5,"#FF8F8F8F"));
        helper.setText(R.id.tv_device_ssid,item.getDeviceNo());
        helper.setText(R.id.tv_device_sn,item.getDeviceNo());
        String familyName = String.format(ResUtils.getString(R.string.text_device_belong), item.getFamilyName());
        helper.setText(R.id.tv_device_belong, CommonUtils.formatTextStyle(familyName,0,5,"#FF8F8F8F"));
        helper.addOnClickListener(R.id.tv_edit_name,R.id.tv_action_reset,R.id.tv_unbind);
    }

}
