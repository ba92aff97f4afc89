/*
 * Signals a status change of a service order, carrying its id and an invalid flag. The static
 * helper posts an instance with the flag set to true through the inherited post(), marking that
 * order as no longer valid.
 */
package cn.com.velveno.familydeskmobile.module.order.event;

import cn.com.velveno.familydeskmobile.event.BaseEvent;

/**
 * 活动说明：服务订单状态更新
 */
public class ServiceOrderStatusUpdateEvent extends BaseEvent {
    private boolean isInvalid;
    private String orderId;

    public static void postServiceOrderIsInvalid(String orderId) {
        new ServiceOrderStatusUpdateEvent(true, orderId).post();
    }

    public ServiceOrderStatusUpdateEvent(boolean isInvalid, String orderId) {
        this.isInvalid = isInvalid;
        this.orderId = orderId;
    }

    public boolean isInvalid() {
        return isInvalid;
    }

    public void setInvalid(boolean invalid) {
        isInvalid = invalid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
