/*
 * Carries a single flag saying whether the account has VIP status, read through isVip.
 */
package cn.com.velveno.familydeskmobile.module.login.model;

import cn.com.velveno.core.base.BaseEntity;

public class UserVipBean extends BaseEntity {
    private boolean vip;

    public boolean isVip() {
        return vip;
    }
}
