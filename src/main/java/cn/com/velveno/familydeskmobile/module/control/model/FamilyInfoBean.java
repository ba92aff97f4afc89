/*
 * Carries a family's id, name and manager id as read-only values, plus a settable selected flag.
 * SelectMemberActivity passes it between screens as a Serializable extra.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

public class FamilyInfoBean extends BaseEntity {

    private String id;
    private String name;
    private String managerId;
    // 界面选中状态, 接口不返回
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getManagerId() {
        return managerId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
