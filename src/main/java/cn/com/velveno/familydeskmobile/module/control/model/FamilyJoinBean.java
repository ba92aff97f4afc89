/*
 * Holds just the id of a family, exposed through a single getter.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

public class FamilyJoinBean extends BaseEntity {

    private String familyId;

    public String getFamilyId() {
        return familyId;
    }
}
