/*
 * Receives one app's detail, or a failure message that carries no code.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.AppDetailBean;

public interface AppDetailView extends BaseView {

    void getAppDetailFailure(String msg);

    void getAppDetailSuccess(AppDetailBean appDetailBean);
}
