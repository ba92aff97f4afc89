/*
 * Callbacks MessagePresenter uses for the paged message list and for status changes, each with
 * separate success and failure methods.
 */
package cn.com.velveno.familydeskmobile.module.message.view;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.message.model.MessageBean;

public interface MessageView extends BaseView {

    /**
     * Gets one page of messages along with the server code.
     */
    void queryMessageSuccess(int code, BasePageBean<MessageBean> data);

    void queryMessageFailure(int code, String msg);

    /**
     * @param status 1 已读，-1 删除
     */
    void changeStateSuccess(int code, int status);

    void changeStateFailure(int code, String msg);
}
