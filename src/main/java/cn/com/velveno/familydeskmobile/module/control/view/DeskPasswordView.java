/*
 * Callbacks for setting a desk password and for deleting it; deletion has no failure callback.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;

public interface DeskPasswordView extends BaseView {
    void savePasswordSuccess(int code, Object msg);

    void savePasswordFailure(int code, String msg);

    void deletePwdSuccess(int code, Object userInfoBean);
}
