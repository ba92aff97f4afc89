/*
 * Has getters only, so nothing in this class sets the name or the flag; check defaults to false.
 */
package cn.com.velveno.familydeskmobile.module.home.model;

import cn.com.velveno.core.base.BaseEntity;

/**
 * 可加入的家庭：名称，是否选中
 */
public class FamilyBean extends BaseEntity {
    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }
}
