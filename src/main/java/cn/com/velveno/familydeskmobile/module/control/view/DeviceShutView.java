/*
 * Callbacks for shutting a device down: the device's bind info, or its failure, and a shut result.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.home.model.DeviceBindInfoBean;

public interface DeviceShutView extends BaseView {

    void getBindInfoSuccess(int code, DeviceBindInfoBean bean);

    void getBindInfoFailure(int code, String msg);

    void shutSuccess(int code, Object userInfoBean);
}
