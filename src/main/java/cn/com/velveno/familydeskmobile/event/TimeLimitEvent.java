/*
 * Reports an add, edit or delete of a TimeLimitedBean. Each static helper sets exactly one of
 * isAdd, isEdit and isDel to true and attaches the bean. An event posted through a helper
 * therefore has exactly one true flag until a setter changes it.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;

/**
 * description 限时管理业务
 */
public class TimeLimitEvent extends BaseEvent {
    private boolean isAdd;
    private boolean isEdit;
    private boolean isDel;
    private TimeLimitedBean bean;

    /**
     * The flags are not checked against each other, so a direct call can set several of them or
     * none. The helpers keep them exclusive.
     */
    public TimeLimitEvent(boolean isAdd, boolean isEdit, boolean isDel, TimeLimitedBean bean) {
        this.isAdd = isAdd;
        this.isEdit = isEdit;
        this.isDel = isDel;
        this.bean = bean;
    }

    public static void postAddTimeLimit(TimeLimitedBean bean) {
        new TimeLimitEvent(true, false, false, bean).post();
    }

    public static void postEditTimeLimit(TimeLimitedBean bean) {
        new TimeLimitEvent(false, true, false, bean).post();
    }

    /**
     * The whole bean is carried for a delete as well as for add and edit, not just an identifier.
     */
    public static void postDelTimeLimit(TimeLimitedBean bean) {
        new TimeLimitEvent(false, false, true, bean).post();
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public TimeLimitedBean getBean() {
        return bean;
    }

    public void setBean(TimeLimitedBean bean) {
        this.bean = bean;
    }
}
