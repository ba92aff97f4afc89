/*
 * Carries one read flag. postMessageRead builds an event with the flag set to true and posts it
 * through the base event's post().
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * description 留言数量更新事件
 */
public class RefreshMessageEvent extends BaseEvent {
    private boolean isReaded;

    public RefreshMessageEvent(boolean isReaded) {
        this.isReaded = isReaded;
    }

    public static void postMessageRead() {
        new RefreshMessageEvent(true).post();
    }

    public boolean isReaded() {
        return isReaded;
    }

    public void setReaded(boolean readed) {
        isReaded = readed;
    }
}
