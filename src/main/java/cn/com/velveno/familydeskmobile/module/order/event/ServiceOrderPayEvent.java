/*
 * Reports the outcome of paying for a service order, identified by its id. Each static helper
 * posts an instance with exactly one of the success and failure flags set, through the inherited
 * post(), and listeners read the flags to learn the outcome. The two flags are separate fields, so
 * an instance built directly may set both or neither.
 */
package cn.com.velveno.familydeskmobile.module.order.event;

import cn.com.velveno.familydeskmobile.event.BaseEvent;

/**
 * 活动说明：服务订单支付结果情况
 */
public class ServiceOrderPayEvent extends BaseEvent {
    private boolean isSuccess;
    private boolean isFailure;
    private String orderId;

    public ServiceOrderPayEvent(boolean isSuccess, boolean isFailure, String orderId) {
        this.isSuccess = isSuccess;
        this.isFailure = isFailure;
        this.orderId = orderId;
    }

    public static void postPaySuccess(String orderId) {
        new ServiceOrderPayEvent(true, false, orderId).post();
    }

    public static void postPayFailure(String orderId) {
        new ServiceOrderPayEvent(false, true, orderId).post();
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
