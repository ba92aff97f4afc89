/*
 * Reports that a UsableTimeBean was added or updated. Each of the two helpers sets one of the two
 * flags and attaches the bean.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.aimanager.model.UsableTimeBean;

/**
 * description 可用时间设置
 */
public class UsableTimeEditEvent extends BaseEvent {
    private boolean isAdd;
    private boolean isUpdate;
    private UsableTimeBean bean;

    /**
     * Unlike the delete and status events, which carry only an id String, this one carries the
     * whole bean.
     */
    public UsableTimeEditEvent(boolean isAdd, boolean isUpdate, UsableTimeBean bean) {
        this.isAdd = isAdd;
        this.isUpdate = isUpdate;
        this.bean = bean;
    }

    public static void postAddUsableTime(UsableTimeBean bean){
        new UsableTimeEditEvent(true,false,bean).post();
    }

    /**
     * Example: postEditUsableTime(bean) gives isAdd false and isUpdate true, and getBean returns
     * that same bean.
     */
    public static void postEditUsableTime(UsableTimeBean bean){
        new UsableTimeEditEvent(false,true,bean).post();
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public UsableTimeBean getBean() {
        return bean;
    }

    public void setBean(UsableTimeBean bean) {
        this.bean = bean;
    }
}
