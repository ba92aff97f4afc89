/*
 * Reports a payment result for one order id with separate success and failure flags.
 * postPaySuccess and postPayFailure each set exactly one flag, but the public constructor also
 * accepts both true or both false, so subscribers that test only one flag see whatever the poster
 * chose.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * Function:订单支付结果 Event
 */
public class OrderPayEvent extends BaseEvent {
    private boolean isSuccess;
    private boolean isFailure;
    private long orderId;

    public OrderPayEvent(boolean isSuccess, boolean isFailure, long orderId) {
        this.isSuccess = isSuccess;
        this.isFailure = isFailure;
        this.orderId = orderId;
    }

    public static void postPaySuccess(long orderId) {
        new OrderPayEvent(true, false, orderId).post();
    }

    public static void postPayFailure(long orderId) {
        new OrderPayEvent(false, true, orderId).post();
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isFailure() {
        return isFailure;
    }

    public void setFailure(boolean failure) {
        isFailure = failure;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
