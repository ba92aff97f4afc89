/*
 * Callbacks that report whether a feedback submission succeeded, with the returned FeedBackBean,
 * or failed, with a message.
 */
package cn.com.velveno.familydeskmobile.module.mine.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.mine.model.FeedBackBean;

public interface FeedBackView extends BaseView {

    void submitFeedSuccess(int requestCode, FeedBackBean feedBackBean);

    void submitFeedFailure(int requestCode, String message);
}
