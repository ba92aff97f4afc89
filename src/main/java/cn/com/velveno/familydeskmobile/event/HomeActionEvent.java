/*
 * Wraps an android.os.Message as the whole payload; postHomeAction builds one around the given
 * Message and posts it, holding that same instance rather than a copy.
 */
package cn.com.velveno.familydeskmobile.event;

import android.os.Message;

/**
 * Function:首页动作 Event
 */
public class HomeActionEvent extends BaseEvent {
    private Message message;

    public HomeActionEvent(Message message) {
        this.message = message;
    }

    public static void postHomeAction(Message message) {
        new HomeActionEvent(message).post();
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
