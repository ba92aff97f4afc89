/*
 * Holds two strings with getters and no setters; no code in this class assigns either of them.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

/**
 * 家庭成员列表的一行：名称，右侧说明
 */
public class ChildItemBean extends BaseEntity {
    private String name;
    private String right;

    public String getName() {
        return name;
    }

    public String getRight() {
        return right;
    }
}
