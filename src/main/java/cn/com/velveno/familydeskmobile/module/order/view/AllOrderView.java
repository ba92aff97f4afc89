/*
 * Callbacks for a paged list of ClassOrderBean items, with hasMore telling whether another page
 * exists, and for a pay request whose success also returns the order id.
 */
package cn.com.velveno.familydeskmobile.module.order.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;

import java.util.List;

public interface AllOrderView extends BaseView{
    void getOrderListSuccess(List<ClassOrderBean> data, boolean hasMore);
    void getOrderListFailure(int statusCode, String message);
    //支付下单接口
    void getOrderPaySuccess(int statusCode, OrderPayBean data, long orderId);
    //支付下单异常处理
    void getOrderPayFailure(int statusCode, String message);
}
