/*
 * Produces two ways of inviting a member to a family: a QR code for the family and a join code
 * sent to a phone number. QR results reach the MemberInvertView only while it is still attached.
 * The join-code flow shows a toast on both outcomes and passes only successes to the view.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import android.text.TextUtils;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.JoinCodeBean;
import cn.com.velveno.familydeskmobile.module.control.view.MemberInvertView;
import cn.com.velveno.familydeskmobile.module.login.model.LoginRequest;

public class MemberInvertPresenter extends BasePresenter<MemberInvertView> {

    public void generateQrCode(String familyId) {
        // A null or empty familyId returns before any request is made, so neither view callback
        // fires.
        if (TextUtils.isEmpty(familyId)) return;
        // The numeric and string arguments are fixed constants, passed to ControlRequest as they
        // stand.
        addToRxLife(ControlRequest.generateQrCode(2, "A02", familyId,
                new RequestCallback<String>() {

                    @Override
                    public void onSuccess(int code, String result) {
                        if (isAttach()) {
                            getBaseView().generateQrSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isAttach()) {
                            getBaseView().generateQrFailure(code, message);
                        }
                    }
                }));
    }

    public void getAddMemberCode(String phone, String familyId) {
        addToRxLife(LoginRequest.getAddMemberCode(phone, familyId, new RequestCallback<JoinCodeBean>() {
            @Override
            public void onSuccess(int code, JoinCodeBean result) {
                ToastMaker.showShort("验证码已发送");
                getBaseView().getJoinCodeSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                // The failure text is the server message itself, and the view is not told about
                // the failure.
                ToastMaker.showShort(message);
            }
        }));
    }
}
