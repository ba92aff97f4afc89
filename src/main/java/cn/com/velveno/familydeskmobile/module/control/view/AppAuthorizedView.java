/*
 * Callbacks for the app-authorization list: loaded apps, a load failure without a code, and the
 * result of cancelling a check.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.AppAuthorizedBean;

import java.util.List;

/**
 * FileName: AppAuthorizedView
 * Profile:应用授权
 */
public interface AppAuthorizedView extends BaseView {

    void getAppsSuccess(List<AppAuthorizedBean> list);

    void getAppsFailure(String msg);

    /**
     * The affected bean is returned with the result so the view knows which row it concerns.
     */
    void cancelCheckSuccess(int code, boolean aBoolean, AppAuthorizedBean bean);
}
