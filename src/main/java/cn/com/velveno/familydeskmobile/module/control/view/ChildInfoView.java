/*
 * Callbacks for a child's detail screen: the linked student account, the child's info and the
 * result of deleting the child.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.StudentAccountBean;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;

public interface ChildInfoView extends BaseView {

    void queryLinkSuccess(int code, StudentAccountBean bean);

    void queryChildSuccess(int code, ChildInfoBean bean);

    void deleteSuccess(int code, Boolean aBoolean);
}
