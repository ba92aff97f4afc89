/*
 * Drives the code-login and password-login pages: each action starts a request through
 * LoginRequest or MineRequest and forwards the outcome to the attached LoginView. Every request is
 * tied to the presenter's Rx lifecycle, either by wrapping the returned Disposable in addToRxLife
 * or by passing getRxLife() into the request. Loading dialogs open in onStart and close in
 * onFinish, so they close after either outcome.
 */
package cn.com.velveno.familydeskmobile.module.login.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginRequest;
import cn.com.velveno.familydeskmobile.module.login.view.LoginView;
import cn.com.velveno.familydeskmobile.module.mine.model.MineRequest;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;

/**
 * Presenter of the code and password login pages.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    //勾选协议后才能获取验证码或登录
    public boolean isCheckedProtocol(boolean isChecked) {
        // Returns the flag unchanged so a caller can write if
        // (presenter.isCheckedProtocol(box.isChecked())); the toast is the only side effect and
        // appears only when the box is unchecked.
        if (!isChecked) {
            ToastMaker.showShort("请先阅读并同意《用户协议》和《隐私政策》");
        }
        return isChecked;
    }

    //获取登录验证码
    public void getLoginCode(String phone) {
        // A failure is only toasted here, so the view hears of this request only when the code was
        // sent.
        addToRxLife(LoginRequest.getVerifyCode(phone, new RequestCallback<String>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在获取验证码");
            }

            @Override
            public void onSuccess(int code, String message) {
                getBaseView().sendCodeSuccess(code, message);
            }

            @Override
            public void onFailed(int code, String message) {
                ToastMaker.showShort(message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * password must already be the MD5 of what was typed.
     */
    public void loginByPassword(String phone, String password) {
        // The password is forwarded exactly as given, together with the app code from AppConfig;
        // no hashing happens in this method.
        addToRxLife(LoginRequest.loginByPassword(phone, password, AppConfig.getAppCode(), new RequestCallback<LoginBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在登录");
            }

            @Override
            public void onSuccess(int code, LoginBean bean) {
                getBaseView().loginSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String message) {
                // Unlike the code request, a login failure reaches the view with its server code,
                // so the page decides how to show it.
                getBaseView().loginFailed(code, message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * type is handed back to the view, so it can tell the two links apart.
     */
    public void getProtocolLink(int type) {
        // Passes getRxLife() into the request instead of wrapping a Disposable, and has no onStart
        // or onFinish, so no loading dialog appears while the link loads; the string A02 is passed
        // as it stands.
        MineRequest.getProtocolLink(getRxLife(), type, "A02", new RequestCallback<ProtocolLinkBean>() {
            @Override
            public void onSuccess(int code, ProtocolLinkBean bean) {
                // The captured type is handed back unchanged, e.g. a request for type 11 reports
                // 11, so the view can tell which of the two links arrived.
                getBaseView().getProtocolSuccess(code, bean, type);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().getProtocolFailure(code, message);
            }
        });
    }
}
