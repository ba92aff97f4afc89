/*
 * Callbacks for three kinds of order counts: course counts as OrderCountBean, service counts as
 * ServiceOrderCountBean, and mall counts as a MallOrderBean from the aimanager module.
 */
package cn.com.velveno.familydeskmobile.module.order.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.aimanager.model.MallOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderCountBean;

public interface MyOrderManageView extends BaseView {

    /**
     * 订单查询
     *
     * @param statusCode 状态码
     * @param data       返回的订单数据
     */
    void getCountSuccess(int statusCode, OrderCountBean data);
    void getCountFailure(int statusCode, String message);


    /**
     * 服务订单数量查询
     **/
    void getServiceOrderNumSuccess(int statusCode, ServiceOrderCountBean data);

    /**
     * Unlike the other callbacks here, this one takes only the bean and no status code.
     */
    void getMallOrderCountSuccess(MallOrderBean data);
}
