/*
 * Presenter for app authorization on the current device. It sets, edits and cancels per-app usage
 * limits, disables or re-enables apps, loads the audit-passed, disabled and apply-request lists,
 * counts audit records, and approves, refuses or cancels authorizations or deletes records. Each
 * call goes through ControlRequest and is registered with addToRxLife. The three list loads report
 * through getAppsSuccess and getAppsFailure, and cancelAppAuthCheck reports through
 * cancelCheckSuccess. The other actions report through toasts or dialogs and through
 * RefreshAppEvent, AppAuthorizedEvent, AppDeletedEvent and TabNoticeEvent. Most callbacks check
 * isAttach() before touching the UI or posting events, while onFinish closes the loading dialog in
 * every case.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.event.AppAuthorizedEvent;
import cn.com.velveno.familydeskmobile.event.AppDeletedEvent;
import cn.com.velveno.familydeskmobile.event.RefreshAppEvent;
import cn.com.velveno.familydeskmobile.event.TabNoticeEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.AppAuthorizedBean;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.view.AppAuthorizedView;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.utils.LogUtils;

import java.util.List;

public class AppAuthorizedPresenter extends BasePresenter<AppAuthorizedView> {

    /**
     * Hour and minute are sent as the given strings, and the same values are posted in the
     * add-limit event, so listeners see exactly what was requested.
     */
    public void setUseLimitOfApp(final String authApplyId, final String hour, final String minute) {
        addToRxLife(ControlRequest.setUseLimitOfApp(authApplyId, hour, minute, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在设置");
            }

            @Override
            public void onSuccess(int code, Object t) {
                // When the view has detached before the response arrives, there is no toast and no
                // RefreshAppEvent either, so other screens are not told about the change.
                if (isAttach()) {
                    ToastMaker.showShort("设置成功");
                    RefreshAppEvent.postAddLimit(authApplyId, hour, minute);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) ToastMaker.showShort("设置失败");
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Sends the same ControlRequest.setUseLimitOfApp request as setUseLimitOfApp; only the toast
     * text and the posted event (postEditLimit) differ.
     */
    public void updateUseLimitOfApp(final String authApplyId, final String hour, final String minute) {
        addToRxLife(ControlRequest.setUseLimitOfApp(authApplyId, hour, minute, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在设置");
            }

            @Override
            public void onSuccess(int code, Object t) {
                if (isAttach()) {
                    ToastMaker.showShort("修改成功");
                    RefreshAppEvent.postEditLimit(authApplyId, hour, minute);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) ToastMaker.showShort("修改失败");
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * On success the cancel-limit event carries only authApplyId, which listeners use to find the
     * affected app.
     */
    public void cancelUseLimitOfApp(final String authApplyId) {
        addToRxLife(ControlRequest.cancelUseLimitOfApp(authApplyId, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在取消");
            }

            @Override
            public void onSuccess(int code, Object t) {
                if (isAttach()) {
                    ToastMaker.showShort("取消成功");
                    RefreshAppEvent.postCancelLimit(authApplyId);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) ToastMaker.showShort("取消失败");
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void getAuditPassList(int status) {
        // The device number comes from the device currently stored in DeviceSPUtils, so a current
        // device must be set before this call; status is passed through unchanged.
        addToRxLife(ControlRequest.getAuditPassList(DeviceSPUtils.getInstance().getCurrentDevice().getDeviceNo(), status, new RequestCallback<List<AppAuthorizedBean>>() {
            @Override
            public void onSuccess(int code, List<AppAuthorizedBean> t) {
                if (isAttach()) getBaseView().getAppsSuccess(t);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().getAppsFailure(msg);
            }
        }));
    }

    public void getAuditRecordCount(String deviceId) {
        addToRxLife(ControlRequest.getAuditRecordCount(deviceId, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(int code, Integer t) {
                // The count is posted to TabNoticeEvent only when the code is 0 and the view is
                // still attached; a failure is only logged.
                if (code == 0 && isAttach()) {
                    TabNoticeEvent.postRequestCount(t);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) LogUtils.e("record", msg);
            }
        }));
    }

    /**
     * A flag of 0 lifts the disable and 1 sets it. Any other value still sends the request but
     * shows no toast and posts no event.
     */
    public void setDisabledForApp(AppAuthorizedBean bean, int flag) {
        addToRxLife(ControlRequest.setDisabledForApp(bean.getId(), flag, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在操作");
            }

            @Override
            public void onSuccess(int code, Object t) {
                if (isAttach()) {
                    if (flag == 0) {
                        ToastMaker.showShort("取消禁用成功");
                        RefreshAppEvent.postAppCancelDisabled(bean.getId());
                    } else if (flag == 1) {
                        RefreshAppEvent.postAppDisabled(bean.getId());
                        ToastMaker.showShort("设置禁用成功");
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    if (flag == 0) {
                        ToastMaker.showShort("取消禁用失败");
                    } else if (flag == 1) {
                        ToastMaker.showShort("设置禁用失败");
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void queryDisabledList() {
        addToRxLife(ControlRequest.queryDisabledList(DeviceSPUtils.getInstance().getCurrentDevice().getDeviceNo(), new RequestCallback<List<AppAuthorizedBean>>() {
            @Override
            public void onSuccess(int code, List<AppAuthorizedBean> t) {
                // This uses the same view callbacks as getAuditPassList and getAuthorApplyList, so
                // the view cannot tell which list arrived; it relies on its own record of which
                // request it made.
                if (isAttach()) getBaseView().getAppsSuccess(t);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().getAppsFailure(msg);
            }
        }));
    }

    public void getAuthorApplyList() {
        addToRxLife(ControlRequest.getAuthorApplyList(DeviceSPUtils.getInstance().getCurrentDevice().getDeviceNo(), new RequestCallback<List<AppAuthorizedBean>>() {
            @Override
            public void onSuccess(int code, List<AppAuthorizedBean> t) {
                if (isAttach()) getBaseView().getAppsSuccess(t);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().getAppsFailure(msg);
            }
        }));
    }

    public void cancelAppAuthCheck(final AppAuthorizedBean app) {
        // No loading dialog is shown here. On success the view receives the server's Boolean
        // together with the app it sent, and the failure toast is shown without an isAttach()
        // check.
        addToRxLife(ControlRequest.cancelAppAuthCheck(app.getId(), new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean t) {
                if (isAttach()) getBaseView().cancelCheckSuccess(code, t, app);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastMaker.showShort("取消授权失败");
            }
        }));
    }

    public void deleteAppRecord(final AppAuthorizedBean app) {
        // No loading dialog is shown here. On success the app id is posted through AppDeletedEvent
        // with true, and the failure dialog is shown whether or not the view is attached.
        addToRxLife(ControlRequest.deleteAppRecord(app.getId(), new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean t) {
                if (isAttach()) {//无操作禁止弹出
                    showSuccessDialog("已删除");
                    AppDeletedEvent.postAppDelete(true, app.getId());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showFailureDialog("删除失败");
            }
        }));
    }

    public void cancelAppAuth(final AppAuthorizedBean app) {
        addToRxLife(ControlRequest.cancelAppAuth(app.getId(), new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在取消");
            }

            @Override
            public void onSuccess(int code, Object t) {
                if (isAttach()) {
                    showSuccessDialog("取消授权成功");
                    // Cancelling posts two events with the same app id, one for the authorization
                    // lists and one for the app refresh listeners.
                    AppAuthorizedEvent.postCancelAuthorized(app.getId());
                    RefreshAppEvent.postCancelAuthor(app.getId());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) showFailureDialog("取消授权失败");
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void applyAudit(final AppAuthorizedBean app, final int auditStatus) {
        addToRxLife(ControlRequest.applyAudit(app.getId(), auditStatus, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在授权");
            }

            @Override
            public void onSuccess(int code, Object t) {
                if (isAttach()) {
                    // An auditStatus of 2 posts the authorized events and 3 posts the refuse
                    // event; any other status posts neither. Every attached success still asks the
                    // tab badge to refresh.
                    if (auditStatus == 2) {
                        AppAuthorizedEvent.postAuthorized(app.getId());
                        RefreshAppEvent.postHadAuthor(app.getId());
                    } else if (auditStatus == 3) {
                        AppAuthorizedEvent.postRefuse(app.getId());
                    }
                    TabNoticeEvent.postRefreshRequest();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server's own failure message is shown as the toast text.
                if (isAttach()) ToastMaker.showShort(msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
