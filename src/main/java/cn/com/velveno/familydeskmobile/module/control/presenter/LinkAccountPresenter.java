/*
 * Looks up a student account by a code and reports the resulting StudentAccountBean, or the
 * failure code and message, to a LinkAccountView, with a loading dialog shown while the request
 * runs.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.StudentAccountBean;
import cn.com.velveno.familydeskmobile.module.control.view.LinkAccountView;

public class LinkAccountPresenter extends BasePresenter<LinkAccountView> {
    /**
     * The code goes to ControlRequest unchanged, and no empty check is made before the request is
     * sent.
     */
    public void getTobStudentInfo(String bCode) {
        addToRxLife(ControlRequest.getTobStudentInfo(bCode, new RequestCallback<StudentAccountBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在查询");
            }

            @Override
            public void onSuccess(int code, StudentAccountBean result) {
                getBaseView().linkSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().linkFailure(code, message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
