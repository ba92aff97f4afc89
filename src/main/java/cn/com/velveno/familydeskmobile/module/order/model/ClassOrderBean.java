/*
 * Carries one course order as parsed from the server. Ids, product details, price, payment data,
 * order time and source are all read-only. payStatus is the only field with a setter, so it is the
 * one value callers can change after parsing. Status, type and time values stay as the server's
 * strings.
 */
package cn.com.velveno.familydeskmobile.module.order.model;

import cn.com.velveno.core.base.BaseEntity;

public class ClassOrderBean extends BaseEntity {

    private long id;
    private String orderNum;
    private String commodityId;
    private String commodityName;
    private String commdityType;
    private String coverUrl;
    /**
     * The price is a double, so formatting and rounding are left to whoever displays it.
     */
    private double payPrice;
    private String payStatus;
    private String payType;
    private String payTime;
    private String orderTime;
    private String orderSource;
    // 待支付订单的失效时间戳(毫秒)
    private long validTime;

    public long getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommdityType() {
        return commdityType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getPayStatus() {
        return payStatus;
    }

    /**
     * The only mutator. Changing it affects this object alone and does not notify anything.
     */
    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public long getValidTime() {
        return validTime;
    }
}
