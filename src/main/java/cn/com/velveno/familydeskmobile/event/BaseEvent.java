/*
 * Gives every event subclass a post() that sends the event itself to the default EventBus.
 */
package cn.com.velveno.familydeskmobile.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 事件基类
 */
public class BaseEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
