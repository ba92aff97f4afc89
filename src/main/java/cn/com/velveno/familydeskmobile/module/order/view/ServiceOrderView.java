/*
 * Receives two paged queries of ServiceOrderDetailBean: one by order status and one for turning
 * pages. Each has its own success callback carrying a BasePageBean and a failure callback carrying
 * a code and message.
 */
package cn.com.velveno.familydeskmobile.module.order.view;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderDetailBean;

public interface ServiceOrderView extends BaseView {
    //订单状态分页查询
    void getOrderListSuccess(int statusCode, BasePageBean<ServiceOrderDetailBean> page);

    void getOrderListFailure(int statusCode, String message);

    //订单翻页
    void getAllOrderListSuccess(int statusCode, BasePageBean<ServiceOrderDetailBean> page);

    void getAllOrderListFailure(int statusCode, String message);
}
