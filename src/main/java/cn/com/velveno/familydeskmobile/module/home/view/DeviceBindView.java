/*
 * Callbacks a presenter uses to hand device-binding results back to a screen. Three requests
 * report here: binding a device to a family, fetching a serial-number bean, and fetching bind
 * info. Success arrives with a result code and bean, failure with a code and message.
 */
package cn.com.velveno.familydeskmobile.module.home.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.home.model.DeviceBindInfoBean;
import cn.com.velveno.familydeskmobile.module.home.model.PlainSnBean;

public interface DeviceBindView extends BaseView {
    void bindDeviceSuccess(int code, FamilyInfoBean bean);

    void bindFailure(int code, String msg);

    void getSnSuccess(int code, PlainSnBean bean);

    void getFailure(int code, String msg);

    void getBindInfoSuccess(int code, DeviceBindInfoBean bean);

    void getBindInfoFailure(int code, String msg);
}
