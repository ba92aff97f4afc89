/*
 * Carries two flags telling listeners whether the class-order count or the service-order count
 * should be refreshed. Each static helper takes its own flag from the argument, forces the other
 * to false and broadcasts the event through the inherited post(). An event from either helper
 * therefore marks at most one kind of order.
 */
package cn.com.velveno.familydeskmobile.module.order.event;

import cn.com.velveno.familydeskmobile.event.BaseEvent;

/**
 * 活动说明：订单数目更新
 */
public class OrderNumUpdateEvent extends BaseEvent {
    private boolean isClassOrderUpdate;
    private boolean isServiceOrderUpdate;

    public static void postClassOrderNum(boolean isClassOrderUpdate) {
        new OrderNumUpdateEvent(isClassOrderUpdate, false).post();
    }

    public static void postServiceOrderNum(boolean isServiceOrderUpdate) {
        new OrderNumUpdateEvent(false, isServiceOrderUpdate).post();
    }

    public OrderNumUpdateEvent(boolean isClassOrderUpdate, boolean isServiceOrderUpdate) {
        this.isClassOrderUpdate = isClassOrderUpdate;
        this.isServiceOrderUpdate = isServiceOrderUpdate;
    }

    public boolean isClassOrderUpdate() {
        return isClassOrderUpdate;
    }

    public void setClassOrderUpdate(boolean classOrderUpdate) {
        isClassOrderUpdate = classOrderUpdate;
    }

    public boolean isServiceOrderUpdate() {
        return isServiceOrderUpdate;
    }

    public void setServiceOrderUpdate(boolean serviceOrderUpdate) {
        isServiceOrderUpdate = serviceOrderUpdate;
    }
}
