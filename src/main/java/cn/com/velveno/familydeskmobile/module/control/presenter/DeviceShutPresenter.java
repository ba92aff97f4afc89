/*
 * Reads binding information for a device and sends a shutdown command to the currently selected
 * device, reporting both results to a DeviceShutView. The shutdown uses the device id from
 * DeviceSPUtils and the parent id from UserUtils, both read when the call is made.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.view.DeviceShutView;
import cn.com.velveno.familydeskmobile.module.home.model.DeviceBindInfoBean;
import cn.com.velveno.familydeskmobile.module.home.model.HomePageRequest;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

public class DeviceShutPresenter extends BasePresenter<DeviceShutView> {

    /**
     * Forwards the caller's deviceNo unchanged. Either the DeviceBindInfoBean or the failure code
     * and message goes to the view, and no dialog is shown.
     */
    public void getDeviceRelateInfo(String deviceNo) {
        addToRxLife(HomePageRequest.getDeviceRelateInfo(deviceNo, new RequestCallback<DeviceBindInfoBean>() {
            @Override
            public void onSuccess(int code, DeviceBindInfoBean bean) {
                getBaseView().getBindInfoSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                getBaseView().getBindInfoFailure(code, errorMsg);
            }
        }));
    }

    /**
     * Wraps the shutdown request in a loading dialog. Success shows a success dialog and then
     * calls shutSuccess. Failure shows a failure dialog and does not call the view.
     */
    public void deviceShut() {
        addToRxLife(ControlRequest.deviceShut(DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId()
                , UserUtils.getInstance().getParentId(), new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在关机");
            }

            @Override
            public void onSuccess(int code, Object o) {
                showSuccessDialog("关机成功");
                getBaseView().shutSuccess(code, o);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                showFailureDialog("关机失败");
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
