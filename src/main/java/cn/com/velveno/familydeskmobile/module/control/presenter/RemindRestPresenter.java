/*
 * Reads and saves the rest-reminder interval for a device. setRestClock builds a body from a
 * TimeLimitedBean plus the signed-in parent id, shows a loading dialog and then a success dialog,
 * and reports to the RemindRestView. getRestClock fetches a list of TimeLimitedBean for a device
 * and reminder type through a RequestListener whose start, error and finish handlers are empty.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;
import cn.com.velveno.familydeskmobile.module.control.view.RemindRestView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.List;
import java.util.WeakHashMap;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class RemindRestPresenter extends BasePresenter<RemindRestView> {

    public void setRestClock(TimeLimitedBean timeLimitedBean) {
        String userId = UserUtils.getInstance().getParentId();
        // All values are strings, so the int interval is converted to its decimal text; an
        // interval of 30 is sent as the text 30.
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("deviceId", timeLimitedBean.getDeviceId());
        map.put("restRemindInterval", timeLimitedBean.getRestRemindInterval() + "");
        map.put("id", timeLimitedBean.getId());
        map.put("parentId", userId);
        addToRxLife(ControlRequest.restClock(RequestHelper.map2RequestBody(map), new RequestCallback<TimeLimitedBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在设置");
            }

            @Override
            public void onSuccess(int code, TimeLimitedBean result) {
                showSuccessDialog("设置成功");
                getBaseView().setRestSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().setRestFailure(code, message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * The request is made directly rather than through addToRxLife, and no dialog is shown. Only
     * success and failure reach the view.
     */
    public void getRestClock(String deviceId, int remindType) {
        ControlRequest.getTimeList(deviceId, remindType, new RequestListener<List<TimeLimitedBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, List<TimeLimitedBean> result) {
                getBaseView().getRestSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().getRestFailure(code, message);
            }

            // Errors delivered through onError are ignored, so the view hears only from onSuccess
            // and onFailed.
            @Override
            public void onError(ExceptionHandle handle) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
