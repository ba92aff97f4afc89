/*
 * Reports a successful payment for an order id; postPayOk fixes isSuccess to true, and a false
 * value arises only from the constructor or setSuccess.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * Function:未支付订单 Event
 */
public class OrderUnpaidEvent extends BaseEvent {
    private boolean isSuccess;
    private long orderId;

    public OrderUnpaidEvent(boolean isSuccess, long orderId) {
        this.isSuccess = isSuccess;
        this.orderId = orderId;
    }

    public static void postPayOk(long orderId) {
        new OrderUnpaidEvent(true, orderId).post();
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
