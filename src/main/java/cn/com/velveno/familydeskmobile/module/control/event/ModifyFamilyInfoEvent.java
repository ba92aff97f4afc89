/*
 * Wraps one flag saying whether family information was modified, created and posted in a single
 * step by postModifyFamilyEvent through BaseEvent.post().
 */
package cn.com.velveno.familydeskmobile.module.control.event;

import cn.com.velveno.familydeskmobile.event.BaseEvent;

public class ModifyFamilyInfoEvent extends BaseEvent {

    private boolean isModify;

    public ModifyFamilyInfoEvent(boolean isModify) {
        this.isModify = isModify;
    }

    public static void postModifyFamilyEvent(boolean isModify) {
        new ModifyFamilyInfoEvent(isModify).post();
    }

    public boolean isModify() {
        return isModify;
    }

    public void setModify(boolean modify) {
        isModify = modify;
    }
}
