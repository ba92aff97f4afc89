/*
 * Receives the linked student account, or a failure with its code and message.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.StudentAccountBean;

public interface LinkAccountView extends BaseView {

    void linkSuccess(int code, StudentAccountBean bean);

    void linkFailure(int code, String msg);
}
