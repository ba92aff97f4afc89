/*
 * Drives joining a family in one of two ways: a form with phone, verification code and family id,
 * or a QR scan that yields a cache key. Each request's subscription is handed to addToRxLife. The
 * form join leaves both outcomes to the view. The QR join shows its own dialogs and, on success,
 * makes the joined family current and posts refresh events before notifying the view.
 */
package cn.com.velveno.familydeskmobile.module.home.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.event.RefreshHomePageEvent;
import cn.com.velveno.familydeskmobile.event.RefreshMemberEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyJoinBean;
import cn.com.velveno.familydeskmobile.module.control.model.JoinBean;
import cn.com.velveno.familydeskmobile.module.home.view.JoinFamilyView;
import cn.com.velveno.familydeskmobile.module.login.model.LoginRequest;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class JoinFamilyPresenter extends BasePresenter<JoinFamilyView> {

    public void queryTargetFamily(String familyId) {
        addToRxLife(LoginRequest.queryFamilyInfo(familyId, new RequestCallback<FamilyInfoBean>() {
            @Override
            public void onSuccess(int code, FamilyInfoBean bean) {
                // Posts a member refresh before handing the family to the view, on every success
                // callback whatever the code.
                RefreshMemberEvent.postUpdateMember();
                getBaseView().queryFamilySuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String message) {
                // A failure shows a generic dialog, and the view is not notified.
                showFailureDialog("获取信息失败");
            }

        }));
    }

    public void joinFamily(String phone, String familyId, String acceptParentId, String verificationCode,
                           int parentType, String parentName, String pwd) {
        Map<String, String> request = new WeakHashMap<>();
        request.put("phone", phone);
        request.put("familyId", familyId);
        // The accepting parent's id is sent under parentId, and parentType is sent as its decimal
        // string, so 2 becomes "2".
        request.put("parentId", acceptParentId);
        request.put("verifyCode", verificationCode);
        request.put("parentType", parentType + "");
        request.put("parentTypeName", parentName);
        request.put("accessDeskPwd", pwd);
        addToRxLife(LoginRequest.joinFamily(RequestHelper.map2RequestBody(request),
                new RequestCallback<JoinBean>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("正在加入");
                    }

                    @Override
                    public void onSuccess(int code, JoinBean bean) {
                        // Saving ids and refreshing other screens is left to the view here, unlike
                        // in qrCodeJoinFamily.
                        getBaseView().getJoinSuccess(code, bean);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        getBaseView().getJoinFailed(code, message);
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * 扫码加入家庭
     */
    public void qrCodeJoinFamily(String cacheKey, int parentType, String parentName, String pwd) {
        Map<String, String> request = new WeakHashMap<>();
        request.put("cacheKey", cacheKey);
        // Unlike joinFamily, this sends the logged-in user's own parent id, and puts the name
        // under parentName rather than parentTypeName.
        request.put("parentId", UserUtils.getInstance().getParentId());
        request.put("parentType", String.valueOf(parentType));
        request.put("parentName", parentName);
        request.put("accessDeskPwd", pwd);
        addToRxLife(LoginRequest.qrCodeJoinFamily(RequestHelper.map2RequestBody(request),
                new RequestCallback<FamilyJoinBean>() {
                    @Override
                    public void onSuccess(int code, FamilyJoinBean bean) {
                        showSuccessDialog("加入成功");
                        // Stores the joined family as the current one before posting the refresh
                        // events, so the home page and member list reload for that family.
                        UserUtils.getInstance().saveCurFamilyId(bean.getFamilyId());
                        RefreshHomePageEvent.postRefresh();
                        RefreshMemberEvent.postUpdateMember();
                        getBaseView().joinSuccess(code, bean);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // The server's message is discarded, and the view is not told of the
                        // failure.
                        showFailureDialog("加入失败");
                    }
                }));
    }
}
