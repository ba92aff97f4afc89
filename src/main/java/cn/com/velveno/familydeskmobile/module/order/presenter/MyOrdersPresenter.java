/*
 * Loads course-order and service-order counts for the MyOrdersView screen through OrderRequest
 * callbacks. The two methods build independent requests. The course count's callbacks act only
 * while isAttach() is true, while the service count reaches the view directly. A failed course
 * count is shown as a short toast and logged; a failed service count is only logged.
 */
package cn.com.velveno.familydeskmobile.module.order.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderRequest;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.view.MyOrdersView;
import cn.com.velveno.utils.LogUtils;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

public class MyOrdersPresenter extends BasePresenter<MyOrdersView> {

    /**
     * The phone number goes to OrderRequest unchanged, and the view gets the server code along
     * with the count bean.
     */
    public void queryServiceOrderCount(String phoneNum) {
        OrderRequest.queryServiceOrderCount(getRxLife(), phoneNum, new RequestCallback<ServiceOrderCountBean>() {
            @Override
            public void onSuccess(int code, ServiceOrderCountBean data) {
                getBaseView().getServiceOrderNumSuccess(code,data);
            }
            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e("service_order_count",msg);
            }
        });
    }

    public void queryOrderCount(String token, long userId, int schoolId) {
        WeakHashMap<String, Object> dataMap = new WeakHashMap<>();
        dataMap.put("token", token);
        dataMap.put("userId", userId);
        dataMap.put("schoolId", schoolId);
        // The three fields become the request body via RequestHelper. The resulting count is
        // delivered to the view's queryCourseOrdersCount rather than to a getCountSuccess method.
        RequestBody requestBody = RequestHelper.object2RequestBody(dataMap);
        OrderRequest.queryOrderNum(getRxLife(), requestBody, new RequestCallback<OrderCountBean>() {
            @Override
            public void onSuccess(int code, OrderCountBean data) {
                if(isAttach()){
                    getBaseView().queryCourseOrdersCount(code,data);
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                if(isAttach()){
                    // The server message is shown to the user first, then logged under the same
                    // "unpaid_order_sum" tag that MyOrderManagePresenter uses.
                    ToastMaker.showShort(msg);
                    LogUtils.e("unpaid_order_sum",msg);
                }
            }
        });
    }
}
