/*
 * Backs the AI app list. It fetches one page of apps for the current device and passes the page or
 * the error straight to the view, and it sends disable or re-enable requests for one app. After a
 * successful status change it shows a message chosen by the flag and posts an AiAppStatusEvent
 * with the server's app. The view is not called for that change, so it must follow the event.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.presenter;

import androidx.annotation.NonNull;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.event.AiAppStatusEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppBean;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiManagerRequest;
import cn.com.velveno.familydeskmobile.module.aimanager.view.AiManagerView;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.WeakHashMap;

/**
 * AI应用
 */

public class AiManagerPresenter extends BasePresenter<AiManagerView> {
    /**
     * 获取ai应用列表
     */
    public void getAiAppList(int page) {
        // The page number is passed unchanged, and the page size is fixed at 12 inside
        // AiManagerRequest.
        String deviceId = DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId();
        addToRxLife(AiManagerRequest.queryAiAppList(deviceId, page, new RequestCallback<BasePageBean<AiAppBean>>() {
            @Override
            public void onSuccess(int code, BasePageBean<AiAppBean> data) {
                // The code is not checked here; the view receives whatever code and page arrive.
                getBaseView().getAppListSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().getAppListFailure(code, message);
            }
        }));
    }

    /**
     * 禁用Ai应用或解除禁用（具体操作取决于flag)
     *
     * @param aiApp    需要操作的ai应用
     * @param disabled 1.禁用 0.解除禁用
     */
    public void disableApp(@NonNull AiAppBean aiApp, int disabled) {
        String deviceId = DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId();
        String curFamilyId = UserUtils.getInstance().getCurFamilyId();
        WeakHashMap<String, String> params = new WeakHashMap<>();
        // The app id is read from aiApp when the request is built.
        params.put("aiappId", aiApp.getAiappId());
        params.put("deviceId", deviceId);
        params.put("familyId", curFamilyId);
        params.put("disabledFlag", String.valueOf(disabled));
        addToRxLife(AiManagerRequest.changeAiAppStatus(RequestHelper.map2RequestBody(params),
                new RequestCallback<AiAppBean>() {
                    @Override
                    public void onSuccess(int code, AiAppBean data) {
                        if (code == 0) {
                            // Only flags 0 and 1 have messages. Any other value still posts the
                            // status event, with no dialog.
                            if (disabled == 0) {
                                showSuccessDialog("解除禁用成功");
                            } else if (disabled == 1) {
                                showSuccessDialog("禁用成功");
                            }
                            AiAppStatusEvent.postWithApp(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // The failure message is chosen the same way, and any other flag value
                        // shows nothing.
                        if (disabled == 0) {
                            showFailureDialog("解除禁用失败");
                        } else if (disabled == 1) {
                            showFailureDialog("禁用失败");
                        }
                    }
                }));
    }
}
