/*
 * Runs the message list and status-change requests for MessageView, always using the logged-in
 * account id as the receiver. Both calls go through the presenter's RxLife. Every callback checks
 * isAttach, so results that arrive after the view detaches are dropped.
 */
package cn.com.velveno.familydeskmobile.module.message.presenter;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.message.model.MessageBean;
import cn.com.velveno.familydeskmobile.module.message.model.MessageRequest;
import cn.com.velveno.familydeskmobile.module.message.view.MessageView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

/**
 * 消息中心：分页查询，全部已读，删除选中
 */
public class MessagePresenter extends BasePresenter<MessageView> {

    public void queryNotice(String firstTypeCode, int pageNum) {
        // The receiver is read from UserUtils at call time, so a request sent after switching
        // accounts uses the new account.
        MessageRequest.queryNotice(getRxLife(), firstTypeCode, UserUtils.getInstance().getLoginBean().getAccountId(), pageNum,
                new RequestCallback<BasePageBean<MessageBean>>() {
                    @Override
                    public void onSuccess(int code, BasePageBean<MessageBean> data) {
                        if (isAttach()) getBaseView().queryMessageSuccess(code, data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Failures carry the server code and message unchanged.
                        if (isAttach()) getBaseView().queryMessageFailure(code, msg);
                    }
                });
    }

    /**
     * @param ids    逗号分隔的消息 id，空为全部
     * @param status 1 已读，-1 删除
     */
    public void changeMessageStatus(String ids, int status) {
        MessageRequest.changeMessageStatus(getRxLife(), UserUtils.getInstance().getLoginBean().getAccountId(), ids, status,
                new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        // The server data is ignored and the requested status is echoed back
                        // instead, so the view can tell a mark-read (1) from a delete (-1).
                        if (isAttach()) getBaseView().changeStateSuccess(code, status);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isAttach()) getBaseView().changeStateFailure(code, msg);
                    }
                });
    }
}
