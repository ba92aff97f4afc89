/*
 * Marks one order id as invalidated; postOrderIsInvalid always sets the flag to true and carries
 * only the id, not the order object.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * Function:作废订单 Event
 */
public class OrderStatusUpdateEvent extends BaseEvent {
    private boolean isInvalid;
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long orderId;

    public OrderStatusUpdateEvent(boolean isInvalid, long orderId) {
        this.isInvalid = isInvalid;
        this.orderId = orderId;
    }

    public static void postOrderIsInvalid(long orderId) {
        new OrderStatusUpdateEvent(true, orderId).post();
    }

    public boolean isInvalid() {
        return isInvalid;
    }

    public void setInvalid(boolean invalid) {
        isInvalid = invalid;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
