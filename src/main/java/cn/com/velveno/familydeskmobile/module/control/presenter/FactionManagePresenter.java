/*
 * Sends faction requests for the device currently stored by DeviceSPUtils and passes each outcome
 * to a FactionManageView. Both methods read the device id at call time, so they target whichever
 * device is current at that moment. queryFactions fetches a list with no dialog. setFactionInfo
 * builds a request body, wraps the call in a loading dialog and, on success, broadcasts the
 * returned FactionBean as an event.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.event.FactionEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.FactionBean;
import cn.com.velveno.familydeskmobile.module.control.view.FactionManageView;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;

import java.util.List;
import java.util.WeakHashMap;

public class FactionManagePresenter extends BasePresenter<FactionManageView> {

    /**
     * 查询支社
     */
    public void queryFactions() {
        // The id is read here rather than cached, so switching the current device between calls
        // changes the target device.
        String deviceId = DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId();
        addToRxLife(ControlRequest.queryFactionList(deviceId, new RequestCallback<List<FactionBean>>() {

            @Override
            public void onSuccess(int code, List<FactionBean> result) {
                getBaseView().querySuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().queryFailure(code, message);
            }
        }));
    }

    /**
     * 设置支社
     *
     * @param moduleCode  模块码
     * @param usableTimes 可用时间
     */
    public void setFactionInfo(String moduleCode, int usableTimes) {
        String deviceId = DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId();
        // The body carries three entries, and the key is usableTime, singular, although the
        // parameter is named usableTimes.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("deviceId", deviceId);
        map.put("usableTime", usableTimes);
        addToRxLife(ControlRequest.setFactionInfo(RequestHelper.object2RequestBody(map), new RequestCallback<FactionBean>() {

            @Override
            public void onStart() {
                showLoadingDialog("正在设置");
            }

            @Override
            public void onSuccess(int code, FactionBean result) {
                // The event is posted before the view is told, so other subscribers receive the
                // same returned bean as this screen.
                FactionEvent.postWithFaction(result);
                getBaseView().setSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().setFailure(code, message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
