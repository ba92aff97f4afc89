/*
 * Has the same shape as UsableTimeDelEvent, a single id String, so only the class tells the two
 * apart. postWithUsableId wraps the id and posts it.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * description 启用禁用事件通知
 */
public class UsableTimeStatusEvent extends BaseEvent {
    private String usableId;

    public UsableTimeStatusEvent(String usableId) {
        this.usableId = usableId;
    }

    public static void postWithUsableId(String usableId){
        new UsableTimeStatusEvent(usableId).post();
    }

    public String getUsableId() {
        return usableId;
    }

    public void setUsableId(String usableId) {
        this.usableId = usableId;
    }
}
