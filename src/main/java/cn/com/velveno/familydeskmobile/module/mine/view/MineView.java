/*
 * Callbacks delivering a count as an Integer and a UserVipBean, each tagged with a request code;
 * there are no failure callbacks.
 */
package cn.com.velveno.familydeskmobile.module.mine.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.login.model.UserVipBean;

public interface MineView extends BaseView {

    void getCountSuccess(int requestCode, Integer count);

    void loadVipSuccess(int requestCode, UserVipBean vipBean);
}
