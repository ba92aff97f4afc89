/*
 * Receives course order counts and service order counts, each with its status code. Only success
 * callbacks are declared.
 */
package cn.com.velveno.familydeskmobile.module.order.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderCountBean;

public interface MyOrdersView extends BaseView {
    //订单数量查询
    void queryCourseOrdersCount(int statusCode, OrderCountBean courseOrdersCountList);
    void getServiceOrderNumSuccess(int statusCode, ServiceOrderCountBean data);
}
