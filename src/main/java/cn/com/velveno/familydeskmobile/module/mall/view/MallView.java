/*
 * Marker view interface for the mall screen; declares nothing beyond BaseView.
 */
package cn.com.velveno.familydeskmobile.module.mall.view;

import cn.com.velveno.core.base.BaseView;

public interface MallView extends BaseView {
}
