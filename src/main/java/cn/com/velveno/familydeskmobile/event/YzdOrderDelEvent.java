/*
 * Carries an order id as a long with a delete flag. postOrderDelete sets the flag to true, so it
 * is false only when the event is built directly or changed with setDelete.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * description 邻居预约删除订单
 */
public class YzdOrderDelEvent extends BaseEvent {
    private boolean isDelete;
    private long orderId;

    public static void postOrderDelete(long orderId) {
        new YzdOrderDelEvent(true, orderId).post();
    }

    public YzdOrderDelEvent(boolean isDelete, long orderId) {
        this.isDelete = isDelete;
        this.orderId = orderId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
