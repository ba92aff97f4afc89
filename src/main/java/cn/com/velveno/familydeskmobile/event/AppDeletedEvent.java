/*
 * Carries an app id and a delete flag to EventBus subscribers. postAppDelete builds the event and
 * posts it in one call through BaseEvent.post.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * 应用已删除，各应用列表移除该条
 */
public class AppDeletedEvent extends BaseEvent {
    private final boolean isDelete;
    private final String appId;

    public AppDeletedEvent(boolean isDelete, String appId) {
        this.isDelete = isDelete;
        this.appId = appId;
    }

    public static void postAppDelete(boolean isDelete, String appId) {
        new AppDeletedEvent(isDelete, appId).post();
    }

    public boolean isDelete() {
        return isDelete;
    }

    public String getAppId() {
        return appId;
    }
}
