/*
 * Looks up a family before the user confirms joining it, and checks whether the current parent
 * already belongs to it. queryTargetFamily passes both success and failure to the view.
 * checkJoinedFamily passes on only code-0 answers and reports failures with a log line and a
 * toast.
 */
package cn.com.velveno.familydeskmobile.module.home.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.home.view.JoinFamilyConfirmView;
import cn.com.velveno.familydeskmobile.module.login.model.LoginRequest;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

public class JoinFamilyConfirmPresenter extends BasePresenter<JoinFamilyConfirmView> {

    public void queryTargetFamily(String familyId) {
        addToRxLife(LoginRequest.queryFamilyInfo(familyId, new RequestCallback<FamilyInfoBean>() {
            @Override
            public void onSuccess(int code, FamilyInfoBean bean) {
                getBaseView().queryFamilySuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().queryFamilyFailure(code, message);
            }

        }));
    }

    public void checkJoinedFamily(String familyId) {
        // Pairs the logged-in user's parent id from UserUtils with familyId, so the check is
        // always about the current user.
        addToRxLife(ControlRequest.checkJoinedFamily(UserUtils.getInstance().getParentId(), familyId,
                new RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(int code, Boolean aBoolean) {
                        // A success reply with a non-zero code reaches neither the view nor a
                        // toast.
                        if (code == 0) {
                            getBaseView().checkJoinedSuccess(code, aBoolean);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogUtils.e("check_family", message);
                        ToastMaker.showShort(message);
                    }
                }));
    }

}
