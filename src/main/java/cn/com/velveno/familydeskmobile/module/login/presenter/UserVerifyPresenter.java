/*
 * Backs the shared code-entry page used by login, phone change, password change, family invitation
 * and manager transfer. Each flow pairs a resend method with a check method. Checks wrap the
 * request in a loading dialog and report to their own UserVerifyView callback, while most resends
 * use SendCodeCallback and only toast. After a transfer, reloadLogin swaps a fresh LoginBean into
 * UserUtils while keeping the stored token.
 */
package cn.com.velveno.familydeskmobile.module.login.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.JoinCodeBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginRequest;
import cn.com.velveno.familydeskmobile.module.login.model.TokenBean;
import cn.com.velveno.familydeskmobile.module.login.view.UserVerifyView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 验证码页面：1登录 2换绑手机号 3/5修改密码 4邀请家人 6转让管理员。
 * get…/send… re-send a code (the page opens after the first one was sent); the others check it.
 */
public class UserVerifyPresenter extends BasePresenter<UserVerifyView> {

    //验证码登录
    public void loginByCode(String phone, String verifyCode) {
        // Same app code and dialog handling as password login; both success and failure go to the
        // view with the server's code.
        addToRxLife(LoginRequest.loginByCode(phone, verifyCode, AppConfig.getAppCode(), new RequestCallback<LoginBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在登录");
            }

            @Override
            public void onSuccess(int code, LoginBean bean) {
                getBaseView().loginSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().loginFailed(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    //重新获取登录验证码
    public void getLoginCode(String phone) {
        // Each call gets a new SendCodeCallback; it holds no state, so the toast is the only
        // effect of the result.
        addToRxLife(LoginRequest.getVerifyCode(phone, new SendCodeCallback<>()));
    }

    //换绑手机号，phone 是新手机号
    public void phoneChange(String accountId, String phone, String verifyCode) {
        // accountId names the account being moved, and phone is the number that received
        // verifyCode.
        addToRxLife(LoginRequest.phoneChange(accountId, phone, verifyCode, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在更换");
            }

            @Override
            public void onSuccess(int code, Object data) {
                showSuccessDialog("更换成功");
                // The new phone taken from the arguments is passed back together with the server
                // data.
                getBaseView().phoneChangeSuccess(code, data, phone);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().phoneChangeFailure(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    //重新获取换绑验证码
    public void getPhoneChangeCode(String phone) {
        // Resend for the phone-change flow; as with the other SendCodeCallback resends, the view
        // is not called.
        addToRxLife(LoginRequest.getPhoneChangeCode(phone, new SendCodeCallback<>()));
    }

    //修改密码：验证验证码
    public void verifyEditPwdCode(String phone, String verifyCode) {
        // A success here only confirms the code; this call does not change the password.
        addToRxLife(LoginRequest.verifyEditPwdCode(phone, verifyCode, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在验证");
            }

            @Override
            public void onSuccess(int code, Object data) {
                getBaseView().verifyCodeSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().verifyCodeFailure(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    //重新获取修改密码验证码
    public void sendEditPwdCode(String phone) {
        // The same request that ResetPresenter uses for both password flows, so a resend here
        // serves either of them.
        addToRxLife(LoginRequest.sendEditPwdCode(phone, new SendCodeCallback<>()));
    }

    /**
     * 重新发送邀请短信。A new send makes a new invitation, so its id replaces the one the page
     * was opened with.
     */
    public void getAddMemberCode(String phone, String familyId) {
        // Unlike the other resends, this one reports to the view, because the JoinCodeBean carries
        // the invitation id that verifyJoinFamilySms needs; it also shows no loading dialog.
        addToRxLife(LoginRequest.getAddMemberCode(phone, familyId, new RequestCallback<JoinCodeBean>() {
            @Override
            public void onSuccess(int code, JoinCodeBean bean) {
                ToastMaker.showShort("验证码已发送");
                getBaseView().getJoinCodeSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The failure is handed to the view instead of being toasted here.
                getBaseView().getJoinCodeFailed(code, msg);
            }
        }));
    }

    /**
     * @param joinId 发送邀请短信时返回的 JoinCodeBean id
     */
    public void verifyJoinFamilySms(String phone, String familyId, String joinId, String verifyCode) {
        // The four entries become the request body through RequestHelper.map2RequestBody, so
        // renaming a key changes what the server receives.
        Map<String, String> request = new WeakHashMap<>();
        request.put("phone", phone);
        request.put("familyId", familyId);
        // The invitation id is sent under the plain key id.
        request.put("id", joinId);
        request.put("verifyCode", verifyCode);
        addToRxLife(LoginRequest.verifyJoinFamilySms(RequestHelper.map2RequestBody(request), new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在验证");
            }

            @Override
            public void onSuccess(int code, Object data) {
                // The code the user typed is captured from the method argument and passed on with
                // the success.
                getBaseView().verifyJoinCodeSuccess(code, data, verifyCode);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().verifyJoinCodeFailed(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 重新发送转让管理员验证码（发给当前管理员）
     *
     * @param targetId 新管理员的 parentId
     */
    public void sendTransferManagerSms(String familyId, String targetId) {
        // Goes through ControlRequest rather than LoginRequest; a success only toasts, since
        // SendCodeCallback never calls the view.
        addToRxLife(ControlRequest.sendTransferManagerSms(familyId, targetId, new SendCodeCallback<>()));
    }

    //转让管理员：验证管理员身份
    public void verifyTransferManagerSms(String familyId, String targetId, String verifyCode) {
        // On success, familyId and targetId are echoed to the view so the same pair can be passed
        // to changeManager.
        addToRxLife(ControlRequest.verifyTransferManagerSms(familyId, targetId, verifyCode, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在验证");
            }

            @Override
            public void onSuccess(int code, Object data) {
                getBaseView().verifyTransferCodeSuccess(code, data, familyId, targetId);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The view has no failure callback for this check, so the error is only toasted
                // and the page stays where it is.
                ToastMaker.showShort(msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    //转让管理员
    public void changeManager(String familyId, String targetId) {
        // Performs the transfer itself; success shows a dialog and then notifies the view.
        addToRxLife(ControlRequest.changeManager(familyId, targetId, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在转让");
            }

            @Override
            public void onSuccess(int code, Object data) {
                showSuccessDialog("转让成功");
                getBaseView().changeSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed transfer shows a failure dialog with the server message, and the view
                // is not called.
                showFailureDialog(msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 转让后重新加载账号信息（isManager 等）。The saved token is kept: the reloaded bean
     * refreshes the profile, not the session.
     */
    public void reloadLogin() {
        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
        // With no stored login, no request is sent and reloadInfoOk is never called.
        if (loginBean == null) return;
        // Captured before the request; the new bean gets this token back before it replaces the
        // stored one.
        TokenBean oldToken = loginBean.getToken();
        addToRxLife(LoginRequest.reloadLoginAccount(loginBean.getMobilePhone(), AppConfig.getAppCode(), new RequestCallback<LoginBean>() {
            @Override
            public void onSuccess(int code, LoginBean bean) {
                if (bean != null) {
                    bean.setToken(oldToken);
                    UserUtils.getInstance().update(bean);
                }
                // Reports true only when a bean came back and was stored; a null body reports
                // false.
                getBaseView().reloadInfoOk(code, bean != null);
            }

            @Override
            public void onFailed(int code, String msg) {
                // the transfer itself is done, so the page still moves on (data false)
                LogUtils.e("reload", msg);
                // Both a failed request and a null body end in reloadInfoOk with false; only the
                // log tells the two apart.
                getBaseView().reloadInfoOk(code, false);
            }
        }));
    }

    /**
     * Re-sending a code: a toast either way, the view is not called (its countdown already runs).
     */
    private static class SendCodeCallback<T> extends RequestCallback<T> {
        /**
         * Generic so it fits resends whose result types differ; the data itself is ignored.
         */
        @Override
        public void onSuccess(int code, T data) {
            ToastMaker.showShort("验证码已发送");
        }

        @Override
        public void onFailed(int code, String msg) {
            ToastMaker.showShort(msg);
        }
    }
}
