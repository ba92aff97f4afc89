/*
 * Carries the id of a usable-time entry as a String. postWithUsableId wraps the given id and posts
 * it without checking it for null.
 */
package cn.com.velveno.familydeskmobile.event;

public class UsableTimeDelEvent extends BaseEvent {
    private String usableId;

    public UsableTimeDelEvent(String usableId) {
        this.usableId = usableId;
    }

    public static void postWithUsableId(String usableId){
        new UsableTimeDelEvent(usableId).post();
    }

    public String getUsableId() {
        return usableId;
    }

    public void setUsableId(String usableId) {
        this.usableId = usableId;
    }
}
