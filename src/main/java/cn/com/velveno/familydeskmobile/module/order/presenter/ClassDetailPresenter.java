/*
 * Binds ClassDetailView to BasePresenter. It adds no members, so all behaviour is inherited.
 */
package cn.com.velveno.familydeskmobile.module.order.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.module.order.view.ClassDetailView;

public class ClassDetailPresenter extends BasePresenter<ClassDetailView> {

}
