/*
 * Drives an order-list screen. Each method packs its arguments into a WeakHashMap and turns it
 * into a RequestBody with RequestHelper.object2RequestBody. It then starts the matching
 * OrderRequest call on the presenter's RxLife and routes the outcome to AllOrderView. The three
 * list loaders share one pair of view callbacks and pass isRefresh through untouched, so the view
 * decides how to merge each page. List callbacks check isAttach() before touching the view, while
 * payment callbacks do not. Deletion reports through dialogs and posted events instead of the
 * view.
 */
package cn.com.velveno.familydeskmobile.module.order.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.event.YzdOrderDelEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.order.event.OrderNumUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderRequest;
import cn.com.velveno.familydeskmobile.module.order.view.AllOrderView;

import java.util.List;
import java.util.WeakHashMap;

import okhttp3.RequestBody;

public class AllOrderPresenter extends BasePresenter<AllOrderView> {
    /**
     * 获取已支付全部订单
     *
     * @param token    用户Token
     * @param userId   用户Id
     * @param schoolId 学校Id
     */
    public void loadPaidOrderList(String token, long userId, int schoolId, int page, int row, String payStatus, boolean isRefresh) {
        // The keys are string literals, which stay strongly reachable. That keeps the weak map
        // from dropping entries before object2RequestBody reads them.
        final WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("schoolId", schoolId);
        params.put("page", page);
        params.put("pageSize", row);
        // payStatus is sent exactly as given. Apart from the endpoint, this body is identical to
        // the one getUnpaidOrderList builds.
        params.put("payStatus", payStatus);
        final RequestBody body = RequestHelper.object2RequestBody(params);

        OrderRequest.loadPaidOrderList(getRxLife(), body, new RequestCallback<List<ClassOrderBean>>() {
            @Override
            public void onSuccess(int code, List<ClassOrderBean> result) {
                // Skips the view callback when no view is attached, so a reply that arrives after
                // the screen has gone is dropped.
                if (isAttach()) {
                    // isRefresh is captured from the method argument and returned unchanged, which
                    // tells the view which load this page belongs to.
                    getBaseView().getOrderListSuccess(result, isRefresh);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getOrderListFailure(code, msg);
                }
            }
        });
    }

    /**
     * 获取未支付全部订单
     *
     * @param token    用户Token
     * @param userId   用户Id
     * @param schoolId 学校Id
     */
    public void getUnpaidOrderList(String token, long userId, int schoolId, int page, int row, String payStatus, boolean isRefresh) {
        final WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("schoolId", schoolId);
        params.put("page", page);
        params.put("pageSize", row);
        params.put("payStatus", payStatus);
        final RequestBody body = RequestHelper.object2RequestBody(params);

        // Only the endpoint differs from loadPaidOrderList; both the parameters and the view
        // callbacks are the same.
        OrderRequest.loadUnpaidOrderList(getRxLife(), body, new RequestCallback<List<ClassOrderBean>>() {
            @Override
            public void onSuccess(int code, List<ClassOrderBean> result) {
                if (isAttach()) {
                    getBaseView().getOrderListSuccess(result, isRefresh);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getOrderListFailure(code, msg);
                }
            }
        });
    }
    /**
     * 删除订单 token orderId
     *
     */
    public void deleteOrder(String token, long orderId) {
        final WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("token", token);
        params.put("orderId", orderId);
        final RequestBody body = RequestHelper.object2RequestBody(params);
        OrderRequest.deleteOrder(getRxLife(), body, new RequestCallback<Object>() {
            @Override
            public void onSuccess(int code, Object result) {
                // Only code 0 counts as a deletion. Any other success code shows no dialog and
                // posts no events.
                if(code == 0) {
                    showSuccessDialog("订单删除成功");
                    // Tells listeners of both events about the deletion. The order id goes with
                    // the first event, and true is passed to the count update.
                    YzdOrderDelEvent.postOrderDelete(orderId);
                    OrderNumUpdateEvent.postClassOrderNum(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The dialog text is fixed, so code and msg are not shown to the user.
                showFailureDialog("订单删除失败");
            }
        });
    }

    /**
     * 获取订单列表
     *
     * @param token    用户Token
     * @param userId   用户Id
     * @param schoolId 学校Id
     */
    public void getAllOrderList(String token, long userId, int schoolId, int page, int pageSize, boolean isRefresh) {
        final WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("token", token);
        params.put("userId", userId);
        // payStatus is sent as an empty string rather than left out, so this body carries the same
        // keys as the paid and unpaid loaders.
        params.put("payStatus", "");
        params.put("schoolId", schoolId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        final RequestBody body = RequestHelper.object2RequestBody(params);
        // Hits the same endpoint as loadPaidOrderList. The only difference is the payStatus value
        // built above.
        OrderRequest.getOrderList(getRxLife(), body, new RequestCallback<List<ClassOrderBean>>() {
            @Override
            public void onSuccess(int code, List<ClassOrderBean> result) {
                if (isAttach()) {
                    getBaseView().getOrderListSuccess(result, isRefresh);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getOrderListFailure(code, msg);
                }
            }
        });
    }

    public void appOrderPay(long orderId, String token, long userId, String payType) {
        final WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("payType", payType);
        // orderSource is fixed to "DESK" for every payment started here.
        params.put("orderSource","DESK");
        final RequestBody body = RequestHelper.object2RequestBody(params);
        // The long id is turned into text by string concatenation, so 1024L is sent as "1024".
        OrderRequest.appOrderPay(getRxLife(), orderId + "", body, new RequestCallback<OrderPayBean>() {
            @Override
            public void onSuccess(int code, OrderPayBean result) {
                // Returns orderId alongside the payment result so the view knows which order it
                // belongs to. Unlike the list callbacks, there is no isAttach() check.
                getBaseView().getOrderPaySuccess(code, result, orderId);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().getOrderPayFailure(code, msg);
            }
        });
    }
}
