/*
 * Presenter for a member-selection screen. It loads a family's general members and asks the server
 * to send a verification SMS for handing the manager role to another member. Each request is built
 * by ControlRequest and handed to addToRxLife, and its callback reports to the SelectMemberView.
 * The member query passes every result straight to the view. The SMS request tells the view only
 * on code 0 and shows failures as a toast.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;
import cn.com.velveno.familydeskmobile.module.control.view.SelectMemberView;

import java.util.List;

/**
 * FileName: SelectMemberPresenter
 * Profile: 成员操作
 */
public class SelectMemberPresenter extends BasePresenter<SelectMemberView> {

    /**
     * 查询家庭成员
     *
     * @param familyId 家庭id
     */
    public void queryMembers(String familyId) {
        // The family id is forwarded unchanged; the code and list are passed through without any
        // check.
        addToRxLife(ControlRequest.queryFamilyGeneralMembers(familyId, new RequestCallback<List<ParentBean>>() {
            @Override
            public void onSuccess(int code, List<ParentBean> parentBeans) {
                getBaseView().querySuccess(code, parentBeans);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().queryFailure(code, msg);
            }


        }));
    }

    /**
     * @param newManagerParentId 新主控id
     * @param newManagerPhone    新主控电话
     */
    public void sendTransferManagerSms(String newManagerParentId, String newManagerPhone) {
        addToRxLife(ControlRequest.sendTransferManagerSms(newManagerParentId, newManagerPhone, new RequestCallback<Object>() {
            @Override
            public void onSuccess(int code, Object userInfoBean) {
                // A success callback with a nonzero code shows no toast and does not call the
                // view.
                if (0 == code) {
                    ToastMaker.showCenterMsg("验证码已发送");
                    getBaseView().getCodeSuccess(code, userInfoBean);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // Only the server message is shown; the view is not called on failure.
                ToastMaker.showCenterMsg(msg);
            }


        }));
    }

}
