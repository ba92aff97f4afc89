/*
 * SelectMemberPresenter calls the two query callbacks on either outcome. It calls getCodeSuccess
 * only when the SMS request returns code 0. No SMS failure callback exists.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;

import java.util.List;

/**
 * FileName: SelectMemberView
 * Profile: 成员操作
 */
public interface SelectMemberView extends BaseView {

    void querySuccess(int code, List<ParentBean> list);

    void queryFailure(int code, String msg);

    void getCodeSuccess(int code, Object userInfoBean);

}
