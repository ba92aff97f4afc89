/*
 * Holds one flag fixed at construction; it has no setter and no static post helper.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * Function:重新获取TOKEN Event
 */
public class NewTokenEvent extends BaseEvent {
    private boolean isReGet;

    public NewTokenEvent(boolean isReGet) {
        this.isReGet = isReGet;
    }

    public boolean isReGet() {
        return isReGet;
    }
}
