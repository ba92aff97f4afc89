package cn.com.velveno.familydeskmobile.module.login.view;

import cn.com.velveno.core.base.BaseView;

/**
 * 重置密码/更换手机号：验证码已发送后的回调，每种类型一个
 */
public interface ResetView extends BaseView {

    //登录页找回密码
    void getLoginEditCode(int code, Object bean);

    //个人设置修改密码
    void getUpdateEditCode(int code, Object bean);

    //更换手机号
    void getChangePhoneCode(int code, Object bean);
}
