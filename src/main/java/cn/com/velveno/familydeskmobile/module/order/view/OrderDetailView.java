/*
 * Callbacks for actions on one order: paying, cancelling or deleting a course order or a service
 * order, and fetching its invoice.
 */
package cn.com.velveno.familydeskmobile.module.order.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.order.model.InvoiceBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;

/**
 * Course-order cancel and delete callbacks return an untyped result plus the order id, so the view
 * learns which order changed. The service-order callbacks return only a Boolean.
 */
public interface OrderDetailView extends BaseView {
    /**
     * 支付下单接口
     *
     * @param statusCode 状态码
     * @param payData    支付数据
     */
    void getOrderPaySuccess(int statusCode, OrderPayBean payData);

    /**
     * 支付下单异常处理
     *
     * @param statusCode 状态码
     * @param message    异常信息
     */
    void getOrderPayFailure(int statusCode, String message);


    /**
     * 取消课程订单
     */
    void cancelOrderSuccess(int statusCode, Object result, long orderId);

    /**
     * 取消服务订单
     **/
    void cancelServiceOrderSuccess(int statusCode, Boolean result);

    /**
     * 删除课程订单
     */
    void delOrderSuccess(int statusCode, Object result, long orderId);

    /**
     * 删除服务订单
     **/
    void delServiceOrderSuccess(int statusCode, Boolean result);

    /**
     * 获取发票信息
     **/
    void invoiceSuccess(int statusCode, InvoiceBean invoiceBean);
}
