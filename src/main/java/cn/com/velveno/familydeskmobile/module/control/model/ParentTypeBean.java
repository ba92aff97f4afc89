/*
 * A selectable option with a numeric code and a name. Every field has a setter, so lists of
 * options can be built locally, and check holds whether the option is ticked.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

public class ParentTypeBean extends BaseEntity {

    private int code;
    private String name;
    private boolean check;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
