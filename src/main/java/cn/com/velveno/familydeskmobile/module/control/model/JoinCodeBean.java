/*
 * Carries one id string, readable through its getter and never set here.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

public class JoinCodeBean extends BaseEntity {

    private String id;

    public String getId() {
        return id;
    }
}
