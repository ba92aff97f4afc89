/*
 * Callbacks for editing a child's profile. Photo upload and photo edit report success only. Saving
 * a new child and editing an existing one each have separate success and failure callbacks.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.UploadPhotoBean;
import cn.com.velveno.familydeskmobile.module.home.model.ChildRequestBean;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.module.mine.model.HeaderImageBean;

public interface ChildInfoManageView extends BaseView {
    void editPhotoSuccess(HeaderImageBean bean);

    void addPhotoSuccess(UploadPhotoBean bean);

    void saveChildSuccess(ChildInfoBean bean);

    void saveChildFailure(int code, String msg);

    void editChildFailure(int code, String msg);

    /**
     * The request bean that was sent is returned along with the result, so the view can apply
     * those values.
     */
    void editChildSuccess(int code, boolean aBoolean, ChildRequestBean bean);
}
