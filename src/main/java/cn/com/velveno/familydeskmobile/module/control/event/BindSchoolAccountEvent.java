/*
 * Carries the result of linking or unlinking a school account for a student code; the two static
 * helpers build the event and hand it to BaseEvent.post(), and whichever handler receives it reads
 * the flags and code through the getters.
 */
package cn.com.velveno.familydeskmobile.module.control.event;

import cn.com.velveno.familydeskmobile.event.BaseEvent;

public class BindSchoolAccountEvent extends BaseEvent {

    private String stuCode;

    private boolean isLinked;
    private boolean isUnlinked;

    public BindSchoolAccountEvent(boolean isLinked, boolean isUnlinked, String stuCode) {
        this.isLinked = isLinked;
        this.isUnlinked = isUnlinked;
        this.stuCode = stuCode;
    }

    /**
     * isLinked is always false here and isUnlinked takes the caller's fromChildFragment, so a call
     * with false posts an event whose two flags are both false.
     */
    public static void postUnlinkEvent(boolean fromChildFragment, String stuCode) {
        new BindSchoolAccountEvent(false, fromChildFragment, stuCode).post();
    }

    public static void postLinkEvent(boolean fromChildFragment, String stuCode) {
        new BindSchoolAccountEvent(fromChildFragment, false, stuCode).post();
    }

    public String getStuCode() {
        return stuCode;
    }

    public void setStuCode(String stuCode) {
        this.stuCode = stuCode;
    }

    public boolean isLinked() {
        return isLinked;
    }

    public void setLinked(boolean linked) {
        isLinked = linked;
    }

    public boolean isUnlinked() {
        return isUnlinked;
    }

    public void setUnlinked(boolean unlinked) {
        isUnlinked = unlinked;
    }
}
