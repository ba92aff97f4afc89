/*
 * Posts a ChildRequestBean together with an isUpdate flag; postUpdateInfoEvent is the only factory
 * here and always sets the flag to true, so other values come only from the public constructor or
 * setUpdate.
 */
package cn.com.velveno.familydeskmobile.module.control.event;

import cn.com.velveno.familydeskmobile.event.BaseEvent;
import cn.com.velveno.familydeskmobile.module.home.model.ChildRequestBean;

public class StudentInfoEvent extends BaseEvent {

    private boolean isUpdate;

    private ChildRequestBean request;

    public StudentInfoEvent(boolean isUpdate, ChildRequestBean request) {
        this.isUpdate = isUpdate;
        this.request = request;
    }

    /**
     * The request reference is stored as given, so the handler receives the same ChildRequestBean
     * instance the poster built.
     */
    public static void postUpdateInfoEvent(ChildRequestBean request) {
        new StudentInfoEvent(true, request).post();
    }

    public ChildRequestBean getRequest() {
        return request;
    }

    public void setRequest(ChildRequestBean request) {
        this.request = request;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
