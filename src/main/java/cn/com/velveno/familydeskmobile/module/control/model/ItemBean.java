/*
 * iconBg is a drawable resource id fixed at construction; ControlPresenter gives every grid item
 * the same shape_bg_control_item.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.familydeskmobile.module.home.model.ControlItemBean;

/**
 * 管控页宫格的一项：在首页宫格项之外多一个背景 iconBg
 */
public class ItemBean extends ControlItemBean {
    private final int iconBg;

    public ItemBean(int id, String name, int icon, int iconBg) {
        super(id, name, icon);
        this.iconBg = iconBg;
    }

    public int getIconBg() {
        return iconBg;
    }
}
