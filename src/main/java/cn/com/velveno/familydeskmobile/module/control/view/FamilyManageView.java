/*
 * Callbacks for family management. Loading members returns one FamilyMemberBean. Editing returns
 * the updated FamilyInfoBean. Both operations report failures with the server code and message.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyMemberBean;

/**
 * FileName: FamilyManageView
 * Profile: 家庭管理
 */
public interface FamilyManageView extends BaseView {



    void getMembersSuccess(int code, FamilyMemberBean familyMemberBean);

    void getMembersFailure(int code, String msg);

    void editSuccess(int code, FamilyInfoBean familyManageBean);

    void editFailure(int code, String msg);
}
