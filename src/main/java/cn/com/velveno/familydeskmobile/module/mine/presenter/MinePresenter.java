/*
 * Fetches membership status and the unread message count for MineFragment. Success is passed to
 * MineView only while the view is attached. Failures are dropped silently, so the screen keeps the
 * values it already shows. The two requests are independent and may finish in either order.
 */
package cn.com.velveno.familydeskmobile.module.mine.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.login.model.UserVipBean;
import cn.com.velveno.familydeskmobile.module.message.model.MessageRequest;
import cn.com.velveno.familydeskmobile.module.mine.model.MineRequest;
import cn.com.velveno.familydeskmobile.module.mine.view.MineView;

/**
 * 我的：会员状态、未读消息数
 */
public class MinePresenter extends BasePresenter<MineView> {

    public void loadUserVip(String accountId) {
        MineRequest.loadUserVip(getRxLife(), accountId, new RequestCallback<UserVipBean>() {
            @Override
            public void onSuccess(int code, UserVipBean bean) {
                if (isAttach()) getBaseView().loadVipSuccess(code, bean);
            }

            // Empty on purpose in effect: a failed membership request shows no error and leaves
            // the label unchanged.
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public void getUnreadCount(String accountId) {
        // The literal "1,6" is passed unchanged as the third argument to the unread-count request.
        MessageRequest.getUnreadCount(getRxLife(), accountId, "1,6", new RequestCallback<Integer>() {
            @Override
            public void onSuccess(int code, Integer count) {
                if (isAttach()) getBaseView().getCountSuccess(code, count);
            }

            // A failed count request leaves the badge as it was.
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }
}
