/*
 * Results of listing the managed families, binding a desk and reloading the account, each with a
 * success and a failure method.
 */
package cn.com.velveno.familydeskmobile.module.login.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;

import java.util.List;

/**
 * 选择家庭并绑定课桌：家庭列表、绑定、绑定后重新加载账号信息
 */
public interface SelectFamilyView extends BaseView {

    void querySuccess(int code, List<FamilyInfoBean> list);

    void queryFailure(int code, String msg);

    void bindDeviceSuccess(int code, FamilyInfoBean bean);

    void bindFailure(int code, String msg);

    /**
     * isLogin is true only when the reload returned a bean that was stored; a failed request goes
     * to reloadFailure instead.
     */
    void reloadOk(int code, boolean isLogin);

    void reloadFailure(int code, String msg);
}
