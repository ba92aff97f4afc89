/*
 * Runs the actions on a single order's detail screen: delete, cancel, pay and invoice for service
 * orders, plus delete and cancel for course orders. Each method sends one OrderRequest call and
 * reports the result to OrderDetailView. For delete and cancel, it also shows a dialog and posts
 * events carrying the order id, followed by a count-update flag. Service orders and course orders
 * use separate event classes and separate count events. No state is kept between calls.
 */
package cn.com.velveno.familydeskmobile.module.order.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.event.OrderStatusUpdateEvent;
import cn.com.velveno.familydeskmobile.event.YzdOrderDelEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.order.event.OrderNumUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.event.ServiceOrderDelEvent;
import cn.com.velveno.familydeskmobile.module.order.event.ServiceOrderStatusUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.model.InvoiceBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderRequest;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderDetailBean;
import cn.com.velveno.familydeskmobile.module.order.view.OrderDetailView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    //删除服务订单
    public void deleteServiceOrder(String orderId) {
        // Only a server code of 0 counts as success. In that case the dialog, the view callback
        // and the two events run in that order; any other code does nothing.
        OrderRequest.delServiceOrder(getRxLife(), orderId, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean data) {
                if (code == 0) {
                    showSuccessDialog("订单删除成功");
                    getBaseView().delServiceOrderSuccess(code, data);
                    // Posts the deleted id first, then a service-order count update with true.
                    ServiceOrderDelEvent.postServiceOrderDelete(orderId);
                    OrderNumUpdateEvent.postServiceOrderNum(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Every failure shows the same fixed failure dialog, and the server message is not
                // shown.
                showFailureDialog("订单删除失败");
            }
        });
    }

    //id查询获取订单详情
    public void getServiceOrderDetail(String id) {
        OrderRequest.queryOrderDetails(getRxLife(), id, new RequestCallback<ServiceOrderDetailBean>() {
            @Override
            public void onSuccess(int code, ServiceOrderDetailBean data) {

            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure shows the server's message as a short toast.
                ToastMaker.showShort(msg);
            }
        });
    }

    //取消服务订单
    public void abolishServiceOrder(final String orderId, String orderNo) {
        // orderId is captured by the callback so that the invalid-order event can be posted with
        // it. Both the id and orderNo go into the request body.
        WeakHashMap<String, Object> dataMap = new WeakHashMap<>();
        dataMap.put("id", orderId);
        dataMap.put("orderNo", orderNo);
        RequestBody requestBody = RequestHelper.object2RequestBody(dataMap);
        OrderRequest.cancelServiceOrder(getRxLife(), requestBody, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean resultCode) {
                // As with deletion, code 0 is required. Here the posted event marks the order
                // invalid instead of reporting it deleted.
                if (code == 0) {
                    showSuccessDialog("订单取消成功");
                    getBaseView().cancelServiceOrderSuccess(code, resultCode);
                    ServiceOrderStatusUpdateEvent.postServiceOrderIsInvalid(orderId);
                    OrderNumUpdateEvent.postServiceOrderNum(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showFailureDialog("订单取消失败");
            }
        });
    }

    //付款
    public void appOrderPay(String orderNum, String token, long userId, String payType) {
        // The body carries token, userId, payType and a fixed "DESK" order source, while orderNum
        // is passed to OrderRequest.appOrderPay separately. Both success and failure go to the
        // view, which must handle a payment failure itself.
        WeakHashMap<String, Object> dataMap = new WeakHashMap<>();
        dataMap.put("token", token);
        dataMap.put("userId", userId);
        dataMap.put("payType", payType);
        dataMap.put("orderSource", "DESK");
        RequestBody requestBody = RequestHelper.object2RequestBody(dataMap);
        OrderRequest.appOrderPay(getRxLife(), orderNum, requestBody, new RequestCallback<OrderPayBean>() {
            @Override
            public void onSuccess(int code, OrderPayBean data) {
                getBaseView().getOrderPaySuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().getOrderPayFailure(code, msg);
            }
        });
    }

    //申请发票
    public void serviceOrderToInvoice(ServiceOrderDetailBean orderDetailBean, String subjectName) {
        // Builds the invoice request from the logged-in account id plus the order's id and number.
        // invoiceType and headType are fixed at 1, and subjectName is passed through.
        // orderDetailBean must be non-null, because its getters run before the request is sent.
        WeakHashMap<String, Object> dataMap = new WeakHashMap<>();
        dataMap.put("accountId", UserUtils.getInstance().getUserAccountId());
        dataMap.put("busiOrderId", orderDetailBean.getId());
        dataMap.put("busiOrderNo", orderDetailBean.getOrderNo());
        dataMap.put("invoiceType", 1);
        dataMap.put("headType", 1);
        dataMap.put("subjectName", subjectName);
        RequestBody requestBody = RequestHelper.object2RequestBody(dataMap);
        OrderRequest.toInvoice(getRxLife(), requestBody, new RequestCallback<InvoiceBean>() {
            @Override
            public void onSuccess(int code, InvoiceBean invoiceBean) {
                getBaseView().invoiceSuccess(code, invoiceBean);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure message is shown as a centred toast.
                ToastMaker.showCenterMsg(msg);
            }
        });
    }

    public void deleteOrder(String token, long orderId) {
        // Deletes a course order identified by a numeric orderId, sending it with the token.
        WeakHashMap<String, Object> dataMap = new WeakHashMap<>();
        dataMap.put("token", token);
        dataMap.put("orderId", orderId);
        RequestBody requestBody = RequestHelper.object2RequestBody(dataMap);
        OrderRequest.deleteOrder(getRxLife(), requestBody, new RequestCallback<Object>() {
            @Override
            public void onSuccess(int code, Object data) {
                // While attached, the view is told for every code, receiving the code, the data
                // and orderId. The dialog and the class-order events fire only when the code is 0.
                if (isAttach()) {
                    if (code == 0) {
                        showSuccessDialog("订单删除成功");
                        YzdOrderDelEvent.postOrderDelete(orderId);
                        OrderNumUpdateEvent.postClassOrderNum(true);
                    }
                    getBaseView().delOrderSuccess(code, data, orderId);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showFailureDialog("订单删除失败");
            }
        });
    }

    public void abolishOrder(String token, long userId, long orderId) {
        // Cancels a course order, sending userId along with the token and orderId.
        WeakHashMap<String, Object> dataMap = new WeakHashMap<>();
        dataMap.put("token", token);
        dataMap.put("userId", userId);
        dataMap.put("orderId", orderId);
        RequestBody requestBody = RequestHelper.object2RequestBody(dataMap);
        OrderRequest.abolishOrder(getRxLife(), requestBody, new RequestCallback<Object>() {
            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    if (code == 0) {
                        showSuccessDialog("订单取消成功");
                        // Posts the order as invalid, then a class-order count update with true,
                        // before the view callback runs for any code.
                        OrderStatusUpdateEvent.postOrderIsInvalid(orderId);
                        OrderNumUpdateEvent.postClassOrderNum(true);
                    }
                    getBaseView().cancelOrderSuccess(code, data, orderId);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showFailureDialog("订单取消失败");
            }
        });
    }
}
