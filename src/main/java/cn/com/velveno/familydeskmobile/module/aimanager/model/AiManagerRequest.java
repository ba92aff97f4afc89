/*
 * Static wrappers that build each AI app endpoint call from DeskMobileApi and pass it, with the
 * listener, to BaseRequest.request. They return the Disposable so presenters can tie it to their
 * lifecycle. The list and schedule queries read the family id from the device stored in
 * DeviceSPUtils, so a current device must be set before they are called. The write calls take
 * ready-built request bodies or ids and add nothing of their own.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.model;

import androidx.annotation.NonNull;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * AI应用相关接口
 */

public class AiManagerRequest extends BaseRequest {

    /**
     * 获取AI应用列表
     *
     * @param deviceId 设备id
     * @param page     页码
     */
    public static Disposable queryAiAppList(@NonNull String deviceId, int page,
                                            @NonNull RequestListener<BasePageBean<AiAppBean>> requestListener) {
        // The family id comes from the cached current device, while the presenters take it from
        // UserUtils when they build write bodies.
        String familyId = DeviceSPUtils.getInstance().getCurrentDevice().getFamilyId();
        // The page size is fixed at 12 items per request.
        return request(DeskMobileApi.api().queryAiAppList(deviceId, familyId, page, 12), requestListener);
    }

    /**
     * 获取Ai应用的限时安排
     *
     * @param aiAppId  AiAppId
     * @param deviceId 设备id
     */
    public static Disposable getUsableTimeList(@NonNull String aiAppId, @NonNull String deviceId,
                                               @NonNull RequestListener<List<UsableTimeBean>> requestListener) {
        // Uses the same family id source as the list query.
        String familyId = DeviceSPUtils.getInstance().getCurrentDevice().getFamilyId();
        return request(DeskMobileApi.api().getUsableTimeList(aiAppId, deviceId, familyId), requestListener);
    }

    /**
     * 删除限时策略
     *
     * @param policyId 限时ID
     */
    public static Disposable delUsableTimePolicy(@NonNull String policyId,
                                                 @NonNull RequestListener<Object> requestListener) {
        // Only the policy id is sent, and the listener receives an untyped result.
        return request(DeskMobileApi.api().delUsableTimePolicy(policyId), requestListener);
    }

    /**
     * 新建一条限时安排
     *
     * @param body            请求参数
     * @param requestListener 监听
     */
    public static Disposable addUsableTimePolicy(@NonNull RequestBody body,
                                                 @NonNull RequestListener<UsableTimeBean> requestListener) {
        // The body is built by the caller; AddUsableTimePresenter fills it with app, device and
        // family ids, day and hours.
        return request(DeskMobileApi.api().addUsableTimePolicy(body), requestListener);
    }

    /**
     * 修改限时安排
     *
     * @param body            请求参数
     * @param requestListener 监听
     */
    public static Disposable updateUsableTimePolicy(@NonNull RequestBody body,
                                                    @NonNull RequestListener<UsableTimeBean> requestListener) {
        // For edits the body carries the policy id plus day, startHour and endHour, with no app or
        // device ids.
        return request(DeskMobileApi.api().updateUsableTimePolicy(body), requestListener);
    }

    /**
     * 禁用和取消禁用
     *
     * @param body            请求参数
     * @param requestListener 监听
     */
    public static Disposable changeAiAppStatus(@NonNull RequestBody body,
                                               @NonNull RequestListener<AiAppBean> requestListener) {
        // Both presenters that toggle an app's disabled flag go through this call with the same
        // four form fields.
        return request(DeskMobileApi.api().changeAiAppStatus(body), requestListener);
    }

    /**
     * 限时策略开关
     *
     * @param id              策略id
     * @param status          状态
     * @param requestListener 监听
     */
    public static Disposable changeUsableTimeStatus(@NonNull String id, int status,
                                                    @NonNull RequestListener<AiAppPolicyBean> requestListener) {
        // The id and status are passed straight through, and the result is typed as
        // AiAppPolicyBean rather than UsableTimeBean.
        return request(DeskMobileApi.api().changeUsableTimeStatus(id, status), requestListener);
    }
}
