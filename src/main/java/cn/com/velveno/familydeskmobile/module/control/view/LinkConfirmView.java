/*
 * Receives the results of linking and unlinking; neither has a failure callback.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;

public interface LinkConfirmView extends BaseView {

    void linkSuccess(int code, Object userInfoBean);

    void unLinkSuccess(int code, Object userInfoBean);
}
