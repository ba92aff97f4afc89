/*
 * Callbacks that ControlPresenter invokes with the results of the device list query and the
 * pending request count query, each split into success and failure.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;

import java.util.List;

public interface ControlView extends BaseView {

    void getDeviceListSuccess(int code, List<FamilyDeviceBean> data);

    void getDeviceListFailure(int code, String msg);

    void getRequestSuccess(int code, Integer requestCount);

    void getRequestFailure(int code, String msg);
}
