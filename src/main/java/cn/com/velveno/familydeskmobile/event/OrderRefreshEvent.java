/*
 * Describes a status change of one ClassOrderBean through four flags: invalidated, cancelled,
 * deleted and paid. There is no static post helper, so callers build it with the five-argument
 * constructor and post it themselves. Nothing stops several flags from being true together, so
 * subscribers must decide how to treat overlaps.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;

/**
 * Function:订单状态改变 Event
 */
public class OrderRefreshEvent extends BaseEvent {
    private boolean isInvalid;
    private boolean isCancel;
    private boolean isDel;
    private boolean isPaid;
    private ClassOrderBean order;

    /**
     * All four flags are booleans, so the order matters and a swap still compiles: invalid,
     * cancel, del, paid, then the order.
     */
    public OrderRefreshEvent(boolean isInvalid, boolean isCancel, boolean isDel, boolean isPaid, ClassOrderBean order) {
        this.isInvalid = isInvalid;
        this.isCancel = isCancel;
        this.isDel = isDel;
        this.isPaid = isPaid;
        this.order = order;
    }

    public boolean isInvalid() {
        return isInvalid;
    }

    public void setInvalid(boolean invalid) {
        isInvalid = invalid;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public ClassOrderBean getOrder() {
        return order;
    }

    public void setOrder(ClassOrderBean order) {
        this.order = order;
    }
}
