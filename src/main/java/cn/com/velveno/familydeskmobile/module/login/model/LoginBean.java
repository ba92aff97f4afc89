/*
 * Holds one login result: account, parent and family ids, the mobile number, access and refresh
 * tokens as strings, a nested TokenBean, and the manager and vip flags. Only the mobile number and
 * the token object can be changed after it is built. Both boolean flags read false when they are
 * absent.
 */
package cn.com.velveno.familydeskmobile.module.login.model;

import cn.com.velveno.core.base.BaseEntity;

public class LoginBean extends BaseEntity {

    private String accountId;
    private String parentId;
    private String familyId;
    private String mobilePhone;
    private String accessToken;
    private String refreshToken;
    /**
     * Kept apart from the two token strings; nothing here keeps the three in step.
     */
    private TokenBean token;
    // 超级管理员
    private boolean manager;
    private boolean vip;

    public String getAccountId() {
        return accountId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public boolean isManager() {
        return manager;
    }

    public boolean isVip() {
        return vip;
    }
}
