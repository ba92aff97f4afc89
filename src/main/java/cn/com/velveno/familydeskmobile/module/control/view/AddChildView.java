/*
 * Callbacks for the add-child screen, covering reload, photo upload or edit, binding a device to a
 * child, and the child list. Reload, bind and child-list failures carry the server code and
 * message. The two photo operations have success callbacks only.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.UploadPhotoBean;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.module.mine.model.HeaderImageBean;

import java.util.List;

public interface AddChildView extends BaseView {

    void reloadFailure(int code, String msg);

    void reloadOk(int code, boolean aBoolean);

    void addPhotoSuccess(UploadPhotoBean bean);

    void editPhotoSuccess(HeaderImageBean bean);

    void bindDeviceAndChildSuccess(int code, FamilyInfoBean familyInfoBean);

    void bindFailure(int code, String msg);

    void getChildListSuccess(int code, List<ChildInfoBean> list);

    void getChildListFailure(int code, String msg);
}
