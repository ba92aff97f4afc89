/*
 * Callbacks for a member's info screen: leaving the family, querying members, removing a member,
 * and setting or initialising the member type. Failures are reported only for the query and for
 * setting the type.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;

import java.util.List;

public interface MemberInfoView extends BaseView {

    void exitSuccess(int code, Object userInfoBean);

    void querySuccess(int code, List<ParentBean> list);

    void queryFailure(int code, String msg);

    void removeMemberSuccess(int code, Boolean aBoolean);

    void setTypeSuccess(int code, boolean result);

    void setTypeFailure(int code, String msg);

    void initTypeSuccess(int code, boolean result);
}
