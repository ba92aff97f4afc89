/*
 * Reports whether a set step or a delete step succeeded, together with memberType; each static
 * helper forces the other flag to false, so an event built by a helper never has both flags true.
 */
package cn.com.velveno.familydeskmobile.module.control.event;

import cn.com.velveno.familydeskmobile.event.BaseEvent;

public class SetVisitPwdEvent extends BaseEvent {

    private boolean isSetOk;
    private boolean isDelete;
    private int memberType;

    public SetVisitPwdEvent(boolean isSetOk, boolean isDelete, int memberType) {
        this.isSetOk = isSetOk;
        this.isDelete = isDelete;
        this.memberType = memberType;
    }

    /**
     * isSetOk is fixed to false, so a handler can tell this event apart by isDelete; memberType is
     * passed through unchanged.
     */
    public static void postDelVisitPwdEvent(boolean isDelete, int memberType) {
        new SetVisitPwdEvent(false, isDelete, memberType).post();
    }

    public static void postSetVisitPwdOkEvent(boolean isSetOk, int memberType) {
        new SetVisitPwdEvent(isSetOk, false, memberType).post();
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public boolean isSetOk() {
        return isSetOk;
    }

    public void setSetOk(boolean setOk) {
        isSetOk = setOk;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
