/*
 * Receives the result of setting a new password; failures arrive with the server's code and
 * message.
 */
package cn.com.velveno.familydeskmobile.module.login.view;

import cn.com.velveno.core.base.BaseView;

/**
 * 设置新密码
 */
public interface SetPasswordView extends BaseView {

    void setSuccess(int code, Object data);

    void setFailed(int code, String msg);
}
