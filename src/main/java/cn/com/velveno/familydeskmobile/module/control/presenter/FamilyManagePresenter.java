/*
 * Sends family-edit and member-lookup requests and passes each result or failure code to a
 * FamilyManageView. editFamily wraps its call in a loading dialog, while queryFamilyMemberInfo
 * runs without any dialog.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.event.ModifyFamilyInfoEvent;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyMemberBean;
import cn.com.velveno.familydeskmobile.module.control.view.FamilyManageView;

public class FamilyManagePresenter extends BasePresenter<FamilyManageView> {

    /**
     * 修改家庭名
     *
     * @param familyId   家庭ID
     * @param familyName 家庭名称
     */
    public void editFamily(String familyId, String familyName) {
        addToRxLife(ControlRequest.editFamily(familyId, familyName, new RequestCallback<FamilyInfoBean>() {

            @Override
            public void onStart() {
                showLoadingDialog("正在修改");
            }

            @Override
            public void onSuccess(int code, FamilyInfoBean result) {
                // On success the view gets the returned FamilyInfoBean first, then other screens
                // are told through the event carrying true, and then the success dialog appears.
                // Failures reach only the view.
                getBaseView().editSuccess(code, result);
                ModifyFamilyInfoEvent.postModifyFamilyEvent(true);
                showSuccessDialog("修改成功");
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().editFailure(code, message);
            }

            @Override
            public void onFinish() {
                // Dismissal sits in onFinish rather than in each outcome handler, so the dialog
                // opened in onStart is closed from one place.
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 查询家庭成员信息
     *
     * @param userId 用户标识
     */
    public void queryFamilyMemberInfo(String userId) {
        addToRxLife(ControlRequest.queryFamilyMemberInfo(userId, new RequestCallback<FamilyMemberBean>() {
            @Override
            public void onSuccess(int code, FamilyMemberBean result) {
                getBaseView().getMembersSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().getMembersFailure(code, message);
            }
        }));
    }
}
