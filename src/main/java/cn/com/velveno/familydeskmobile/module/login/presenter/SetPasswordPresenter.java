/*
 * Sends the new password for a phone whose code was already checked. A loading dialog is shown
 * during the request, and on success a success dialog is shown before the view is told; failures
 * go only to the view.
 */
package cn.com.velveno.familydeskmobile.module.login.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.login.model.LoginRequest;
import cn.com.velveno.familydeskmobile.module.login.view.SetPasswordView;

/**
 * 设置新密码（验证码已验证过）
 */
public class SetPasswordPresenter extends BasePresenter<SetPasswordView> {

    /**
     * @param password 新密码的 MD5
     */
    public void editPwd(String phone, String password) {
        addToRxLife(LoginRequest.editPwd(phone, password, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                // Closed in onFinish after either outcome.
                showLoadingDialog("正在设置");
            }

            @Override
            public void onSuccess(int code, Object data) {
                showSuccessDialog("设置成功");
                getBaseView().setSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // No toast or dialog is shown for a failure here; the view alone reports it.
                getBaseView().setFailed(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
