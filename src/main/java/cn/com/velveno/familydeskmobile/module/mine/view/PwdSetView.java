/*
 * Callbacks reporting a password save: an untyped result on success, a message on failure.
 */
package cn.com.velveno.familydeskmobile.module.mine.view;

import cn.com.velveno.core.base.BaseView;

public interface PwdSetView extends BaseView {

    void savePwdSuccess(int requestCode, Object object);

    void savePwdFailure(int requestCode, String message);
}
