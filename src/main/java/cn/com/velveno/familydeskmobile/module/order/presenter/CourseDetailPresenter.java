/*
 * Backs a course-detail screen. It starts a payment for an order and looks up the course behind an
 * order, each through OrderRequest on the presenter's RxLife. Results go to CourseDetailView
 * without an isAttach() check. currentTabTag is a plain int that the screen can store and read
 * back; nothing in this class uses it.
 */
package cn.com.velveno.familydeskmobile.module.order.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.CourseBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderRequest;
import cn.com.velveno.familydeskmobile.module.order.view.CourseDetailView;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

public class CourseDetailPresenter extends BasePresenter<CourseDetailView> {


    public int getCurrentTabTag() {
        return currentTabTag;
    }

    public void setCurrentTabTag(int currentTabTag) {
        this.currentTabTag = currentTabTag;
    }

    /**
     * Starts at 0 until setCurrentTabTag is called.
     */
    private int currentTabTag;

    /**
     * Builds the same body as AllOrderPresenter.appOrderPay, but here the order id is already a
     * string and no order id is returned to the view.
     */
    public void appOrderPay(String  orderId, String token, long userId, String payType) {
        final WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("payType", payType);
        params.put("orderSource","DESK");
        final RequestBody body = RequestHelper.object2RequestBody(params);
        OrderRequest.appOrderPay(getRxLife(), orderId, body, new RequestCallback<OrderPayBean>() {
            @Override
            public void onSuccess(int code, OrderPayBean result) {
                getBaseView().orderPaySuccess(code, result);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().orderPayFailure(code, msg);
            }
        });
    }

    /**
     * 查询订单对应课程
     */
    public void queryCourseDetailByOrderId(ClassOrderBean bean) {
        // bean must not be null, because its id is read before the request starts. The order's own
        // id, not a course id, selects the course.
        OrderRequest.queryCourseDetailByOrderId(getRxLife(), bean.getId(), new RequestCallback<CourseBean>() {
            @Override
            public void onSuccess(int code, CourseBean data) {
                getBaseView().queryCourseSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().queryCourseFailure(code, msg);
            }
        });
    }
}
