/*
 * Announces that a service order was deleted, carrying its id and a delete flag. The static helper
 * sets the flag to true and posts through the inherited post(); the public constructor and setters
 * still allow other values.
 */
package cn.com.velveno.familydeskmobile.module.order.event;

import cn.com.velveno.familydeskmobile.event.BaseEvent;

/**
 * 活动说明：服务订单已删除
 */
public class ServiceOrderDelEvent extends BaseEvent {
    private boolean isDelete;
    private String orderId;

    public static void postServiceOrderDelete(String orderId) {
        new ServiceOrderDelEvent(true, orderId).post();
    }

    public ServiceOrderDelEvent(boolean isDelete, String orderId) {
        this.isDelete = isDelete;
        this.orderId = orderId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
