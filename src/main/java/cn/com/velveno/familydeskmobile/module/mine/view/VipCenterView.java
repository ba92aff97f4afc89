/*
 * Marker view that adds no callbacks beyond those BaseView declares.
 */
package cn.com.velveno.familydeskmobile.module.mine.view;

import cn.com.velveno.core.base.BaseView;

public interface VipCenterView extends BaseView {
}
