/*
 * Callbacks for device control: the device list, a change that returns a result string, unbinding
 * and recovery. Only the list and change operations have failure callbacks.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;

import java.util.List;

public interface DeviceControlView extends BaseView {

    void getDeviceListSuccess(List<FamilyDeviceBean> list);

    void getDeviceListFailure(int code, String msg);

    void changeSuccess(int code, boolean aBoolean, String result);

    void changeFailure(int code, String msg);

    void unbindSuccess(int code, Object userInfoBean);

    void recoverySuccess(int code, Object userInfoBean);
}
