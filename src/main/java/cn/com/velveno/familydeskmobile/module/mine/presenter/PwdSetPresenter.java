/*
 * Changes a signed-in user's password by sending the phone, old password and new password. It
 * shows a loading dialog during the call and reports to PwdSetView.
 */
package cn.com.velveno.familydeskmobile.module.mine.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.mine.model.MineRequest;
import cn.com.velveno.familydeskmobile.module.mine.view.PwdSetView;

/**
 * 修改密码（已登录，需原密码）
 */
public class PwdSetPresenter extends BasePresenter<PwdSetView> {

    /**
     * The passwords are forwarded exactly as given. MineRequest.setupPwd expects both already in
     * MD5 form, so the caller must hash them first.
     */
    public void setupPwd(String phone, String oldPassword, String newPassword) {
        MineRequest.setupPwd(getRxLife(), phone, oldPassword, newPassword, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在修改");
            }

            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) getBaseView().savePwdSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().savePwdFailure(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }
}
