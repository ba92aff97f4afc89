/*
 * Holds a token string with integer user and school ids, all read-only after parsing.
 */
package cn.com.velveno.familydeskmobile.module.order.model;

import cn.com.velveno.core.base.BaseEntity;

public class YzdToken extends BaseEntity {

    private String token;
    private int userId;
    private int schoolId;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public int getSchoolId() {
        return schoolId;
    }
}
