/*
 * Receives the list of app requests, or a failure with its code and message.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.RequestAppsBean;

import java.util.List;

/**
 * FileName: RequestAppsView
 * Profile:应用申请
 */
public interface RequestAppsView extends BaseView {

    void getRequestsFail(int code, String msg);

    void getRequestsSuccess(int code, List<RequestAppsBean> list);
}
