/*
 * Describes one app's authorization record. Identity, name, logo and description are read-only,
 * while the audit status and the usable time can be changed locally through setters. The usable
 * time is kept as separate hour and minute strings, so callers format or parse them themselves.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

public class AppAuthorizedBean extends BaseEntity {

    private String id;
    private String appId;
    private String appName;
    private String appLogoUrl;
    private String describes;
    /**
     * appStatus and auditStatus are plain int codes; a missing value reads as 0.
     */
    private int appStatus;
    private int auditStatus;
    private String usableTimeHour;
    private String usableTimeMinute;

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public String getDescribes() {
        return describes;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getUsableTimeHour() {
        return usableTimeHour;
    }

    public void setUsableTimeHour(String usableTimeHour) {
        this.usableTimeHour = usableTimeHour;
    }

    public String getUsableTimeMinute() {
        return usableTimeMinute;
    }

    public void setUsableTimeMinute(String usableTimeMinute) {
        this.usableTimeMinute = usableTimeMinute;
    }
}
