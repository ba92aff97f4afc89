/*
 * Manages the time-limit section of an AI app's detail screen: loading its policy list, deleting
 * one policy, switching one on or off, and disabling or re-enabling the app. Results go out
 * through event posts as well as view callbacks. An empty policy list posts a refresh carrying a
 * built app with cleared flags, while a non-empty list or a status change posts a sync request.
 * Every request goes through AiManagerRequest and is added to the presenter's Rx lifecycle.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.presenter;

import androidx.annotation.NonNull;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.event.AiAppRefreshEvent;
import cn.com.velveno.familydeskmobile.event.AiAppSynchEvent;
import cn.com.velveno.familydeskmobile.event.UsableTimeDelEvent;
import cn.com.velveno.familydeskmobile.event.UsableTimeStatusEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppBean;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppPolicyBean;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiManagerRequest;
import cn.com.velveno.familydeskmobile.module.aimanager.model.UsableTimeBean;
import cn.com.velveno.familydeskmobile.module.aimanager.view.AiAppLimitsView;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.List;
import java.util.WeakHashMap;

/**
 * AI应用的详情限时管理
 */

public class AiAppLimitsPresenter extends BasePresenter<AiAppLimitsView> {

    /**
     * 获取AI应用限时管理策略列表
     *
     * @param appId AI应用ID
     */
    public void getUsableTimeList(@NonNull String appId) {
        // The device id comes from the stored current device; the family id is added inside
        // AiManagerRequest.
        addToRxLife(AiManagerRequest.getUsableTimeList(appId,
                DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId(),
                new RequestCallback<List<UsableTimeBean>>() {
                    @Override
                    public void onSuccess(int code, List<UsableTimeBean> data) {
                        // A null list and an empty list are both treated as having no policies.
                        if (data == null || data.isEmpty()) {
                            //发送一个事件，是AI应用封面详情图标不显示限时
                            AiAppBean aiAppBean = new AiAppBean();
                            // Only the id and the two flags are set. Zero in both flags means not
                            // disabled and no time limit, so listeners can clear that app's limit
                            // marker.
                            aiAppBean.setAiappId(appId);
                            aiAppBean.setDisabledFlag(0);
                            aiAppBean.setUsableTimeFlag(0);
                            AiAppRefreshEvent.postWithApp(aiAppBean);
                        } else {
                            // When the list has entries, listeners are asked to resync the app
                            // instead of being given flag values.
                            AiAppSynchEvent.postSynchApp();
                        }
                        // Called for every success whatever the code, with data that may be null
                        // or empty.
                        getBaseView().getLimitsSuccess(code, data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        getBaseView().getLimitsFailure(code, message);
                    }
                }));
    }

    /**
     * 删除AI应用单个限时管理策略
     *
     * @param bean 限时策略
     */
    public void deleteUsableTime(@NonNull UsableTimeBean bean) {
        // No loading dialog is shown for deletion, and the success message and event need code 0.
        addToRxLife(AiManagerRequest.delUsableTimePolicy(bean.getId(), new RequestCallback<Object>() {
            @Override
            public void onSuccess(int code, Object data) {
                // The view is not called; listeners of UsableTimeDelEvent, keyed by the bean's id,
                // must drop the row.
                if (code == 0) {
                    showSuccessDialog("删除成功");
                    //发送事件，通知AI应用详情刷新策略信息
                    UsableTimeDelEvent.postWithUsableId(bean.getId());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                showFailureDialog("删除失败");
            }
        }));
    }

    /**
     * 启动或关闭AI应用指定的策略
     *
     * @param bean   限时策略
     * @param status 状态
     */
    public void changeUsableTimeStatus(@NonNull UsableTimeBean bean, int status) {
        // The status is sent unchanged. On success both a per-policy status event and an app sync
        // event are posted, and the view is not called directly.
        addToRxLife(AiManagerRequest.changeUsableTimeStatus(bean.getId(), status,
                new RequestCallback<AiAppPolicyBean>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("正在切换");
                    }

                    @Override
                    public void onSuccess(int code, AiAppPolicyBean data) {
                        if (code == 0) {
                            showSuccessDialog("操作成功");
                            //发送事件，通知AI应用详情切换策略状态
                            UsableTimeStatusEvent.postWithUsableId(bean.getId());
                            AiAppSynchEvent.postSynchApp();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showFailureDialog("操作失败");
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * 禁用Ai应用和取消禁用
     *
     * @param aiAppId       AI应用ID
     * @param disabledFlag  禁用标记
     */
    public void disableApp(@NonNull String aiAppId, int disabledFlag) {
        // Builds the same four-field form as AiManagerPresenter.disableApp.
        String deviceId = DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId();
        String currentFamilyId = UserUtils.getInstance().getCurFamilyId();
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("aiappId", aiAppId);
        params.put("deviceId", deviceId);
        params.put("familyId", currentFamilyId);
        // The flag is sent as a decimal string, so 1 becomes "1".
        params.put("disabledFlag", String.valueOf(disabledFlag));
        addToRxLife(AiManagerRequest.changeAiAppStatus(RequestHelper.map2RequestBody(params),
                new RequestCallback<AiAppBean>() {
                    @Override
                    public void onSuccess(int code, AiAppBean data) {
                        if (code == 0) {
                            // The same disable text is shown for either flag value, whereas
                            // AiManagerPresenter picks its text by flag.
                            showSuccessDialog("禁用成功");
                            // The app returned by the server is posted for refresh before the view
                            // is told.
                            AiAppRefreshEvent.postWithApp(data);
                            getBaseView().disableSuccess(code, data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showFailureDialog("禁用失败");
                    }
                }));
    }
}
