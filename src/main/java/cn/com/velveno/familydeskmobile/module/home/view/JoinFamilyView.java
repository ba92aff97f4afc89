/*
 * Callbacks for the join-family flow: fetching join data, looking up a family and submitting the
 * join. Only the join-data fetch has a failure callback; the other two report success alone.
 */
package cn.com.velveno.familydeskmobile.module.home.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyJoinBean;
import cn.com.velveno.familydeskmobile.module.control.model.JoinBean;

public interface JoinFamilyView extends BaseView {
    void getJoinSuccess(int code, JoinBean bean);

    void getJoinFailed(int code, String msg);

    void queryFamilySuccess(int code, FamilyInfoBean familyInfoBean);

    void joinSuccess(int code, FamilyJoinBean bean);
}
