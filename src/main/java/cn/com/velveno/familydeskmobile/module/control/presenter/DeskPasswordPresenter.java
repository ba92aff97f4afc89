/*
 * Deletes or changes a device password of a given type through ControlRequest, with a loading
 * dialog from onStart to onFinish for each request. The two methods report results differently.
 * Deletion shows a success dialog and shows failures itself as a toast. Saving shows a toast on
 * success and leaves failure display to the view through savePasswordFailure.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.view.DeskPasswordView;

public class DeskPasswordPresenter extends BasePresenter<DeskPasswordView> {

    /**
     * Passes type, deviceId and pwd unchanged to delDeskPassword, then hands the response code and
     * Object result to deletePwdSuccess.
     */
    public void delDeskPassword(int type, String deviceId, String pwd) {
        addToRxLife(ControlRequest.delDeskPassword(type, deviceId, pwd, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在删除");
            }

            @Override
            public void onSuccess(int code, Object o) {
                showSuccessDialog("删除成功");
                getBaseView().deletePwdSuccess(code, o);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastMaker.showShort(errorMsg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Sends the old and new passwords in one request. On success the view gets the code and result
     * through savePasswordSuccess.
     */
    public void savePassword(int type, String deviceId, String oldPwd, String newPwd) {
        addToRxLife(ControlRequest.saveDeskPassword(type, deviceId, oldPwd, newPwd, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在修改");
            }

            @Override
            public void onSuccess(int code, Object o) {
                ToastMaker.showCenterMsg("修改成功");
                getBaseView().savePasswordSuccess(code, o);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                getBaseView().savePasswordFailure(code, errorMsg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
