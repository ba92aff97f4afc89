/*
 * Callbacks for screen captures: querying the file list and deleting a capture. Each has a success
 * and a failure callback.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.ScreenCaptureBean;

import java.util.List;

public interface ScreenCaptureView extends BaseView {

    void queryFileSuccess(int code, List<ScreenCaptureBean> list);

    void queryFileFailure(int code, String msg);

    void deleteSuccess(int code, Object bean);

    void deleteFailure(int code, String msg);
}
