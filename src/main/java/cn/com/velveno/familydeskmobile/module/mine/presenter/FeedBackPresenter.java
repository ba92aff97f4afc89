/*
 * Submits feedback text with a terminal code, shows a loading dialog while the request runs, and
 * reports success or failure to FeedBackView.
 */
package cn.com.velveno.familydeskmobile.module.mine.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.mine.model.FeedBackBean;
import cn.com.velveno.familydeskmobile.module.mine.model.MineRequest;
import cn.com.velveno.familydeskmobile.module.mine.view.FeedBackView;

/**
 * 意见反馈
 */
public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public void submitFeedback(String content, String terminalCode) {
        // onStart shows the dialog and onFinish hides it. The result callbacks reach the view only
        // while it is attached.
        MineRequest.submitFeedback(getRxLife(), content, terminalCode, new RequestCallback<FeedBackBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在提交");
            }

            @Override
            public void onSuccess(int code, FeedBackBean bean) {
                if (isAttach()) getBaseView().submitFeedSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().submitFeedFailure(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }
}
