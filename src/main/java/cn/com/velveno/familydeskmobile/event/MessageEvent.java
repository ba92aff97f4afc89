/*
 * Holds an Integer count, which may be null. postMessageCount wraps the count and posts it in one
 * call.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * 未读消息数量
 */
public class MessageEvent extends BaseEvent {
    private final Integer count;

    public MessageEvent(Integer count) {
        this.count = count;
    }

    public static void postMessageCount(Integer count) {
        new MessageEvent(count).post();
    }
}
