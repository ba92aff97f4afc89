/*
 * Holds only the course order count callbacks: an OrderCountBean with its status code on success,
 * or a code and message on failure.
 */
package cn.com.velveno.familydeskmobile.module.order.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;

public interface OrderManageView extends BaseView {

    /**
     * 订单查询
     *
     * @param statusCode 状态码
     * @param data       返回的订单数据
     */
    void getCountSuccess(int statusCode, OrderCountBean data);

    void getCountFailure(int statusCode, String message);
}
