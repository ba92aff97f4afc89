/*
 * Carries only an update flag and no data. updateInfo posts one with the flag true, so it signals
 * a change without carrying the new details.
 */
package cn.com.velveno.familydeskmobile.event;

public class UpdateUserInfoEvent extends BaseEvent {
    private boolean isUpdate;

    public UpdateUserInfoEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public static void updateInfo() {
        new UpdateUserInfoEvent(true).post();
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
