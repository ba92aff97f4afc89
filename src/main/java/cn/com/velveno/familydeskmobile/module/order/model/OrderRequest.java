/*
 * Static entry points for order, course, invoice and service-order calls. Each method builds a
 * call with DeskMobileApi.api() and passes it, together with the caller's RequestListener, to one
 * of two BaseRequest helpers. Order and course calls use requestOrder, while invoice and
 * service-order calls use request. Most methods hand the helper's result to the caller's RxLife so
 * it is managed with that lifecycle. The two paged service-order queries instead return the
 * Disposable and leave cancelling it to the caller.
 */
package cn.com.velveno.familydeskmobile.module.order.model;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.RequestListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

import per.goweii.rxhttp.core.RxLife;

public class OrderRequest extends BaseRequest {
    /**
     * Uses the loadOrderList endpoint, the same one loadPaidOrderList uses. Which orders come back
     * depends only on the filters inside body.
     */
    public static void getOrderList(RxLife rxLife, RequestBody body, RequestListener<List<ClassOrderBean>> requestListener) {
        rxLife.add(requestOrder(DeskMobileApi.api().loadOrderList(body), requestListener));
    }

    public static void queryCourseDetailByOrderId(RxLife rxLife, long id, RequestListener<CourseBean> requestListener) {
        rxLife.add(requestOrder(DeskMobileApi.api().queryCourseDetailByOrderId(id), requestListener));
    }

    public static void queryCourseCatalog(RxLife rxLife, String commodityId, RequestListener<CourseCataBean> requestListener) {
        rxLife.add(requestOrder(DeskMobileApi.api().queryCourseCatalog(commodityId), requestListener));
    }


    /**
     * Unpaid orders have their own endpoint. The body has the same shape as the one built for the
     * paid list.
     */
    public static void loadUnpaidOrderList(RxLife rxLife, RequestBody body, RequestListener<List<ClassOrderBean>> requestListener) {
        rxLife.add(requestOrder(DeskMobileApi.api().loadUnpaidOrderList(body), requestListener));
    }

    /**
     * Shares its endpoint with getOrderList. The paid filter exists only because callers put
     * payStatus in body.
     */
    public static void loadPaidOrderList(RxLife rxLife, RequestBody body, RequestListener<List<ClassOrderBean>> requestListener) {
        rxLife.add(requestOrder(DeskMobileApi.api().loadOrderList(body), requestListener));
    }

    public static void abolishOrder(RxLife rxLife, RequestBody body, RequestListener<Object> requestListener) {
        rxLife.add(requestOrder(DeskMobileApi.api().abolishOrder(body), requestListener));
    }

    public static void deleteOrder(RxLife rxLife, RequestBody body, RequestListener<Object> requestListener) {
        rxLife.add(requestOrder(DeskMobileApi.api().deleteOrder(body), requestListener));
    }


    public static void queryOrderNum(RxLife rxLife, RequestBody body, RequestListener<OrderCountBean> requestListener) {
        rxLife.add(requestOrder(DeskMobileApi.api().getOrderNum(body), requestListener));
    }

    /**
     * The order id travels outside the body, as its own string argument, and the payment options
     * travel in body. Callers convert a numeric id beforehand.
     */
    public static void appOrderPay(RxLife rxLife, String orderId, RequestBody body, RequestListener<OrderPayBean> requestListener) {
        rxLife.add(requestOrder(DeskMobileApi.api().appOrderPay(orderId, body), requestListener));
    }

    /**
     * Invoice calls use request rather than requestOrder, so the helper that handles their
     * response differs from the one used for order calls.
     */
    public static void toInvoice(RxLife rxLife, RequestBody requestBody, RequestListener<InvoiceBean> requestListener){
        rxLife.add(request(DeskMobileApi.api().toInvoice(requestBody),requestListener));
    }

    public static void toCheckInvoice(RxLife rxLife,String id,RequestListener<InvoiceBean> requestListener){
        rxLife.add(request(DeskMobileApi.api().toCheckInvoice(id),requestListener));
    }

    /**
     * 服务订单数量
     */
    public static void queryServiceOrderCount(RxLife rxLife,String studentId, RequestListener< ServiceOrderCountBean> requestListener){
        // studentId is passed straight through as a string, and the counts arrive as a
        // ServiceOrderCountBean.
        rxLife.add(request(DeskMobileApi.api().queryServiceOrderCount(studentId),requestListener));

    }
    /**
     * 服务订单详情
     */
    public static void queryOrderDetails(RxLife rxLife,String orderId, RequestListener<ServiceOrderDetailBean> requestListener){
        rxLife.add(request(DeskMobileApi.api().queryOrderDetails(orderId),requestListener));
    }

    /**
     * 删除订单
     */
    public static void delServiceOrder(RxLife rxLife,String orderId,RequestListener<Boolean> requestListener){
        rxLife.add(request(DeskMobileApi.api().delServiceOrder(orderId),requestListener));
    }

    /**
     * 取消订单
     */
    public static void cancelServiceOrder(RxLife rxLife,RequestBody requestBody,RequestListener<Boolean> requestListener){
        rxLife.add(request(DeskMobileApi.api().cancelServiceOrder(requestBody),requestListener));
    }

    /**
     * 服务订单列表
     */
    public static Disposable queryServiceOrderList(int page, int pageSize, int schoolId, String orderStatus, String status, RequestListener<BasePageBean<ServiceOrderDetailBean>> listener) {
       // No RxLife is taken here. The returned Disposable is the caller's only way to cancel this
       // request.
       return request(DeskMobileApi.api().queryServiceOrderList(page,pageSize,schoolId, orderStatus,status), listener);
    }

    /**
     * 所有的服务订单列表
     */
    public static Disposable queryAllServiceOrderList(int page, int pageSize, String orderStatus, String status, RequestListener<BasePageBean<ServiceOrderDetailBean>> listener) {
        // Same as queryServiceOrderList but with no schoolId filter. page, pageSize and both
        // status strings are forwarded unchanged.
        return request(DeskMobileApi.api().queryAllServiceOrderList(page, pageSize, orderStatus,status), listener);
    }

}
