/*
 * Holds the access and refresh tokens of a login; the reload presenters copy an existing instance
 * onto a freshly loaded LoginBean so the session carries over a profile reload.
 */
package cn.com.velveno.familydeskmobile.module.login.model;

import cn.com.velveno.core.base.BaseEntity;

public class TokenBean extends BaseEntity {

    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
