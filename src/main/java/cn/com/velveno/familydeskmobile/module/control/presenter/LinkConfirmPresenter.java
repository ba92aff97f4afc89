/*
 * Links and unlinks a child and a school-side student record, each behind a loading dialog. On
 * success, both methods broadcast a BindSchoolAccountEvent before notifying the LinkConfirmView,
 * so other screens learn of the change too. Failures never reach the view: unbinding shows a fixed
 * failure dialog, and binding shows the server message as a centred toast.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.event.BindSchoolAccountEvent;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.view.LinkConfirmView;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.WeakHashMap;

public class LinkConfirmPresenter extends BasePresenter<LinkConfirmView> {
    /**
     * On success the unlink event carries true and the same uniqueCode that was sent, so
     * subscribers can match the removed link.
     */
    public void unBindTobStudent(String uniqueCode) {
        addToRxLife(ControlRequest.unBindTobStudent(uniqueCode, new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在解除");
            }

            @Override
            public void onSuccess(int code, Object result) {
                showSuccessDialog("解除关联成功");
                BindSchoolAccountEvent.postUnlinkEvent(true, uniqueCode);
                getBaseView().unLinkSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                showFailureDialog("解除关联失败");
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void bindTobStudent(ChildInfoBean childInfoBean, String familyId) {
        // Eight string entries make up the body: the family, the signed-in parent id from
        // UserUtils, the child code, and five fields copied from the child's bound school student.
        WeakHashMap<String, String> params = new WeakHashMap<>();

        params.put("familyId", familyId);
        params.put("parentId", UserUtils.getInstance().getParentId());

        params.put("cstuCode", childInfoBean.getCode());
        // getBindBStudent() is dereferenced five times, so the ChildInfoBean must already carry a
        // bound student before this method is called.
        params.put("bstuCode", childInfoBean.getBindBStudent().getStudentCode());
        params.put("bstuId", childInfoBean.getBindBStudent().getStudentId());
        params.put("bstuAccountId", childInfoBean.getBindBStudent().getAccount());
        params.put("bstuSchoolCode", childInfoBean.getBindBStudent().getSchoolCode());
        params.put("uniqueCode", childInfoBean.getBindBStudent().getUniqueCode());
        addToRxLife(ControlRequest.bindTobStudent(RequestHelper.map2RequestBody(params), new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在关联");
            }

            @Override
            public void onSuccess(int code, Object result) {
                ToastMaker.showCenterMsg("关联成功");
                // The link event is keyed by the child's own code, not by the uniqueCode used in
                // the unlink event.
                BindSchoolAccountEvent.postLinkEvent(true, childInfoBean.getCode());
                getBaseView().linkSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                ToastMaker.showCenterMsg(message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
