/*
 * Pairs an update flag with a LoginBean. postUpdateSuccess posts it with the flag true and the
 * given bean attached.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;

/**
 * description 用户信息更新事件通知
 */
public class UpdatePersonInfoEvent extends BaseEvent {
    private boolean isUpdate;
    private LoginBean mBean;

    public static void postUpdateSuccess(LoginBean bean) {
        new UpdatePersonInfoEvent(true, bean).post();
    }

    public UpdatePersonInfoEvent(boolean isUpdate, LoginBean mBean) {
        this.isUpdate = isUpdate;
        this.mBean = mBean;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Returns the bean set by the constructor or setmBean. It is null if null was passed in.
     */
    public LoginBean getmBean() {
        return mBean;
    }

    public void setmBean(LoginBean mBean) {
        this.mBean = mBean;
    }
}
