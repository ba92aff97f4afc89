/*
 * Holds one update flag; postOrderNum passes the caller's value through rather than fixing it to
 * true, so events with false can be posted too.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * Function:订单改变 Event
 */
public class OrderNumEvent extends BaseEvent {
    private boolean isUpdate;

    public OrderNumEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public static void postOrderNum(boolean isUpdate) {
        new OrderNumEvent(isUpdate).post();
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
