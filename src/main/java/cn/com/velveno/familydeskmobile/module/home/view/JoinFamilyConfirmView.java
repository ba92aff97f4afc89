/*
 * Callbacks for confirming a family join: a family lookup with separate success and failure
 * methods, and a joined-check whose result arrives as a Boolean.
 */
package cn.com.velveno.familydeskmobile.module.home.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;

public interface JoinFamilyConfirmView extends BaseView {
    void queryFamilySuccess(int code, FamilyInfoBean familyInfoBean);

    void queryFamilyFailure(int code, String msg);

    void checkJoinedSuccess(int code, Boolean bean);
}
