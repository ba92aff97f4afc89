/*
 * Fetches three kinds of order counts and hands each one to the attached MyOrderManageView. The
 * goods count goes through DeskMobileApi with the logged-in user's access token and an RxJava
 * observer. The course and service counts go through OrderRequest callbacks. The view is only ever
 * told about successes: failures are either logged or left to the observer's own handling. The
 * three queries share no state and can be called in any order.
 */
package cn.com.velveno.familydeskmobile.module.order.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.http.AbstractObserver;
import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.MallOrderResponse;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.aimanager.model.MallOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderRequest;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.view.MyOrderManageView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

public class MyOrderManagePresenter extends BasePresenter<MyOrderManageView> {

    /**
     * Reads the access token from the UserUtils login bean at call time, so a user must already be
     * logged in. The fixed "desk" and "A02" arguments are passed through unchanged.
     */
    public void queryGoodsUnpaidOrderCount() {
        UserUtils userUtils = UserUtils.getInstance();
        String accessToken = userUtils.getLoginBean().getAccessToken();
        DeskMobileApi.api().queryOrderSum("desk",accessToken, "A02")
                .compose(BaseRequest.compose())
                .subscribe(new AbstractObserver<MallOrderResponse<MallOrderBean>>(getContext()) {
                    @Override
                    public void onNext(MallOrderResponse<MallOrderBean> response) {
                        // The view is notified only when three things hold: the response is
                        // non-null, its status equals "success" exactly (case-sensitive), and it
                        // carries data. Any other response is dropped silently.
                        if (response != null && "success".equals(response.getStatus())) {
                            MallOrderBean mallOrderBean = response.getData();
                            if (mallOrderBean != null) {
                                getBaseView().getMallOrderCountSuccess(mallOrderBean);
                            }
                        }
                    }
                });
    }

    /**
     * Packs token, userId and schoolId into a map, which RequestHelper turns into the request
     * body. The view then receives the server code together with the count bean.
     */
    public void queryOrderCount(String token, long userId, int schoolId) {
        WeakHashMap<String, Object> dataMap = new WeakHashMap<>();
        dataMap.put("token", token);
        dataMap.put("userId", userId);
        dataMap.put("schoolId", schoolId);
        RequestBody requestBody = RequestHelper.object2RequestBody(dataMap);
        OrderRequest.queryOrderNum(getRxLife(), requestBody, new RequestCallback<OrderCountBean>() {
            @Override
            public void onSuccess(int code, OrderCountBean data) {
                // getBaseView() is called only while isAttach() returns true.
                if(isAttach()){
                    getBaseView().getCountSuccess(code,data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if(isAttach()){
                    // A failure is only logged under the "unpaid_order_sum" tag, and the view is
                    // not told.
                    LogUtils.e("unpaid_order_sum",msg);
                }
            }
        });
    }

    //查询服务订单数量
    public void queryServiceOrderCount(String phoneNum) {
        // The phone number is passed as given. Success goes straight to getBaseView() with no
        // isAttach() check, and failure is only logged.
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
}
