/*
 * Looks up, links and deletes child accounts for a ChildInfoView through ControlRequest, using
 * RequestCallback handlers registered with addToRxLife. Server failure messages are shown as
 * centered toasts and are not passed to the view. A successful delete also posts a
 * RefreshMemberEvent carrying the removed child.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.event.RefreshMemberEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.StudentAccountBean;
import cn.com.velveno.familydeskmobile.module.control.view.ChildInfoView;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ChildInfoPresenter extends BasePresenter<ChildInfoView> {

    /**
     * Looks up a child by code. queryChildSuccess is called only when the response code is 0; with
     * any other code nothing reaches the view.
     */
    public void getStudentInfoByCode(String code) {
        addToRxLife(ControlRequest.getStudentInfoByCode(code, new RequestCallback<ChildInfoBean>() {
            @Override
            public void onSuccess(int code, ChildInfoBean bean) {
                // Inside the callback, the code parameter shadows the method's code argument, so
                // this line compares the response code, not the child code.
                if (code == 0)
                    getBaseView().queryChildSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String bean) {
                ToastMaker.showCenterMsg(bean);
            }
        }));
    }

    /**
     * Queries the student account to link. A null bean is treated as not found: it shows a toast
     * and skips queryLinkSuccess. The loading dialog covers the span from onStart to onFinish.
     */
    public void getTobStudentInfo(String code) {
        addToRxLife(ControlRequest.getTobStudentInfo(code, new RequestCallback<StudentAccountBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("查询中");
            }

            @Override
            public void onSuccess(int code, StudentAccountBean bean) {
                if (bean == null) {
                    ToastMaker.showCenterMsg("未查询到相关学生账号信息");
                    return;
                }
                getBaseView().queryLinkSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String bean) {
                ToastMaker.showCenterMsg(bean);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Deletes a child using the child's code, the current parent id from UserUtils and the entered
     * password. On response code 0 it shows a toast, posts the deleted bean as a
     * RefreshMemberEvent, and then calls deleteSuccess, in that order.
     */
    public void delStudent(ChildInfoBean bean, String pwd) {
        String parentId = UserUtils.getInstance().getParentId();
        addToRxLife(ControlRequest.delStudent(bean.getCode(), parentId, pwd, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在删除");
            }

            @Override
            public void onSuccess(int code, Boolean result) {
                if (code == 0) {
                    ToastMaker.showCenterMsg("删除成功");
                    RefreshMemberEvent.postDelChild(bean);
                    getBaseView().deleteSuccess(code, result);
                }
            }


            @Override
            public void onFailed(int code, String bean) {
                ToastMaker.showCenterMsg(bean);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle exceptionHandle) {

            }
        }));
    }
}
