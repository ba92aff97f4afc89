/*
 * Success-only callbacks for a ParentBean update and for an image update whose result arrives as
 * an untyped Object.
 */
package cn.com.velveno.familydeskmobile.module.mine.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;

public interface PersonalView extends BaseView {

    void updateSuccess(int requestCode, ParentBean parentBean);

    void updateImageSuccess(int requestCode, Object object);
}
