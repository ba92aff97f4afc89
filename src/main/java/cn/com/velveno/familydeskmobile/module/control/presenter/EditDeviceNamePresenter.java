/*
 * Binds an EditDeviceNameView to BasePresenter and adds no requests or state of its own.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.module.control.view.EditDeviceNameView;

public class EditDeviceNamePresenter extends BasePresenter<EditDeviceNameView> {
}
