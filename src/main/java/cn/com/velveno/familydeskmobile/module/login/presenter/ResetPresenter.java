/*
 * Sends a verification code to a phone number for three flows: recovering a password from the
 * login page, changing it from settings, and moving the account to a new phone. All three share
 * CodeCallback for the loading dialog and the failure toast. Each onSuccess override adds the same
 * success toast and then calls its own ResetView method, which is how the view knows which flow
 * finished.
 */
package cn.com.velveno.familydeskmobile.module.login.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.login.model.LoginRequest;
import cn.com.velveno.familydeskmobile.module.login.view.ResetView;

/**
 * 重置密码/更换手机号：向输入的手机号发送验证码
 */
public class ResetPresenter extends BasePresenter<ResetView> {

    //登录页找回密码
    public void sendLoginEditPwdCode(String phone) {
        // Uses the same sendEditPwdCode request as sendUpdateEditPwdCode; only the ResetView
        // method called on success differs.
        addToRxLife(LoginRequest.sendEditPwdCode(phone, new CodeCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                ToastMaker.showShort("验证码已发送");
                getBaseView().getLoginEditCode(code, data);
            }
        }));
    }

    //个人设置修改密码，与找回密码是同一个接口
    public void sendUpdateEditPwdCode(String phone) {
        addToRxLife(LoginRequest.sendEditPwdCode(phone, new CodeCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                ToastMaker.showShort("验证码已发送");
                getBaseView().getUpdateEditCode(code, data);
            }
        }));
    }

    //更换手机号，验证码发到新手机号
    public void getPhoneChangeCode(String phone) {
        // Uses a different request from the two password flows, and the phone passed in is the one
        // that receives the code.
        addToRxLife(LoginRequest.getPhoneChangeCode(phone, new CodeCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                ToastMaker.showShort("验证码已发送");
                getBaseView().getChangePhoneCode(code, data);
            }
        }));
    }

    /**
     * Shared loading dialog and failure toast of the three sends; the view only hears of success.
     */
    private abstract class CodeCallback extends RequestCallback<Object> {
        /**
         * Opens the dialog before the request; onFinish closes it after success or failure alike.
         */
        @Override
        public void onStart() {
            showLoadingDialog("正在获取验证码");
        }

        @Override
        public void onFailed(int code, String msg) {
            // Failures never reach the view: the message is only toasted.
            ToastMaker.showShort(msg);
        }

        @Override
        public void onFinish() {
            dismissLoadingDialog();
        }
    }
}
