/*
 * Describes one family member in a member list; every field except the selected flag is read-only.
 * SelectMemberActivity reads id, nickName and mobile, and uses selected for its single choice.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

public class ParentBean extends BaseEntity {

    private String id;
    private String nickName;
    private String mobile;
    private String headPhotoUrl;
    /**
     * Integer rather than int, so an absent sex reads as null, while parentType defaults to 0.
     */
    private Integer sex;
    private int parentType;
    private String parentTypeName;
    private String accessDeskPwd;
    private boolean manager;
    /**
     * UI state only, toggled by the member picker; it starts false.
     */
    private boolean selected;

    public ParentBean() {
        // 家庭成员列表里 2 = 家长
        typePersen = 2;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public int getParentType() {
        return parentType;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public String getAccessDeskPwd() {
        return accessDeskPwd;
    }

    public boolean isManager() {
        return manager;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
