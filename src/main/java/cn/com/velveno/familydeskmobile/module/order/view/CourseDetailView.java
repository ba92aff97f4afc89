/*
 * Callbacks for two requests made from one screen: a course query and a pay request. Each success
 * passes the status code with its bean, and each failure passes a code and message.
 */
package cn.com.velveno.familydeskmobile.module.order.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.order.model.CourseBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;

public interface CourseDetailView extends BaseView {

    void queryCourseSuccess(int statusCode, CourseBean courseBean);

    void queryCourseFailure(int statusCode, String message);

    //支付下单接口
    void orderPaySuccess(int statusCode, OrderPayBean payData);

    //支付下单异常处理
    void orderPayFailure(int statusCode, String message);
}
