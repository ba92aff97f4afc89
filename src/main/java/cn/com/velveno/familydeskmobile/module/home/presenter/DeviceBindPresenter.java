package cn.com.velveno.familydeskmobile.module.home.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.home.model.BindDeviceBean;
import cn.com.velveno.familydeskmobile.module.home.model.DeviceBindInfoBean;
import cn.com.velveno.familydeskmobile.module.home.model.HomePageRequest;
import cn.com.velveno.familydeskmobile.module.home.model.PlainSnBean;
import cn.com.velveno.familydeskmobile.module.home.view.DeviceBindView;

public class DeviceBindPresenter extends BasePresenter<DeviceBindView> {

    public void getSnInfo(String sn) {
        // The Disposable is added to the presenter's RxLife so the request is tied to the
        // presenter's lifecycle.
        addToRxLife(HomePageRequest.getSnInfo(sn, new RequestCallback<PlainSnBean>() {
            @Override
            public void onSuccess(int code, PlainSnBean serverData) {
                // getBaseView is called without an isAttach check, unlike most HomePagePresenter
                // callbacks.
                getBaseView().getSnSuccess(code, serverData);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().getFailure(code, msg);
            }
        }));
    }

    public void bindDevice(BindDeviceBean bean) {
        // The bean is serialized to a JSON request body before sending; no loading dialog is shown
        // for the other two requests in this class.
        addToRxLife(HomePageRequest.deviceBind(RequestHelper.object2RequestBody(bean), new RequestCallback<FamilyInfoBean>() {
            @Override
            public void onStart() {
                // onStart and onFinish pair the dialog, so a failed bind still dismisses it.
                showLoadingDialog("正在绑定");
            }

            @Override
            public void onSuccess(int code, FamilyInfoBean serverData) {
                getBaseView().bindDeviceSuccess(code, serverData);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().bindFailure(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void getDeviceRelateInfo(String deviceId) {
        // Failures go to getBindInfoFailure, kept separate from getFailure so the view can tell
        // which lookup failed.
        addToRxLife(HomePageRequest.getDeviceRelateInfo(deviceId, new RequestCallback<DeviceBindInfoBean>() {
            @Override
            public void onSuccess(int code, DeviceBindInfoBean serverData) {
                getBaseView().getBindInfoSuccess(code, serverData);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().getBindInfoFailure(code, msg);
            }
        }));
    }

}
