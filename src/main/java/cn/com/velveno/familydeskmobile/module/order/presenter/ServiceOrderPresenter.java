/*
 * Loads paged service-order lists for ServiceOrderView and deletes service orders from them. Both
 * list queries read the mobile phone and account id from the UserUtils singleton at call time, so
 * a user must be logged in. Each returns a BasePageBean page to separate success and failure
 * methods on the view, guarded by isAttach(). Deletion follows the detail screen's flow: on code 0
 * it shows a dialog and posts delete and count-update events, but it never calls the view.
 */
package cn.com.velveno.familydeskmobile.module.order.presenter;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.order.event.OrderNumUpdateEvent;
import cn.com.velveno.familydeskmobile.module.order.event.ServiceOrderDelEvent;
import cn.com.velveno.familydeskmobile.module.order.model.OrderRequest;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderDetailBean;
import cn.com.velveno.familydeskmobile.module.order.view.ServiceOrderView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

public class ServiceOrderPresenter extends BasePresenter<ServiceOrderView> {

    //获取服务订单列表
    public void loadServiceOrderList(int pageIndex, int pageSize, int tradeStatus) {
        // Filters by tradeStatus. pageIndex and pageSize are passed through unchanged, so their
        // base and limits are whatever OrderRequest and the server apply.
        OrderRequest.queryServiceOrderList(pageIndex, pageSize, tradeStatus, UserUtils.getInstance().getLoginBean().getMobilePhone(), UserUtils.getInstance().getUserAccountId(),
                new RequestCallback<BasePageBean<ServiceOrderDetailBean>>() {
                    @Override
                    public void onSuccess(int code, BasePageBean<ServiceOrderDetailBean> data) {
                        if(isAttach()){
                            getBaseView().getOrderListSuccess(code,data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(isAttach()){
                            getBaseView().getOrderListFailure(code,msg);
                        }
                    }
                });
    }

    //全部订单
    public void queryAllServiceOrderList(int pageIndex, int pageSize) {
        // Same query as loadServiceOrderList but without the tradeStatus filter. Results go to the
        // view's separate all-orders success and failure methods.
        OrderRequest.queryAllServiceOrderList(pageIndex, pageSize, UserUtils.getInstance().getLoginBean().getMobilePhone(),
                UserUtils.getInstance().getUserAccountId(), new RequestCallback<BasePageBean<ServiceOrderDetailBean>>() {
                    @Override
                    public void onSuccess(int code, BasePageBean<ServiceOrderDetailBean> data) {
                        if(isAttach()){
                            getBaseView().getAllOrderListSuccess(code,data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(isAttach()){
                            getBaseView().getAllOrderListFailure(code,msg);
                        }
                    }
                });
    }

    //删除服务订单
    public void deleteServiceOrder(String orderId) {
        OrderRequest.delServiceOrder(getRxLife(), orderId, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean data) {
                // A code of 0 is required. The list view is not called here, so only the posted
                // ServiceOrderDelEvent and count update carry the result.
                if (code == 0) {
                    showSuccessDialog("订单删除成功");
                    ServiceOrderDelEvent.postServiceOrderDelete(orderId);
                    OrderNumUpdateEvent.postServiceOrderNum(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Any failure shows the same fixed failure dialog, whatever the code or message.
                showFailureDialog("订单删除失败");
            }
        });
    }
}
