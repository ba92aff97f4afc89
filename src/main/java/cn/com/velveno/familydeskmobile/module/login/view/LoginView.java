/*
 * Callbacks the login presenter uses to report a sent code, a login result and a fetched agreement
 * link; a successful link fetch also returns the type that was asked for.
 */
package cn.com.velveno.familydeskmobile.module.login.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;

/**
 * Callbacks of the two login pages (code and password).
 */
public interface LoginView extends BaseView {

    //验证码已发送
    void sendCodeSuccess(int code, String message);

    void loginSuccess(int code, LoginBean bean);

    /**
     * Receives login failures with their server code; a failed code request is only toasted and
     * never arrives here.
     */
    void loginFailed(int code, String message);

    /**
     * protocolType is the type that was asked for (10 用户协议, 11 隐私政策).
     */
    void getProtocolSuccess(int code, ProtocolLinkBean protocolLinkBean, int protocolType);

    /**
     * Called when either agreement link fails to load; no type is passed, so the view cannot tell
     * which one failed.
     */
    void getProtocolFailure(int code, String msg);
}
