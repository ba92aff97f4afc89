/*
 * Callback contract of the code-entry page. The presenter calls one success method per flow, and
 * some flows also pass back values such as the new phone, the typed code, or the family and target
 * ids.
 */
package cn.com.velveno.familydeskmobile.module.login.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.JoinCodeBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;

/**
 * 验证码页面：登录、换绑手机号、修改密码、邀请家人、转让管理员
 */
public interface UserVerifyView extends BaseView {

    void loginSuccess(int code, LoginBean bean);

    void loginFailed(int code, String msg);

    void phoneChangeSuccess(int code, Object data, String phone);

    void phoneChangeFailure(int code, String msg);

    void verifyCodeSuccess(int code, Object data);

    void verifyCodeFailure(int code, String msg);

    //重新获取邀请验证码，bean 的 id 供验证时使用
    void getJoinCodeSuccess(int code, JoinCodeBean bean);

    void getJoinCodeFailed(int code, String msg);

    /**
     * inputCode is the code the user typed, handed on to the join screen.
     */
    void verifyJoinCodeSuccess(int code, Object data, String inputCode);

    void verifyJoinCodeFailed(int code, String msg);

    /**
     * Receives the same familyId and targetId that were just verified, ready for the changeManager
     * call.
     */
    void verifyTransferCodeSuccess(int code, Object data, String familyId, String targetId);

    void changeSuccess(int code, Object data);

    /**
     * data is true only when a fresh account bean was stored; it is false after a null body or a
     * failed reload.
     */
    void reloadInfoOk(int code, boolean data);
}
