/*
 * Queries the course-order count for OrderManageView and passes the server code and count bean to
 * getCountSuccess. The request body holds three fields built from the arguments. Both callbacks
 * act only while isAttach() is true, and failures are only logged.
 */
package cn.com.velveno.familydeskmobile.module.order.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderRequest;
import cn.com.velveno.familydeskmobile.module.order.view.OrderManageView;
import cn.com.velveno.utils.LogUtils;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

public class OrderManagePresenter extends BasePresenter<OrderManageView> {

    /**
     * The incodeCardNo argument is sent under the "token" key, in the slot where
     * MyOrderManagePresenter sends its token parameter.
     */
    public void queryOrderCount(String incodeCardNo, long userId, int schoolId) {
        WeakHashMap<String, Object> dataMap = new WeakHashMap<>();
        dataMap.put("token", incodeCardNo);
        dataMap.put("userId", userId);
        dataMap.put("schoolId", schoolId);
        RequestBody requestBody = RequestHelper.object2RequestBody(dataMap);
        OrderRequest.queryOrderNum(getRxLife(), requestBody, new RequestCallback<OrderCountBean>() {
            @Override
            public void onSuccess(int code, OrderCountBean data) {
                if(isAttach()){
                    getBaseView().getCountSuccess(code,data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if(isAttach()){
                    LogUtils.e("unpaid_order_sum",msg);
                }
            }
        });
    }
}
