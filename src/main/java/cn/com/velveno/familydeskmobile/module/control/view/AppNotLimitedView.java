/*
 * Receives the list of apps without limits, or a failure message without a code.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.AppAuthorizedBean;

import java.util.List;

public interface AppNotLimitedView extends BaseView {

    void getAppsSuccess(List<AppAuthorizedBean> list);

    void getAppsFailure(String msg);
}
