/*
 * Manages the parent's devices: paging the device list, renaming a device, unbinding it and
 * starting a factory reset, with each request registered through addToRxLife. Every request
 * carries the parent id read from UserUtils at call time. Only unbinding shows a loading dialog.
 * The list and reset callbacks leave onStart and onFinish empty, and renaming overrides neither.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.view.DeviceControlView;
import cn.com.velveno.familydeskmobile.module.home.model.HomePageRequest;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class DeviceControlPresenter extends BasePresenter<DeviceControlView> {

    /**
     * Loads one page of devices from HomePageRequest, forwarding the page number as given. The
     * list, or the failure code and message, goes straight to the view.
     */
    public void queryDeviceList(int page) {
        addToRxLife(HomePageRequest.queryDeviceList(UserUtils.getInstance().getParentId(), page, new RequestListener<List<FamilyDeviceBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, List<FamilyDeviceBean> bean) {
                getBaseView().getDeviceListSuccess(bean);
            }

            @Override
            public void onError(ExceptionHandle exceptionHandle) {
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                getBaseView().getDeviceListFailure(code, errorMsg);
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * Renames a device. The callback captures the new name and passes it to changeSuccess, so the
     * view has the value it asked for together with the server's Boolean.
     */
    public void changeDeviceName(String name, String deviceNo) {
        addToRxLife(ControlRequest.changeDeviceName(name, UserUtils.getInstance().getParentId()
                , deviceNo, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean bean) {
                getBaseView().changeSuccess(code, bean, name);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                getBaseView().changeFailure(code, errorMsg);
            }
        }));
    }

    /**
     * Unbinds the device for the current parent. Success shows a toast and calls unbindSuccess.
     * Failure shows a fixed toast, errorMsg is not passed on, and the view is not called.
     */
    public void deviceUnbind(String deviceId) {
        addToRxLife(ControlRequest.deviceUnbind(UserUtils.getInstance().getParentId()
                , deviceId, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在解绑");
            }

            @Override
            public void onSuccess(int code, Object o) {
                ToastMaker.showShort("解绑成功");
                getBaseView().unbindSuccess(code, o);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastMaker.showShort("解绑失败");
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Starts a factory reset. The success toast reports the reset as in progress, and
     * recoverySuccess receives the code and result. Failures show the server's message as a toast.
     */
    public void deviceRecovery(String deviceId) {
        addToRxLife(ControlRequest.deviceRecovery(UserUtils.getInstance().getParentId()
                , deviceId, new RequestCallback<Object>() {
            @Override
            public void onSuccess(int code, Object o) {
                ToastMaker.showShort("正在恢复出厂设置");
                getBaseView().recoverySuccess(code, o);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastMaker.showShort(errorMsg);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        }));
    }
}
