/*
 * Declares no callbacks beyond those inherited from BaseView.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;

public interface EditDeviceNameView extends BaseView {

}
