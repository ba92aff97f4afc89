/*
 * Fetches the details of one app for an AppDetailView, with a loading dialog opened in onStart and
 * closed in onFinish. The result reaches the view through getAppDetailSuccess or
 * getAppDetailFailure.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.module.control.model.AppDetailBean;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.view.AppDetailView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AppDetailPresenter extends BasePresenter<AppDetailView> {

    /**
     * Passes appId unchanged to ControlRequest.getAppDetail and registers the returned handle with
     * addToRxLife.
     */
    public void getAppDetail(String appId) {
        addToRxLife(ControlRequest.getAppDetail(appId, new RequestListener<AppDetailBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("查询中...");
            }

            @Override
            public void onSuccess(int code, AppDetailBean appDetailBean) {
                // The reply can arrive after the view has detached, so both result paths check
                // isAttach before calling the view.
                if (isAttach()) {
                    getBaseView().getAppDetailSuccess(appDetailBean);
                }
            }

            @Override
            public void onError(ExceptionHandle exceptionHandle) {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().getAppDetailFailure(errorMsg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
