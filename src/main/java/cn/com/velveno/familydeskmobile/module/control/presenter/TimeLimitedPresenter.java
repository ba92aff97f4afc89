/*
 * Presenter for a device's time-period limits, covering listing, deleting and switching them on or
 * off. The list and switch requests report to the TimeLimitedView. Deletion reports through a
 * TimeLimitEvent and dialogs instead. The delete and switch requests show a loading dialog in
 * onStart and dismiss it in onFinish, while the list fetch shows none.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.event.TimeLimitEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;
import cn.com.velveno.familydeskmobile.module.control.view.TimeLimitedView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.List;

/**
 * FileName: TimeLimitedPresenter
 * Profile: 分时限制
 */
public class TimeLimitedPresenter extends BasePresenter<TimeLimitedView> {
    public void getTimeLimitList() {
        // The device id is read from CommonUtils at call time, so after the current device changes
        // the list must be fetched again.
        String deviceId = CommonUtils.getCurDeviceId();
        // The second argument is a fixed 0 on every call; its meaning is set inside
        // ControlRequest.
        addToRxLife(ControlRequest.getTimeList(deviceId, 0, new RequestCallback<List<TimeLimitedBean>>() {
            @Override
            public void onSuccess(int code, List<TimeLimitedBean> timeLimitedBeans) {
                getBaseView().getLimitBeanListSuccess(code, timeLimitedBeans);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().getLimitBeanListFailed(code, msg);
            }
        }));

    }

    /**
     * 删除分时限制
     */
    public void deleteTimeLimit(TimeLimitedBean timeLimited) {
        // The parent id comes from the UserUtils singleton at call time and is sent along with the
        // limit's own id.
        String parentId = UserUtils.getInstance().getParentId();
        addToRxLife(ControlRequest.deleteTimeLimit(timeLimited.getId(), parentId, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在删除");
            }

            @Override
            public void onSuccess(int code, Object userInfoBean) {
                // Only code 0 counts as deleted; any other code gives neither the event nor the
                // success dialog.
                if (code == 0) {
                    // The removed bean itself is posted so subscribers can drop that entry; the
                    // view is never called here.
                    TimeLimitEvent.postDelTimeLimit(timeLimited);
                    showSuccessDialog("删除成功");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server's code and message are dropped in favour of a fixed failure text.
                showFailureDialog("删除失败");
            }

            @Override
            public void onFinish() {
                // This pairs with showLoadingDialog in onStart.
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 分时限制开关
     */
    public void switchTimeLimit(String id, int on) {
        // The on value is forwarded as given, without any range check here.
        addToRxLife(ControlRequest.switchTimeLimit(id, on, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在切换");
            }

            @Override
            public void onSuccess(int code, Boolean data) {
                // The limit's id is handed back with the result so the view knows which entry was
                // switched; the code is not checked here.
                getBaseView().openLimitSuccess(code, data, id);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().openLimitFailure(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

}
