/*
 * Fetches usage statistics for the device currently selected in DeviceSPUtils. The
 * DeskStatisticBean or the failure message goes to the DeskStatisticView, and no loading dialog is
 * shown.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.DeskStatisticBean;
import cn.com.velveno.familydeskmobile.module.control.view.DeskStatisticView;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;

public class DeskStatisticPresenter extends BasePresenter<DeskStatisticView> {
    /**
     * The device number is read when the request is built, so it follows whichever device is
     * current at that moment. getCurrentDevice must not return null here.
     */
    public void queryUseStatistic() {
        addToRxLife(ControlRequest.queryUseStatistic(DeviceSPUtils.getInstance().getCurrentDevice().getDeviceNo(), new RequestCallback<DeskStatisticBean>() {
            @Override
            public void onSuccess(int code, DeskStatisticBean desk) {
                getBaseView().getUseDataSuccess(desk);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().getUseDataFailure(msg);
            }
        }));
    }
}
