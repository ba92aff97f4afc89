/*
 * Manages the members of a family: deleting an ordinary member, listing members, leaving the
 * family and setting a parent's type. Each call goes through ControlRequest and reports to a
 * MemberInfoView, and only removeMember shows a loading dialog. initParentType and
 * updateParentType send the same updateParentType request. They differ only in which view
 * callbacks they use and in how they handle failure, where initParentType just logs.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.event.RefreshMemberEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;
import cn.com.velveno.familydeskmobile.module.control.view.MemberInfoView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

import java.util.List;

public class MemberInfoPresenter extends BasePresenter<MemberInfoView> {

    /**
     * 删除普通成员
     *
     * @param familyId 家庭ID
     * @param member   成员
     */
    public void removeMember(String familyId, ParentBean member) {
        // Only the member's id is sent. The whole ParentBean is kept so it can be posted in the
        // RefreshMemberEvent after a successful delete.
        String userId = member.getId();
        addToRxLife(ControlRequest.removeMember(userId, familyId, new RequestCallback<Boolean>() {

            @Override
            public void onStart() {
                showLoadingDialog("正在删除");
            }

            @Override
            public void onSuccess(int code, Boolean result) {
                // A success callback with a nonzero code does nothing: no dialog, no event and no
                // view update. When the code is 0, the deleted bean is broadcast before this view
                // is told.
                if (code == 0) {
                    showSuccessDialog("删除成功");
                    RefreshMemberEvent.postDelMember(member);
                    getBaseView().removeMemberSuccess(code, result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                showFailureDialog("删除失败");
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 查询家庭普通成员
     *
     * @param familyId 家庭ID
     */
    public void queryMembers(String familyId) {
        addToRxLife(ControlRequest.queryFamilyGeneralMembers(familyId, new RequestCallback<List<ParentBean>>() {
            @Override
            public void onSuccess(int code, List<ParentBean> result) {
                getBaseView().querySuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().queryFailure(code, message);
            }
        }));
    }

    /**
     * 退出家庭
     *
     * @param familyId 家庭ID
     */
    public void exitFamily(String familyId) {
        // The user who leaves is always the signed-in parent from UserUtils, never a member chosen
        // by the caller.
        String userId = UserUtils.getInstance().getParentId();
        addToRxLife(ControlRequest.exitFamily(userId, familyId, new RequestCallback<Object>() {
            @Override
            public void onSuccess(int code, Object result) {
                // As with removal, the view hears of the exit only when the code is 0. A failure
                // shows a short toast and does not reach the view.
                if (code == 0) {
                    getBaseView().exitSuccess(code, result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ToastMaker.showShort("退出失败");
            }
        }));
    }

    /**
     * Sends familyType as the parent type. Successes go to initTypeSuccess, while failures are
     * only written to the log under the init_parent_type tag, and the view is not told.
     */
    public void initParentType(String userId, String familyId, int familyType, String userName) {
        addToRxLife(ControlRequest.updateParentType(userId, familyId, familyType, userName, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean result) {
                getBaseView().initTypeSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("init_parent_type", message);
            }
        }));
    }

    /**
     * 修改家长类型
     *
     * @param userId 用户标识
     */
    public void updateParentType(String userId, String familyId, int parentType, String userName) {
        // Sends the same request as initParentType, but both outcomes reach the view, through
        // setTypeSuccess and setTypeFailure.
        addToRxLife(ControlRequest.updateParentType(userId, familyId, parentType, userName, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean result) {
                getBaseView().setTypeSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().setTypeFailure(code, message);
            }
        }));
    }
}
